/*
 * Binds the views of ApplyCancelRentActivity for ButterKnife. bind finds each required view in
 * source by id and casts it into the matching field of target. Each clickable view gets a
 * DebouncingOnClickListener that forwards to target.onViewClicked, so the activity tells the
 * clicks apart only by view id. unbind clears the twelve view fields when the target releases its
 * views.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

public class ApplyCancelRentActivity$$ViewBinder<T extends ApplyCancelRentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, since each view is cast or given a listener before
        // the next lookup replaces it.
        View view;
        // findRequiredView fails, quoting the description string, if the id is missing from the
        // layout, so the layout must contain every id bound here.
        view = finder.findRequiredView(source, R.id.head_title, "field 'mHeadTitle'");
        target.mHeadTitle = finder.castView(view, R.id.head_title, "field 'mHeadTitle'");
        view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
        target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
        view = finder.findRequiredView(source, R.id.cancel_date, "field 'mCancelDate'");
        target.mCancelDate = finder.castView(view, R.id.cancel_date, "field 'mCancelDate'");
        view = finder.findRequiredView(source, R.id.cancel_style, "field 'mCancelStyle'");
        target.mCancelStyle = finder.castView(view, R.id.cancel_style, "field 'mCancelStyle'");
        view = finder.findRequiredView(source, R.id.account, "field 'mAccount'");
        target.mAccount = finder.castView(view, R.id.account, "field 'mAccount'");
        view = finder.findRequiredView(source, R.id.ali_account, "field 'ali_account'");
        target.ali_account = finder.castView(view, R.id.ali_account, "field 'ali_account'");
        view = finder.findRequiredView(source, R.id.ev_reason, "field 'mEvReason'");
        target.mEvReason = finder.castView(view, R.id.ev_reason, "field 'mEvReason'");
        // tv_protocol is both stored as a field and wired to onViewClicked, which the description
        // string also states.
        view = finder.findRequiredView(source, R.id.tv_protocol, "field 'tv_protocol' and method 'onViewClicked'");
        target.tv_protocol = finder.castView(view, R.id.tv_protocol, "field 'tv_protocol'");
        // The debouncing listener drops a click that arrives right after another one, so a double
        // tap does not open the same screen twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        // The four layout rows below follow the same pattern: the field is assigned first, then a
        // click listener that forwards the view to onViewClicked.
        view = finder.findRequiredView(source, R.id.cancel_date_layout, "field 'cancel_date_layout' and method 'onViewClicked'");
        target.cancel_date_layout = finder.castView(view, R.id.cancel_date_layout, "field 'cancel_date_layout'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.cancel_style_layout, "field 'cancel_style_layout' and method 'onViewClicked'");
        target.cancel_style_layout = finder.castView(view, R.id.cancel_style_layout, "field 'cancel_style_layout'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.account_layout, "field 'account_layout' and method 'onViewClicked'");
        target.account_layout = finder.castView(view, R.id.account_layout, "field 'account_layout'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.ali_account_layout, "field 'ali_account_layout' and method 'onViewClicked'");
        target.ali_account_layout = finder.castView(view, R.id.ali_account_layout, "field 'ali_account_layout'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        // tv_cancel_all and submit_apply have no field in the activity, so they are looked up only
        // to attach the click listener and are not cleared in unbind.
        view = finder.findRequiredView(source, R.id.tv_cancel_all, "method 'onViewClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.submit_apply, "method 'onViewClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
    }

    /**
     * Only the field references are cleared; the listeners added in bind stay on the views
     * themselves.
     */
    @Override
    public void unbind(T target) {
        target.mHeadTitle = null;
        target.mRv = null;
        target.mCancelDate = null;
        target.mCancelStyle = null;
        target.mAccount = null;
        target.ali_account = null;
        target.mEvReason = null;
        target.tv_protocol = null;
        target.cancel_date_layout = null;
        target.cancel_style_layout = null;
        target.account_layout = null;
        target.ali_account_layout = null;
    }
}
