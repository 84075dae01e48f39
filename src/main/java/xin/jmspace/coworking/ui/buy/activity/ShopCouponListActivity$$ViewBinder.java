/*
 * Binds the coupon list screen's title, list, confirm label and back layout into the activity's
 * fields, and sends taps on the back layout and on the right header layout to the activity's
 * single onClick. unbind clears the same four fields.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

public class ShopCouponListActivity$$ViewBinder<T extends ShopCouponListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.head_title, "field 'mHeadTitle'");
        target.mHeadTitle = finder.castView(view, R.id.head_title, "field 'mHeadTitle'");
        view = finder.findRequiredView(source, R.id.rent_hour_coupon_list, "field 'mRentHourCouponList'");
        target.mRentHourCouponList = finder.castView(view, R.id.rent_hour_coupon_list, "field 'mRentHourCouponList'");
        view = finder.findRequiredView(source, R.id.head_right, "field 'head_right'");
        target.head_right = finder.castView(view, R.id.head_right, "field 'head_right'");
        // The description names both a field and a method, so this one found view is stored in
        // head_view_back and also gets the click listener.
        view = finder.findRequiredView(source, R.id.head_view_back, "field 'head_view_back' and method 'onClick'");
        target.head_view_back = finder.castView(view, R.id.head_view_back, "field 'head_view_back'");
        // ButterKnife's DebouncingOnClickListener drops rapid repeat taps, so a double tap cannot
        // call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // head_right_layout is looked up only to attach its listener; no field keeps it, so unbind
        // has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.head_right_layout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are nulled here; the listeners set in bind stay attached to
        // their views.
        target.mHeadTitle = null;
        target.mRentHourCouponList = null;
        target.head_right = null;
        target.head_view_back = null;
    }
}
