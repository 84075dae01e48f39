/*
 * Binds the coupon screen's back button and confirm header to RentHourCouponActivity.onClick. Each
 * view is wrapped in ButterKnife's DebouncingOnClickListener, which drops repeated taps in quick
 * succession. findRequiredView fails when either view id is missing from the layout.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

public class RentHourCouponActivity$$ViewBinder<T extends RentHourCouponActivity> implements ButterKnife.ViewBinder<T>{

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.head_view_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.head_right_layout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * bind keeps no view references on the target, so there is nothing to release here.
     */
    @Override
    public void unbind(T target) {
    }
}
