/*
 * Looks up the seven views of a manager row by id, casts each to the holder field's type and
 * stores it there. Unbinding sets those fields back to null.
 */
package xin.jmspace.coworking.ui.company.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.lanlarex.www.utils.imageloader.UWImageView;

import xin.jmspace.coworking.R;

public class CompanySetManagerAdapter$ViewHolder$$ViewBinder<T extends xin.jmspace.coworking.ui.company.adapter.CompanySetManagerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the field if the layout lacks that id, so a
   * renamed view id breaks binding at once rather than leaving a null field.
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
   * This clears only the holder's references. The views and any listeners already set on them are
   * left as they are.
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
