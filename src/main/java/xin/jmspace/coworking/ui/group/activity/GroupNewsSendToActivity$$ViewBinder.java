/*
 * Binds GroupNewsSendToActivity's header views, refresh layout and RecyclerView by id. Clicks on
 * the head_view_back container go to onClick with the clicked view, which the activity switches on
 * by id. unbind clears the five fields.
 */
package xin.jmspace.coworking.ui.group.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

public class GroupNewsSendToActivity$$ViewBinder<T extends xin.jmspace.coworking.ui.group.activity.GroupNewsSendToActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    // The back image and the back-sign text are kept as fields so the activity can hide the image
    // and show the text in its place.
    view = finder.findRequiredView(source, R.id.head_view_back_image, "field 'head_view_back_image'");
    target.head_view_back_image = finder.castView(view, R.id.head_view_back_image, "field 'head_view_back_image'");
    view = finder.findRequiredView(source, R.id.head_back_sign, "field 'head_back_sign'");
    target.head_back_sign = finder.castView(view, R.id.head_back_sign, "field 'head_back_sign'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    // head_view_back gets no field; it only carries the click, and p0 is the clicked view itself.
    view = finder.findRequiredView(source, R.id.head_view_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.headTitle = null;
    target.rv = null;
    target.head_view_back_image = null;
    target.head_back_sign = null;
    target.refreshLayout = null;
  }
}
