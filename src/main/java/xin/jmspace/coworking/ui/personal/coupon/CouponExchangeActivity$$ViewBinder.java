/*
 * Connects CouponExchangeActivity's annotated fields to views in the given source. bind looks up
 * each id, casts it, assigns it to the target and attaches the confirm button's click handler.
 * unbind clears the three fields so the activity stops holding the views.
 */
package xin.jmspace.coworking.ui.personal.coupon;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

public class CouponExchangeActivity$$ViewBinder<T extends CouponExchangeActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the supplied description when the id is absent from the
        // layout, so every bound view must exist.
        target.mEtCouponExchange = finder.castView((View) finder.findRequiredView(source, R.id.et_coupon_exchange, "field 'mEtCouponExchange'"), R.id.et_coupon_exchange, "field 'mEtCouponExchange'");
        target.mCouponExchangeClear = finder.castView((View) finder.findRequiredView(source, R.id.coupon_exchange_clear, "field 'mCouponExchangeClear'"), R.id.coupon_exchange_clear, "field 'mCouponExchangeClear'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_coupon_exchange_confirm, "field 'mTvCouponExchangeConfirm' and method 'onViewClicked'");
        target.mTvCouponExchangeConfirm = finder.castView(view, R.id.tv_coupon_exchange_confirm, "field 'mTvCouponExchangeConfirm'");
        // The debouncing listener ignores a second tap arriving in the same frame as the first, so
        // a quick double tap sends one exchange request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mEtCouponExchange = null;
        target.mCouponExchangeClear = null;
        target.mTvCouponExchangeConfirm = null;
    }
}
