/*
 * Wires the create-group screen's views into a GroupCreateActivity. bind finds each required view
 * in source by id, casts it into the matching target field and hooks two click targets, and unbind
 * clears those fields again. GroupCreateActivity calls ButterKnife.bind in onCreate, which runs
 * this bind before any of the activity's own setup touches the fields.
 */
package xin.jmspace.coworking.ui.group.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

public class GroupCreateActivity$$ViewBinder<T extends xin.jmspace.coworking.ui.group.activity.GroupCreateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout lacks the id, so a
    // renamed or removed view breaks binding at once rather than leaving a null field behind.
    view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.head_back_sign, "field 'headBackSign'");
    target.headBackSign = finder.castView(view, R.id.head_back_sign, "field 'headBackSign'");
    view = finder.findRequiredView(source, R.id.head_right, "field 'headRight'");
    target.headRight = finder.castView(view, R.id.head_right, "field 'headRight'");
    view = finder.findRequiredView(source, R.id.et_group_name, "field 'etGroupName'");
    target.etGroupName = finder.castView(view, R.id.et_group_name, "field 'etGroupName'");
    view = finder.findRequiredView(source, R.id.group_create_rv, "field 'groupCreateRv'");
    target.groupCreateRv = finder.castView(view, R.id.group_create_rv, "field 'groupCreateRv'");
    view = finder.findRequiredView(source, R.id.head_right_layout, "field 'head_right_layout' and method 'onRightClick'");
    target.head_right_layout = finder.castView(view, R.id.head_right_layout, "field 'head_right_layout'");
    // DebouncingOnClickListener collapses rapid repeat taps, which helps keep a quick double tap
    // from firing onRightClick twice. Setting any click listener also makes the view clickable, so
    // the activity can only disable Finish after binding has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightClick();
      }
    });
    view = finder.findRequiredView(source, R.id.group_create_size_limit, "field 'groupCreateSizeLimit'");
    target.groupCreateSizeLimit = finder.castView(view, R.id.group_create_size_limit, "field 'groupCreateSizeLimit'");
    // The add-member view gets a listener but no field, so unbind has nothing of it to clear.
    view = finder.findRequiredView(source, R.id.add_group_member, "method 'onAddMemberClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddMemberClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.headTitle = null;
    target.headBackSign = null;
    target.headRight = null;
    target.etGroupName = null;
    target.groupCreateRv = null;
    target.head_right_layout = null;
    target.groupCreateSizeLimit = null;
  }
}
