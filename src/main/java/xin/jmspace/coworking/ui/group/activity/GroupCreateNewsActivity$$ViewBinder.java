/*
 * Wires the activity's view fields and its one click handler to views in the inflated layout. bind
 * looks up each id with findRequiredView, casts it into the matching field on the target, and
 * gives group_identity and group_send_to a DebouncingOnClickListener that forwards to onClick1.
 * unbind nulls the same eight fields that bind filled. The activity calls this through
 * ButterKnife.bind after setContentView, so the layout must hold every id here.
 */
package xin.jmspace.coworking.ui.group.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.lanlarex.www.utils.imageloader.UWImageView;

import xin.jmspace.coworking.R;

public class GroupCreateNewsActivity$$ViewBinder<T extends GroupCreateNewsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is found and then cast in turn; findRequiredView throws if the id is absent, so a
   * layout missing any of these ids fails at bind time rather than later with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.group_name_selected, "field 'group_name_selected'");
    target.group_name_selected = finder.castView(view, R.id.group_name_selected, "field 'group_name_selected'");
    view = finder.findRequiredView(source, R.id.activity_layout, "field 'activity_layout'");
    target.activity_layout = finder.castView(view, R.id.activity_layout, "field 'activity_layout'");
    view = finder.findRequiredView(source, R.id.activity_img, "field 'activity_img'");
    target.activity_img = finder.castView(view, R.id.activity_img, "field 'activity_img'");
    view = finder.findRequiredView(source, R.id.tv_activity_title, "field 'tv_activity_title'");
    target.tv_activity_title = finder.castView(view, R.id.tv_activity_title, "field 'tv_activity_title'");
    view = finder.findRequiredView(source, R.id.tv_activity_detail, "field 'tv_activity_detail'");
    target.tv_activity_detail = finder.castView(view, R.id.tv_activity_detail, "field 'tv_activity_detail'");
    // group_identity is both a field and a click target, so the one lookup serves both the cast
    // and the listener.
    view = finder.findRequiredView(source, R.id.group_identity, "field 'group_identity' and method 'onClick1'");
    target.group_identity = finder.castView(view, R.id.group_identity, "field 'group_identity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.group_identity_name, "field 'group_identity_name'");
    target.group_identity_name = finder.castView(view, R.id.group_identity_name, "field 'group_identity_name'");
    view = finder.findRequiredView(source, R.id.feed_create_size_limit_share, "field 'feed_create_size_limit_share'");
    target.feed_create_size_limit_share = finder.castView(view, R.id.feed_create_size_limit_share, "field 'feed_create_size_limit_share'");
    // group_send_to has no field; only its click is bound, and onClick1 tells the two sources
    // apart by view id.
    view = finder.findRequiredView(source, R.id.group_send_to, "method 'onClick1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
  }

  /**
   * Only fields are cleared; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.group_name_selected = null;
    target.activity_layout = null;
    target.activity_img = null;
    target.tv_activity_title = null;
    target.tv_activity_detail = null;
    target.group_identity = null;
    target.group_identity_name = null;
    target.feed_create_size_limit_share = null;
  }
}
