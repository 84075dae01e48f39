/*
 * Connects the ten fields of the meeting-refund row holder to views inside an inflated row. bind
 * looks up each view by resource id in the source, casts it to the declared field type and stores
 * it on the target. MeetRefundAdapter then fills these views with the refund number, names,
 * amounts and status in onBindItem. unbind clears the same ten fields so the holder stops keeping
 * the views. The fields must be bound again before they are read.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.lanlarex.www.utils.imageloader.UWImageView;

import xin.jmspace.coworking.R;

// Generated code from Butter Knife. Do not modify!
public class MeetRefundAdapter$ViewHolder$$ViewBinder<T extends xin.jmspace.coworking.ui.buy.adapter.MeetRefundAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so the refund row layout must contain all ten ids, or
   * binding fails and names the field. castView then checks that each found view fits its field's
   * type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rent_hour_order_text, "field 'mRentHourOrderText'");
    target.mRentHourOrderText = finder.castView(view, R.id.rent_hour_order_text, "field 'mRentHourOrderText'");
    view = finder.findRequiredView(source, R.id.order_number_text, "field 'mOrderNumberText'");
    target.mOrderNumberText = finder.castView(view, R.id.order_number_text, "field 'mOrderNumberText'");
    view = finder.findRequiredView(source, R.id.order_pay_wait, "field 'mOrderPayWait'");
    target.mOrderPayWait = finder.castView(view, R.id.order_pay_wait, "field 'mOrderPayWait'");
    // This view is cast to UWImageView, the type that ImageUtils.loadImageWithPlaceholder loads
    // the thumbnail into in the adapter.
    view = finder.findRequiredView(source, R.id.orderImage, "field 'mOrderImage'");
    target.mOrderImage = finder.castView(view, R.id.orderImage, "field 'mOrderImage'");
    view = finder.findRequiredView(source, R.id.order_name_text, "field 'mOrderNameText'");
    target.mOrderNameText = finder.castView(view, R.id.order_name_text, "field 'mOrderNameText'");
    view = finder.findRequiredView(source, R.id.rent_hour_order_price_text, "field 'mRentHourOrderPriceText'");
    target.mRentHourOrderPriceText = finder.castView(view, R.id.rent_hour_order_price_text, "field 'mRentHourOrderPriceText'");
    view = finder.findRequiredView(source, R.id.rent_hour_flow, "field 'mRentHourFlow'");
    target.mRentHourFlow = finder.castView(view, R.id.rent_hour_flow, "field 'mRentHourFlow'");
    // The three order_return_reserve_* ids fill the refund figure fields. The adapter writes text
    // into the actual and money fields only.
    view = finder.findRequiredView(source, R.id.order_return_reserve_actual, "field 'mOrderReturnReserveActual'");
    target.mOrderReturnReserveActual = finder.castView(view, R.id.order_return_reserve_actual, "field 'mOrderReturnReserveActual'");
    view = finder.findRequiredView(source, R.id.order_return_reserve_money, "field 'mOrderReturnReserveMoney'");
    target.mOrderReturnReserveMoney = finder.castView(view, R.id.order_return_reserve_money, "field 'mOrderReturnReserveMoney'");
    view = finder.findRequiredView(source, R.id.order_return_reserve_money_text, "field 'mOrderReturnReserveMoneyText'");
    target.mOrderReturnReserveMoneyText = finder.castView(view, R.id.order_return_reserve_money_text, "field 'mOrderReturnReserveMoneyText'");
  }

  /**
   * Clears each of the ten fields that bind assigned, in the same order.
   */
  @Override
  public void unbind(T target) {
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
