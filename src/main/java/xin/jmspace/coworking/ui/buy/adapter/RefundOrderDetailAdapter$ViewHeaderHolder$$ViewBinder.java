/*
 * Connects the seven fields of a refund-detail header holder, one state image and six text views,
 * to views in the header layout, and clears them again. ViewHeaderHolder's constructor calls
 * ButterKnife.bind, which runs bind here with the header row as source. unbind nulls the same
 * seven fields in the same order.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.view.View;

import xin.jmspace.coworking.R;

public class RefundOrderDetailAdapter$ViewHeaderHolder$$ViewBinder<T extends RefundOrderDetailAdapter.ViewHeaderHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Lookups run top to bottom. Binding stops with an exception naming the field at the first id
     * that findRequiredView cannot find or that castView cannot cast to ImageView or TextView, and
     * the fields after it stay unset.
     */
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.shop_refund_order_state_img, "field 'mShopRefundOrderStateImg'");
        target.mShopRefundOrderStateImg = finder.castView(view, R.id.shop_refund_order_state_img, "field 'mShopRefundOrderStateImg'");
        view = finder.findRequiredView(source, R.id.shop_refund_order_state, "field 'mShopRefundOrderState'");
        target.mShopRefundOrderState = finder.castView(view, R.id.shop_refund_order_state, "field 'mShopRefundOrderState'");
        view = finder.findRequiredView(source, R.id.apply_refund_only_you, "field 'mApplyRefundOnlyYou'");
        target.mApplyRefundOnlyYou = finder.castView(view, R.id.apply_refund_only_you, "field 'mApplyRefundOnlyYou'");
        view = finder.findRequiredView(source, R.id.apply_refund_cause, "field 'mApplyRefundCause'");
        target.mApplyRefundCause = finder.castView(view, R.id.apply_refund_cause, "field 'mApplyRefundCause'");
        view = finder.findRequiredView(source, R.id.apply_refund_close_cause, "field 'mApplyRefundCloseCause'");
        target.mApplyRefundCloseCause = finder.castView(view, R.id.apply_refund_close_cause, "field 'mApplyRefundCloseCause'");
        view = finder.findRequiredView(source, R.id.apply_refund_amount, "field 'mApplyRefundAmount'");
        target.mApplyRefundAmount = finder.castView(view, R.id.apply_refund_amount, "field 'mApplyRefundAmount'");
        view = finder.findRequiredView(source, R.id.apply_refund_explain, "field 'mApplyRefundExplain'");
        target.mApplyRefundExplain = finder.castView(view, R.id.apply_refund_explain, "field 'mApplyRefundExplain'");
    }

    /**
     * Releases each view reference set in bind; a field added to bind needs a matching line here.
     */
    @Override public void unbind(T target) {
        target.mShopRefundOrderStateImg = null;
        target.mShopRefundOrderState = null;
        target.mApplyRefundOnlyYou = null;
        target.mApplyRefundCause = null;
        target.mApplyRefundCloseCause = null;
        target.mApplyRefundAmount = null;
        target.mApplyRefundExplain = null;
    }
}
