/*
 * Connects ViewHolderCompanyApplyClaim's fields to the company_apply_claim row views: bind finds
 * each required view by id in source and casts it to its field's type, and unbind clears those
 * same fields. The quoted field text is what ButterKnife puts in its error when an id is missing
 * or the view has the wrong type.
 */
package xin.jmspace.coworking.ui.group.adapter;

import android.view.View;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

public class GroupNoticeAdapter$ViewHolderCompanyApplyClaim$$ViewBinder<T extends GroupNoticeAdapter.ViewHolderCompanyApplyClaim> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.head_img, "field 'mHeadImg'");
        target.mHeadImg = finder.castView(view, R.id.head_img, "field 'mHeadImg'");
        view = finder.findRequiredView(source, R.id.frameLayout, "field 'mFrameLayout'");
        target.mFrameLayout = finder.castView(view, R.id.frameLayout, "field 'mFrameLayout'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.tv_notice_message, "field 'mTvNoticeMessage'");
        target.mTvNoticeMessage = finder.castView(view, R.id.tv_notice_message, "field 'mTvNoticeMessage'");
        view = finder.findRequiredView(source, R.id.group_relative, "field 'mGroupRelative'");
        target.mGroupRelative = finder.castView(view, R.id.group_relative, "field 'mGroupRelative'");
    }

    /**
     * Dropping the five references lets the holder stop holding on to the row's views after
     * unbinding.
     */
    @Override public void unbind(T target) {
        target.mHeadImg = null;
        target.mFrameLayout = null;
        target.mTvName = null;
        target.mTvNoticeMessage = null;
        target.mGroupRelative = null;
    }
}
