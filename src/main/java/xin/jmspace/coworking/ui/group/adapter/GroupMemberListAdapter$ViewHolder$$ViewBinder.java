/*
 * Links each view field of GroupMemberListAdapter.ViewHolder to its view in the holder's layout
 * for ButterKnife. bind looks up each required id and casts it to the field's type, and unbind
 * clears the same fields. ButterKnife.bind in the holder's constructor reaches this class, and a
 * layout without one of the ids fails there, with the quoted field name in the message.
 */
package xin.jmspace.coworking.ui.group.adapter;

import android.view.View;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

public class GroupMemberListAdapter$ViewHolder$$ViewBinder<T extends GroupMemberListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds a view by id and then casts it to the declared field type; the string
   * names the field in error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_img, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.head_img, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.iv_enterType, "field 'ivEnterType'");
    target.ivEnterType = finder.castView(view, R.id.iv_enterType, "field 'ivEnterType'");
    view = finder.findRequiredView(source, R.id.iv_member, "field 'ivMember'");
    target.ivMember = finder.castView(view, R.id.iv_member, "field 'ivMember'");
    view = finder.findRequiredView(source, R.id.tv_workplace, "field 'tvWorkplace'");
    target.tvWorkplace = finder.castView(view, R.id.tv_workplace, "field 'tvWorkplace'");
    view = finder.findRequiredView(source, R.id.tv_job, "field 'tvJob'");
    target.tvJob = finder.castView(view, R.id.tv_job, "field 'tvJob'");
    view = finder.findRequiredView(source, R.id.group_manager, "field 'groupManager'");
    target.groupManager = finder.castView(view, R.id.group_manager, "field 'groupManager'");
    view = finder.findRequiredView(source, R.id.group_confirm, "field 'groupConfirm'");
    target.groupConfirm = finder.castView(view, R.id.group_confirm, "field 'groupConfirm'");
  }

  /**
   * Clears all eight fields so that the holder no longer refers to its views.
   */
  @Override public void unbind(T target) {
    target.headImg = null;
    target.tvName = null;
    target.ivEnterType = null;
    target.ivMember = null;
    target.tvWorkplace = null;
    target.tvJob = null;
    target.groupManager = null;
    target.groupConfirm = null;
  }
}
