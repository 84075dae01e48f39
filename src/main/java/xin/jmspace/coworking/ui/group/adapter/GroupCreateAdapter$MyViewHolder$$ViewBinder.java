/*
 * Connects each view field of a GroupCreateAdapter member holder to the view with the matching id
 * in the row, and clears those fields on unbind. bind finds each required id through the
 * ButterKnife finder and casts it to the field's declared type. As a result, an id missing from
 * the layout, or a view of the wrong type, fails at bind time rather than later.
 */
package xin.jmspace.coworking.ui.group.adapter;

import android.view.View;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

public class GroupCreateAdapter$MyViewHolder$$ViewBinder<T extends GroupCreateAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
        // relativelayout is the row container that GroupCreateAdapter gives the long-press delete
        // listener.
        view = finder.findRequiredView(source, R.id.relativelayout, "field 'relativelayout'");
        target.relativelayout = finder.castView(view, R.id.relativelayout, "field 'relativelayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling all seven fields drops the holder's references to the row views.
        target.headImg = null;
        target.tvName = null;
        target.ivEnterType = null;
        target.ivMember = null;
        target.tvWorkplace = null;
        target.tvJob = null;
        target.relativelayout = null;
    }
}
