/*
 * Binds GroupNoticeActivity's header, refresh layout and notice list by id. head_right_layout is
 * kept as a plain View because the activity only changes its clickability and sets its listener.
 * Clicks on head_view_back reach onClick through a debounced listener. unbind clears the five
 * fields.
 */
package xin.jmspace.coworking.ui.group.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

public class GroupNoticeActivity$$ViewBinder<T extends xin.jmspace.coworking.ui.group.activity.GroupNoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipe_layout, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.head_right_layout, "field 'head_right_layout'");
    // The field's type is View, so the found view is stored without castView.
    target.head_right_layout = view;
    view = finder.findRequiredView(source, R.id.head_right, "field 'head_right'");
    target.head_right = finder.castView(view, R.id.head_right, "field 'head_right'");
    // head_view_back has no field; it is looked up only to carry the close click.
    view = finder.findRequiredView(source, R.id.head_view_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.headTitle = null;
    target.swipeLayout = null;
    target.rv = null;
    target.head_right_layout = null;
    target.head_right = null;
  }
}
