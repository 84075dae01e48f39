/*
 * Connects the thirteen fields of the meeting-order row holder to views inside an inflated row.
 * bind looks up each view by resource id in the source, casts it to the declared field type and
 * stores it on the target. MeetOrderListAdapter then reads these fields in onBindItem to fill
 * text, load the thumbnail, and attach click handlers to the pay and cancel views. unbind clears
 * the same thirteen fields, so the holder stops keeping the views after it is released.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.lanlarex.www.utils.imageloader.UWImageView;

import xin.jmspace.coworking.R;

// Generated code from Butter Knife. Do not modify!
public class MeetOrderListAdapter$ViewHolder$$ViewBinder<T extends xin.jmspace.coworking.ui.buy.adapter.MeetOrderListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a row layout missing any listed id fails during binding
   * and names the field in the message. castView then checks that the found view fits the field's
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
    // This view is cast to UWImageView, so the orderImage view in the layout has to be of that
    // class for the cast to succeed.
    view = finder.findRequiredView(source, R.id.orderImage, "field 'mOrderImage'");
    target.mOrderImage = finder.castView(view, R.id.orderImage, "field 'mOrderImage'");
    view = finder.findRequiredView(source, R.id.order_name_text, "field 'mOrderNameText'");
    target.mOrderNameText = finder.castView(view, R.id.order_name_text, "field 'mOrderNameText'");
    view = finder.findRequiredView(source, R.id.rent_hour_order_price_text, "field 'mRentHourOrderPriceText'");
    target.mRentHourOrderPriceText = finder.castView(view, R.id.rent_hour_order_price_text, "field 'mRentHourOrderPriceText'");
    view = finder.findRequiredView(source, R.id.rent_hour_flow, "field 'mRentHourFlow'");
    target.mRentHourFlow = finder.castView(view, R.id.rent_hour_flow, "field 'mRentHourFlow'");
    view = finder.findRequiredView(source, R.id.rent_hour_time, "field 'mRentHourTime'");
    target.mRentHourTime = finder.castView(view, R.id.rent_hour_time, "field 'mRentHourTime'");
    view = finder.findRequiredView(source, R.id.rent_hour_order_pay_min, "field 'mRentHourOrderPayMin'");
    target.mRentHourOrderPayMin = finder.castView(view, R.id.rent_hour_order_pay_min, "field 'mRentHourOrderPayMin'");
    view = finder.findRequiredView(source, R.id.rent_hour_order_pay_price, "field 'mRentHourOrderPayPrice'");
    target.mRentHourOrderPayPrice = finder.castView(view, R.id.rent_hour_order_pay_price, "field 'mRentHourOrderPayPrice'");
    // The id is spelled rent_hour_order_pay_cance while the field is mRentHourOrderPayCancel. A
    // rename on either side must keep this pairing and the matching @Bind in
    // MeetOrderListAdapter.ViewHolder in step.
    view = finder.findRequiredView(source, R.id.rent_hour_order_pay_cance, "field 'mRentHourOrderPayCancel'");
    target.mRentHourOrderPayCancel = finder.castView(view, R.id.rent_hour_order_pay_cance, "field 'mRentHourOrderPayCancel'");
    view = finder.findRequiredView(source, R.id.rent_hour_order_pay_go, "field 'mRentHourOrderPayGo'");
    target.mRentHourOrderPayGo = finder.castView(view, R.id.rent_hour_order_pay_go, "field 'mRentHourOrderPayGo'");
    // This container is cast to RelativeLayout, matching the field's declared type. The adapter
    // shows or hides it as a whole to control the action area of a row.
    view = finder.findRequiredView(source, R.id.rent_hour_order_pay_lay, "field 'mRentHourOrderPayLay'");
    target.mRentHourOrderPayLay = finder.castView(view, R.id.rent_hour_order_pay_lay, "field 'mRentHourOrderPayLay'");
  }

  /**
   * Clears each of the thirteen fields that bind assigned, in the same order.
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
    target.mRentHourTime = null;
    target.mRentHourOrderPayMin = null;
    target.mRentHourOrderPayPrice = null;
    target.mRentHourOrderPayCancel = null;
    target.mRentHourOrderPayGo = null;
    target.mRentHourOrderPayLay = null;
  }
}
