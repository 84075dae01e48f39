/*
 * Connects the footer row's widgets to the fields of ShopOrderDetailAdapter.ViewBottomHolder. bind
 * finds each id in the source view and stores it, cast to the field's type, and unbind clears the
 * same ten fields. The holder's constructor call to ButterKnife.bind reaches this binder, so the
 * footer layout must contain every id listed here.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.view.View;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

public class ShopOrderDetailAdapter$ViewBottomHolder$$ViewBinder<T extends ShopOrderDetailAdapter.ViewBottomHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id is required. findRequiredView stops with an error naming the quoted field when the id
   * is absent, and castView fails when the view found is not of the field's type. For example, the
   * view under pay_time must be a LinearLayout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shop_order_detail_total_price, "field 'shopOrderDetailTotalPrice'");
    target.shopOrderDetailTotalPrice = finder.castView(view, R.id.shop_order_detail_total_price, "field 'shopOrderDetailTotalPrice'");
    view = finder.findRequiredView(source, R.id.shop_order_detail_coupon_tv, "field 'shopOrderDetailCouponTv'");
    target.shopOrderDetailCouponTv = finder.castView(view, R.id.shop_order_detail_coupon_tv, "field 'shopOrderDetailCouponTv'");
    view = finder.findRequiredView(source, R.id.shop_order_detail_pay, "field 'shopOrderDetailPay'");
    target.shopOrderDetailPay = finder.castView(view, R.id.shop_order_detail_pay, "field 'shopOrderDetailPay'");
    view = finder.findRequiredView(source, R.id.shop_order_detail_freight, "field 'shopOrderDetailFreight'");
    target.shopOrderDetailFreight = finder.castView(view, R.id.shop_order_detail_freight, "field 'shopOrderDetailFreight'");
    view = finder.findRequiredView(source, R.id.shop_order_crate_time, "field 'shopOrderCrateTime'");
    target.shopOrderCrateTime = finder.castView(view, R.id.shop_order_crate_time, "field 'shopOrderCrateTime'");
    // pay_time and send_time are the rows whose visibility the adapter switches by order status.
    // The shop_order_pay_time and shop_order_send_time TextViews receive the formatted times.
    view = finder.findRequiredView(source, R.id.pay_time, "field 'pay_time'");
    target.pay_time = finder.castView(view, R.id.pay_time, "field 'pay_time'");
    view = finder.findRequiredView(source, R.id.shop_order_pay_time, "field 'shop_order_pay_time'");
    target.shop_order_pay_time = finder.castView(view, R.id.shop_order_pay_time, "field 'shop_order_pay_time'");
    view = finder.findRequiredView(source, R.id.send_time, "field 'send_time'");
    target.send_time = finder.castView(view, R.id.send_time, "field 'send_time'");
    view = finder.findRequiredView(source, R.id.shop_order_send_time, "field 'shop_order_send_time'");
    target.shop_order_send_time = finder.castView(view, R.id.shop_order_send_time, "field 'shop_order_send_time'");
    view = finder.findRequiredView(source, R.id.shop_remarks, "field 'shopRemarks'");
    target.shopRemarks = finder.castView(view, R.id.shop_remarks, "field 'shopRemarks'");
  }

  /**
   * Nulls every bound field so the holder stops referencing its views; bind must run again before
   * the fields are read.
   */
  @Override public void unbind(T target) {
    target.shopOrderDetailTotalPrice = null;
    target.shopOrderDetailCouponTv = null;
    target.shopOrderDetailPay = null;
    target.shopOrderDetailFreight = null;
    target.shopOrderCrateTime = null;
    target.pay_time = null;
    target.shop_order_pay_time = null;
    target.send_time = null;
    target.shop_order_send_time = null;
    target.shopRemarks = null;
  }
}
