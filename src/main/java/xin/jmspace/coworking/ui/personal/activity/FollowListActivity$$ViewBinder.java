/*
 * Binds FollowListActivity's header title view by resource id in bind and clears it in unbind;
 * this binder sets no click handlers.
 */
package xin.jmspace.coworking.ui.personal.activity;

import android.view.View;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

public class FollowListActivity$$ViewBinder<T extends xin.jmspace.coworking.ui.personal.activity.FollowListActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with a message naming mHeadTitle if the layout has no head_title view.
    view = finder.findRequiredView(source, R.id.head_title, "field 'mHeadTitle'");
      target.mHeadTitle = finder.castView(view, R.id.head_title, "field 'mHeadTitle'");
  }

  @Override
  public void unbind(T target) {
    target.mHeadTitle = null;
  }
}
