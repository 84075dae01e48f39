/*
 * Wires each member-list row view into its holder. bind looks up eight child views by resource id
 * and casts each one into the matching holder field. unbind sets the same eight fields back to
 * null so the holder no longer refers to the row's views. bind has to run before the adapter reads
 * any field. Each quoted string only labels the field in the error raised when a view is missing.
 */
package xin.jmspace.coworking.ui.company.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.lanlarex.www.utils.imageloader.UWImageView;

import xin.jmspace.coworking.R;

public class CompanyMemberListAdapter$ViewHolder$$ViewBinder<T extends CompanyMemberListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * One local variable is reused for every lookup. findRequiredView fails instead of returning
   * null, and castView fails if the view does not match the field's declared type. So once this
   * returns, every field is non-null and correctly typed.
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
   * Clears exactly the fields bind set. The holder must be bound again before any view is touched.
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
