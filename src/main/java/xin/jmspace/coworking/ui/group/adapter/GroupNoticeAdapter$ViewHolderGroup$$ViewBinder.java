/*
 * Connects ViewHolderGroup's nine @Bind fields to the group_notice_item views for ButterKnife:
 * bind resolves each id in source, casts the view to its field's type and stores it, and unbind
 * nulls every field bind filled. The id list matches the company-join holder's binder, so a change
 * to that layout's ids affects both.
 */
package xin.jmspace.coworking.ui.group.adapter;

import android.view.View;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

public class GroupNoticeAdapter$ViewHolderGroup$$ViewBinder<T extends GroupNoticeAdapter.ViewHolderGroup> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws on a missing id with the quoted field text in its message, and
     * castView does the same for a view whose class does not fit the field; the first failure ends
     * the bind.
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
        view = finder.findRequiredView(source, R.id.tv_notice_message, "field 'tvNoticeMessage'");
        target.tvNoticeMessage = finder.castView(view, R.id.tv_notice_message, "field 'tvNoticeMessage'");
        view = finder.findRequiredView(source, R.id.notice_aeecpt, "field 'noticeAeecpt'");
        target.noticeAeecpt = finder.castView(view, R.id.notice_aeecpt, "field 'noticeAeecpt'");
        view = finder.findRequiredView(source, R.id.notice_agree, "field 'noticeAgree'");
        target.noticeAgree = finder.castView(view, R.id.notice_agree, "field 'noticeAgree'");
        view = finder.findRequiredView(source, R.id.notice_dispose_already, "field 'noticeDisposeAlready'");
        target.noticeDisposeAlready = finder.castView(view, R.id.notice_dispose_already, "field 'noticeDisposeAlready'");
        view = finder.findRequiredView(source, R.id.group_relative, "field 'group_relative'");
        target.group_relative = finder.castView(view, R.id.group_relative, "field 'group_relative'");
    }

    /**
     * Releases the nine view references so the holder keeps none after unbinding.
     */
    @Override public void unbind(T target) {
        target.headImg = null;
        target.tvName = null;
        target.ivEnterType = null;
        target.ivMember = null;
        target.tvNoticeMessage = null;
        target.noticeAeecpt = null;
        target.noticeAgree = null;
        target.noticeDisposeAlready = null;
        target.group_relative = null;
    }
}
