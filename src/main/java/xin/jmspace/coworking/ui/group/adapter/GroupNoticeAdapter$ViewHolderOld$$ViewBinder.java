/*
 * Connects ViewHolderOld's seven @Bind fields to the notice_list_item views: bind finds each
 * required id in source and casts it into the field, and unbind nulls the same seven fields so the
 * holder drops its view references.
 */
package xin.jmspace.coworking.ui.group.adapter;

import android.view.View;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

public class GroupNoticeAdapter$ViewHolderOld$$ViewBinder<T extends GroupNoticeAdapter.ViewHolderOld> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the field in ButterKnife's error if the id is missing or the
        // view's type does not match the field.
        view = finder.findRequiredView(source, R.id.notice_header_name, "field 'notice_header_name'");
        target.notice_header_name = finder.castView(view, R.id.notice_header_name, "field 'notice_header_name'");
        view = finder.findRequiredView(source, R.id.notice_content, "field 'notice_content'");
        target.notice_content = finder.castView(view, R.id.notice_content, "field 'notice_content'");
        view = finder.findRequiredView(source, R.id.head_img, "field 'headImg'");
        target.headImg = finder.castView(view, R.id.head_img, "field 'headImg'");
        view = finder.findRequiredView(source, R.id.notice_vip, "field 'notice_vip'");
        target.notice_vip = finder.castView(view, R.id.notice_vip, "field 'notice_vip'");
        // Here the id uw_root_layout feeds the field root_layout, so the description quotes the
        // field name rather than the id.
        view = finder.findRequiredView(source, R.id.uw_root_layout, "field 'root_layout'");
        target.root_layout = finder.castView(view, R.id.uw_root_layout, "field 'root_layout'");
        view = finder.findRequiredView(source, R.id.iv_enterType, "field 'iv_enterType'");
        target.iv_enterType = finder.castView(view, R.id.iv_enterType, "field 'iv_enterType'");
        view = finder.findRequiredView(source, R.id.notice_time, "field 'notice_time'");
        target.notice_time = finder.castView(view, R.id.notice_time, "field 'notice_time'");
    }

    /**
     * Nulls the fields in the same order bind assigned them.
     */
    @Override public void unbind(T target) {
        target.notice_header_name = null;
        target.notice_content = null;
        target.headImg = null;
        target.notice_vip = null;
        target.root_layout = null;
        target.iv_enterType = null;
        target.notice_time = null;
    }
}
