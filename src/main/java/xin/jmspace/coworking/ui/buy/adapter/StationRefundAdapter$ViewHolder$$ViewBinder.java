/*
 * Connects each field of StationRefundAdapter.ViewHolder to its view in an inflated refund row,
 * and clears them again. When the ViewHolder constructor calls ButterKnife.bind, ButterKnife finds
 * this class by its name and calls bind with the row view as source. bind requires and casts one
 * view per id. unbind sets all ten fields to null.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.view.View;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

public class StationRefundAdapter$ViewHolder$$ViewBinder<T extends StationRefundAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * If an id is missing from the refund row layout, or its view has the wrong type, the finder
   * fails and names the quoted field in the error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.rent_hour_order_text, "field 'mRentHourOrderText'");
    target.mRentHourOrderText = finder.castView(view, R.id.rent_hour_order_text, "field 'mRentHourOrderText'");
    view = (View) finder.findRequiredView(source, R.id.order_number_text, "field 'mOrderNumberText'");
    target.mOrderNumberText = finder.castView(view, R.id.order_number_text, "field 'mOrderNumberText'");
    view = (View) finder.findRequiredView(source, R.id.order_pay_wait, "field 'mOrderPayWait'");
    target.mOrderPayWait = finder.castView(view, R.id.order_pay_wait, "field 'mOrderPayWait'");
    view = (View) finder.findRequiredView(source, R.id.orderImage, "field 'mOrderImage'");
    target.mOrderImage = finder.castView(view, R.id.orderImage, "field 'mOrderImage'");
    view = (View) finder.findRequiredView(source, R.id.order_name_text, "field 'mOrderNameText'");
    target.mOrderNameText = finder.castView(view, R.id.order_name_text, "field 'mOrderNameText'");
    view = (View) finder.findRequiredView(source, R.id.rent_hour_order_price_text, "field 'mRentHourOrderPriceText'");
    target.mRentHourOrderPriceText = finder.castView(view, R.id.rent_hour_order_price_text, "field 'mRentHourOrderPriceText'");
    view = (View) finder.findRequiredView(source, R.id.rent_hour_flow, "field 'mRentHourFlow'");
    target.mRentHourFlow = finder.castView(view, R.id.rent_hour_flow, "field 'mRentHourFlow'");
    // These three return-reserve views appear only in the refund row. Adding another id here also
    // needs a matching non-private field in StationRefundAdapter.ViewHolder.
    view = (View) finder.findRequiredView(source, R.id.order_return_reserve_actual, "field 'mOrderReturnReserveActual'");
    target.mOrderReturnReserveActual = finder.castView(view, R.id.order_return_reserve_actual, "field 'mOrderReturnReserveActual'");
    view = (View) finder.findRequiredView(source, R.id.order_return_reserve_money, "field 'mOrderReturnReserveMoney'");
    target.mOrderReturnReserveMoney = finder.castView(view, R.id.order_return_reserve_money, "field 'mOrderReturnReserveMoney'");
    view = (View) finder.findRequiredView(source, R.id.order_return_reserve_money_text, "field 'mOrderReturnReserveMoneyText'");
    target.mOrderReturnReserveMoneyText = finder.castView(view, R.id.order_return_reserve_money_text, "field 'mOrderReturnReserveMoneyText'");
  }

  /**
   * Nulls the same ten fields that bind assigns, so the holder stops referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.mRentHourOrderText = null;
    target.mOrderNumberText = null;
    target.mOrderPayWait = null;
    target.mOrderImage = null;
    target.mOrderNameText = null;
    target.mRentHourOrderPriceText = null;
    target.mRentHourFlow = null;
    target.mOrderReturnReserveActual = null;
    target.mOrderReturnReserveMoney = null;
    target.mOrderReturnReserveMoneyText = null;
  }
}
