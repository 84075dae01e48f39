/*
 * Wires the five fields of a refund footer holder to their views in the footer layout and releases
 * them again. bind finds each required id in source and casts it to the field's type, failing with
 * the field name in the message if an id is missing or of the wrong class. unbind sets the same
 * five fields back to null. ViewFooterHolder's constructor triggers bind through ButterKnife.bind.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.view.View;

import xin.jmspace.coworking.R;

public class RefundOrderDetailAdapter$ViewFooterHolder$$ViewBinder<T extends RefundOrderDetailAdapter.ViewFooterHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.order_money, "field 'mOrderMoney'");
        target.mOrderMoney = finder.castView(view, R.id.order_money, "field 'mOrderMoney'");
        view = finder.findRequiredView(source, R.id.order_refund_money, "field 'mOrderRefundMoney'");
        target.mOrderRefundMoney = finder.castView(view, R.id.order_refund_money, "field 'mOrderRefundMoney'");
        view = finder.findRequiredView(source, R.id.order_return_state_number, "field 'mOrderReturnStateNumber'");
        target.mOrderReturnStateNumber = finder.castView(view, R.id.order_return_state_number, "field 'mOrderReturnStateNumber'");
        view = finder.findRequiredView(source, R.id.order_source, "field 'mOrderSource'");
        target.mOrderSource = finder.castView(view, R.id.order_source, "field 'mOrderSource'");
        view = finder.findRequiredView(source, R.id.refund_time, "field 'mRefundTime'");
        target.mRefundTime = finder.castView(view, R.id.refund_time, "field 'mRefundTime'");
    }

    /**
     * Runs when the holder is unbound, so the footer views are no longer referenced through it.
     */
    @Override public void unbind(T target) {
        target.mOrderMoney = null;
        target.mOrderRefundMoney = null;
        target.mOrderReturnStateNumber = null;
        target.mOrderSource = null;
        target.mRefundTime = null;
    }
}
