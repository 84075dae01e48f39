/*
 * Binds GroupNameEditActivity's title, save text and name field by id. Clicks on head_right go to
 * the activity's onClick through a debounced listener, and unbind clears the three fields.
 */
package xin.jmspace.coworking.ui.group.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

public class GroupNameEditActivity$$ViewBinder<T extends xin.jmspace.coworking.ui.group.activity.GroupNameEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.head_title, "field 'headTitle'");
    // head_right is both a field and the click target, so the one looked-up view is cast into the
    // field and also gets the listener.
    view = finder.findRequiredView(source, R.id.head_right, "field 'headRight' and method 'onClick'");
    target.headRight = finder.castView(view, R.id.head_right, "field 'headRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.group_name_edit, "field 'groupNameEdit'");
    target.groupNameEdit = finder.castView(view, R.id.group_name_edit, "field 'groupNameEdit'");
  }

  @Override
  public void unbind(T target) {
    target.headTitle = null;
    target.headRight = null;
    target.groupNameEdit = null;
  }
}
