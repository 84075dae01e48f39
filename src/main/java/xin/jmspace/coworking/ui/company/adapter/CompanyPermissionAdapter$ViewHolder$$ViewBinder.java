/*
 * Connects the seven child views of a manager-permission row to the holder. bind finds each
 * required view by id and casts it to the field's type, including the Switch that grants or
 * removes manager rights. unbind sets all seven fields back to null. The quoted field names only
 * label the error raised when a view is missing or has the wrong type.
 */
package xin.jmspace.coworking.ui.company.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.lanlarex.www.utils.imageloader.UWImageView;

import xin.jmspace.coworking.R;

public class CompanyPermissionAdapter$ViewHolder$$ViewBinder<T extends CompanyPermissionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * Every lookup fails rather than yielding null, so all seven fields are set once this returns.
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
    view = finder.findRequiredView(source, R.id.group_set_manager_switch, "field 'groupSetManagerSwitch'");
    target.groupSetManagerSwitch = finder.castView(view, R.id.group_set_manager_switch, "field 'groupSetManagerSwitch'");
  }

  /**
   * Drops the holder's references to the row's views. The holder must be bound again before its
   * views are used.
   */
  @Override public void unbind(T target) {
    target.headImg = null;
    target.tvName = null;
    target.ivEnterType = null;
    target.ivMember = null;
    target.tvWorkplace = null;
    target.tvJob = null;
    target.groupSetManagerSwitch = null;
  }
}
