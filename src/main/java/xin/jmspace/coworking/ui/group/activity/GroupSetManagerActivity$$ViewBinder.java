/*
 * Connects the group-manager screen's views to the activity's fields and hooks up the
 * search-delete button. bind looks up each id in the source and casts the view into the matching
 * field. Only et_search_delete gets a click listener, which forwards to target.onClick(). unbind
 * sets the same sixteen fields back to null, so the activity no longer holds the views after it is
 * unbound.
 */
package xin.jmspace.coworking.ui.group.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

/**
 * Parameterised on T so the same binder serves GroupSetManagerActivity and any subclass. It
 * assigns package-visible fields directly on the target, so those fields must stay non-private.
 */
public class GroupSetManagerActivity$$ViewBinder<T extends GroupSetManagerActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws with the quoted description if an id is missing from the inflated
     * layout. So every view listed here must exist in the content view before this runs. castView
     * then checks the view against the field's declared type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
        target.headTitle = finder.castView(view, R.id.head_title, "field 'headTitle'");
        view = finder.findRequiredView(source, R.id.head_bg, "field 'headBg'");
        target.headBg = finder.castView(view, R.id.head_bg, "field 'headBg'");
        view = finder.findRequiredView(source, R.id.head_view_back_image, "field 'headViewBackImage'");
        target.headViewBackImage = finder.castView(view, R.id.head_view_back_image, "field 'headViewBackImage'");
        view = finder.findRequiredView(source, R.id.head_back_sign, "field 'headBackSign'");
        target.headBackSign = finder.castView(view, R.id.head_back_sign, "field 'headBackSign'");
        view = finder.findRequiredView(source, R.id.head_view_back, "field 'headViewBack'");
        target.headViewBack = finder.castView(view, R.id.head_view_back, "field 'headViewBack'");
        view = finder.findRequiredView(source, R.id.head_right_image, "field 'headRightImage'");
        target.headRightImage = finder.castView(view, R.id.head_right_image, "field 'headRightImage'");
        view = finder.findRequiredView(source, R.id.head_right, "field 'headRight'");
        target.headRight = finder.castView(view, R.id.head_right, "field 'headRight'");
        view = finder.findRequiredView(source, R.id.head_right_layout, "field 'headRightLayout'");
        target.headRightLayout = finder.castView(view, R.id.head_right_layout, "field 'headRightLayout'");
        view = finder.findRequiredView(source, R.id.head_layout, "field 'headLayout'");
        target.headLayout = finder.castView(view, R.id.head_layout, "field 'headLayout'");
        // The description names both the field and the method, because a missing view would break
        // the binding and the click handler together.
        view = finder.findRequiredView(source, R.id.et_search_delete, "field 'etSearchDelete' and method 'onClick'");
        target.etSearchDelete = finder.castView(view, R.id.et_search_delete, "field 'etSearchDelete'");
        // DebouncingOnClickListener drops rapid repeat clicks. A quick double tap therefore calls
        // target.onClick() once rather than resetting the search twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.et_search_name, "field 'etSearchName'");
        target.etSearchName = finder.castView(view, R.id.et_search_name, "field 'etSearchName'");
        view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
        target.rv = finder.castView(view, R.id.rv, "field 'rv'");
        view = finder.findRequiredView(source, R.id.no_search, "field 'noSearch'");
        target.noSearch = finder.castView(view, R.id.no_search, "field 'noSearch'");
        view = finder.findRequiredView(source, R.id.activity_group_add_member, "field 'activityGroupAddMember'");
        target.activityGroupAddMember = finder.castView(view, R.id.activity_group_add_member, "field 'activityGroupAddMember'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.group_search_layout, "field 'mGroupSearchLayout'");
        target.mGroupSearchLayout = finder.castView(view, R.id.group_search_layout, "field 'mGroupSearchLayout'");
    }

    /**
     * Clears every field set in bind, in the same set, so none of them keeps pointing at a view
     * after unbinding.
     */
    @Override public void unbind(T target) {
        target.headTitle = null;
        target.headBg = null;
        target.headViewBackImage = null;
        target.headBackSign = null;
        target.headViewBack = null;
        target.headRightImage = null;
        target.headRight = null;
        target.headRightLayout = null;
        target.headLayout = null;
        target.etSearchDelete = null;
        target.etSearchName = null;
        target.rv = null;
        target.noSearch = null;
        target.activityGroupAddMember = null;
        target.refreshLayout = null;
        target.mGroupSearchLayout = null;
    }
}
