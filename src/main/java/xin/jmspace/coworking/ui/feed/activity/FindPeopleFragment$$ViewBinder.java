/*
 * Binds FindPeopleFragment's view fields to views looked up by resource id in a source, and clears
 * them again, through ButterKnife's ViewBinder interface. bind finds each view with
 * findRequiredView, which fails with the given description when the id is absent, then casts it to
 * the field's type. The one click handler, on the reload view, forwards to the fragment's
 * no-argument onClick. unbind nulls the same nineteen fields that bind sets.
 */
package xin.jmspace.coworking.ui.feed.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

/**
 * Generic over T so subclasses of FindPeopleFragment reuse this binding; fields are assigned
 * directly, so they must stay non-private in the fragment.
 */
public class FindPeopleFragment$$ViewBinder<T extends FindPeopleFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * source is whatever the caller passed to ButterKnife.bind (the fragment passes its inflated
     * root view), and finder decides how ids are searched in it. Every lookup is required, so a
     * layout lacking any of these ids makes binding throw, and fields after that one are left
     * unset.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The string argument only feeds the error message; it names the field so a failed lookup
        // points at the right declaration.
        view = finder.findRequiredView(source, R.id.xlist, "field 'xlist'");
        target.xlist = finder.castView(view, R.id.xlist, "field 'xlist'");
        view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeLayout'");
        target.swipeLayout = finder.castView(view, R.id.swipe_layout, "field 'swipeLayout'");
        view = finder.findRequiredView(source, R.id.no_network_blank, "field 'noNetworkBlank'");
        target.noNetworkBlank = finder.castView(view, R.id.no_network_blank, "field 'noNetworkBlank'");
        view = finder.findRequiredView(source, R.id.uw_no_data_layout, "field 'uwNoDataLayout'");
        target.uwNoDataLayout = finder.castView(view, R.id.uw_no_data_layout, "field 'uwNoDataLayout'");
        view = finder.findRequiredView(source, R.id.uw_no_data_image, "field 'uwNoDataImage'");
        target.uwNoDataImage = finder.castView(view, R.id.uw_no_data_image, "field 'uwNoDataImage'");
        view = finder.findRequiredView(source, R.id.uw_no_data_text, "field 'uwNoDataText'");
        target.uwNoDataText = finder.castView(view, R.id.uw_no_data_text, "field 'uwNoDataText'");
        view = finder.findRequiredView(source, R.id.hunt_filter_look, "field 'mHuntFilterLook'");
        target.mHuntFilterLook = finder.castView(view, R.id.hunt_filter_look, "field 'mHuntFilterLook'");
        view = finder.findRequiredView(source, R.id.feed_search, "field 'mFeedSearch'");
        target.mFeedSearch = finder.castView(view, R.id.feed_search, "field 'mFeedSearch'");
        view = finder.findRequiredView(source, R.id.find_atuser_edit, "field 'mFindAtuserEdit'");
        target.mFindAtuserEdit = finder.castView(view, R.id.find_atuser_edit, "field 'mFindAtuserEdit'");
        view = finder.findRequiredView(source, R.id.find_delete, "field 'mFindDelete'");
        target.mFindDelete = finder.castView(view, R.id.find_delete, "field 'mFindDelete'");
        view = finder.findRequiredView(source, R.id.hunt_list_head_filter, "field 'mHuntListHeadFilter'");
        target.mHuntListHeadFilter = finder.castView(view, R.id.hunt_list_head_filter, "field 'mHuntListHeadFilter'");
        view = finder.findRequiredView(source, R.id.scroll_view, "field 'mScrollView'");
        target.mScrollView = finder.castView(view, R.id.scroll_view, "field 'mScrollView'");
        view = finder.findRequiredView(source, R.id.hunt_list, "field 'mHuntList'");
        target.mHuntList = finder.castView(view, R.id.hunt_list, "field 'mHuntList'");
        view = finder.findRequiredView(source, R.id.feed_to_perfect, "field 'mFeedToPerfect'");
        target.mFeedToPerfect = finder.castView(view, R.id.feed_to_perfect, "field 'mFeedToPerfect'");
        view = finder.findRequiredView(source, R.id.feed_complete_layout, "field 'mFeedCompleteLayout'");
        target.mFeedCompleteLayout = finder.castView(view, R.id.feed_complete_layout, "field 'mFeedCompleteLayout'");
        view = finder.findRequiredView(source, R.id.feed_enter_phone, "field 'mFeedEnterPhone'");
        target.mFeedEnterPhone = finder.castView(view, R.id.feed_enter_phone, "field 'mFeedEnterPhone'");
        view = finder.findRequiredView(source, R.id.feed_enter_layout, "field 'mFeedEnterLayout'");
        target.mFeedEnterLayout = finder.castView(view, R.id.feed_enter_layout, "field 'mFeedEnterLayout'");
        // This description also names the onClick method because the same view gets a click
        // listener below.
        view = finder.findRequiredView(source, R.id.no_network_blank_reload, "field 'mNoNetworkBlankReload' and method 'onClick'");
        target.mNoNetworkBlankReload = finder.castView(view, R.id.no_network_blank_reload, "field 'mNoNetworkBlankReload'");
        // DebouncingOnClickListener ignores further clicks until its re-enable runnable has run on
        // the main thread, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is final so the anonymous listener can capture it.
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.feed_complete_and_enter_layout, "field 'mFeedCompleteAndEnterLayout'");
        target.mFeedCompleteAndEnterLayout = finder.castView(view, R.id.feed_complete_and_enter_layout, "field 'mFeedCompleteAndEnterLayout'");
    }

    /**
     * Only the fields are cleared; the click listener set on the reload view stays attached to
     * that view.
     */
    @Override
    public void unbind(T target) {
        target.xlist = null;
        target.swipeLayout = null;
        target.noNetworkBlank = null;
        target.uwNoDataLayout = null;
        target.uwNoDataImage = null;
        target.uwNoDataText = null;
        target.mHuntFilterLook = null;
        target.mFeedSearch = null;
        target.mFindAtuserEdit = null;
        target.mFindDelete = null;
        target.mHuntListHeadFilter = null;
        target.mScrollView = null;
        target.mHuntList = null;
        target.mFeedToPerfect = null;
        target.mFeedCompleteLayout = null;
        target.mFeedEnterPhone = null;
        target.mFeedEnterLayout = null;
        target.mNoNetworkBlankReload = null;
        target.mFeedCompleteAndEnterLayout = null;
    }
}
