/*
 * Connects the order-confirm activity's annotated fields to views in its layout and sends two
 * clicks to its onClick. bind runs first: for each field it finds the view by id with
 * findRequiredView, then casts it to the field's type with castView. The string argument names the
 * field in the exception that either call throws when the view is missing or has the wrong type.
 * unbind later sets the same 27 fields back to null so the activity no longer holds those views;
 * the click listeners stay on the views.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.lanlarex.www.utils.imageloader.UWImageView;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.ui.widget.NumAddAndSubRent;

/**
 * T is the activity or a subclass of it. bind and unbind write its package-private fields
 * directly, which works only because this class is in the same package.
 */
public class ShortRentDeskOrderConfirmActivity$$ViewBinder<T extends ShortRentDeskOrderConfirmActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each pair of lines overwrites it before casting.
    View view;
    // source is the object handed to ButterKnife.bind, which is the activity itself in onCreate.
    // finder decides how to search it for the id.
    view = finder.findRequiredView(source, R.id.head_title, "field 'mHeadTitle'");
    target.mHeadTitle = finder.castView(view, R.id.head_title, "field 'mHeadTitle'");
    view = finder.findRequiredView(source, R.id.rent_hour_order_img, "field 'mRentHourOrderImg'");
    target.mRentHourOrderImg = finder.castView(view, R.id.rent_hour_order_img, "field 'mRentHourOrderImg'");
    view = finder.findRequiredView(source, R.id.rent_limit_number, "field 'mRentLimitNumber'");
    target.mRentLimitNumber = finder.castView(view, R.id.rent_limit_number, "field 'mRentLimitNumber'");
    view = finder.findRequiredView(source, R.id.rent_hour_order_area, "field 'mRentHourOrderArea'");
    target.mRentHourOrderArea = finder.castView(view, R.id.rent_hour_order_area, "field 'mRentHourOrderArea'");
    view = finder.findRequiredView(source, R.id.rent_hour_order_time_ed, "field 'mRentHourOrderTimeEd'");
    target.mRentHourOrderTimeEd = finder.castView(view, R.id.rent_hour_order_time_ed, "field 'mRentHourOrderTimeEd'");
    view = finder.findRequiredView(source, R.id.rent_hour_order_time, "field 'mRentHourOrderTime'");
    target.mRentHourOrderTime = finder.castView(view, R.id.rent_hour_order_time, "field 'mRentHourOrderTime'");
    view = finder.findRequiredView(source, R.id.rent_hour_order_time_day, "field 'mRentHourOrderTimeDay'");
    target.mRentHourOrderTimeDay = finder.castView(view, R.id.rent_hour_order_time_day, "field 'mRentHourOrderTimeDay'");
    view = finder.findRequiredView(source, R.id.rent_hour_order_number, "field 'mRentHourOrderNumber'");
    target.mRentHourOrderNumber = finder.castView(view, R.id.rent_hour_order_number, "field 'mRentHourOrderNumber'");
    view = finder.findRequiredView(source, R.id.rent_number, "field 'mRentNumber'");
    // The cast targets the custom stepper widget, so a layout that puts another view type at
    // rent_number fails here at bind time rather than later.
    target.mRentNumber = finder.castView(view, R.id.rent_number, "field 'mRentNumber'");
    view = finder.findRequiredView(source, R.id.ll, "field 'mLl'");
    target.mLl = finder.castView(view, R.id.ll, "field 'mLl'");
    view = finder.findRequiredView(source, R.id.rent_hour_order_area_divider, "field 'mRentHourOrderAreaDivider'");
    // The divider field is declared as plain View, so the found view is stored with no cast.
    target.mRentHourOrderAreaDivider = view;
    view = finder.findRequiredView(source, R.id.rent_hour_order_area_time, "field 'mRentHourOrderAreaTime'");
    target.mRentHourOrderAreaTime = finder.castView(view, R.id.rent_hour_order_area_time, "field 'mRentHourOrderAreaTime'");
    view = finder.findRequiredView(source, R.id.rent_order_service_title, "field 'mRentOrderServiceTitle'");
    target.mRentOrderServiceTitle = finder.castView(view, R.id.rent_order_service_title, "field 'mRentOrderServiceTitle'");
    view = finder.findRequiredView(source, R.id.rent_hour_order_location, "field 'mRentHourOrderLocation'");
    target.mRentHourOrderLocation = finder.castView(view, R.id.rent_hour_order_location, "field 'mRentHourOrderLocation'");
    view = finder.findRequiredView(source, R.id.rent_hour_order_service_time, "field 'mRentHourOrderServiceTime'");
    target.mRentHourOrderServiceTime = finder.castView(view, R.id.rent_hour_order_service_time, "field 'mRentHourOrderServiceTime'");
    view = finder.findRequiredView(source, R.id.rent_hour_order_service_sel, "field 'mRentHourOrderServiceSel'");
    target.mRentHourOrderServiceSel = finder.castView(view, R.id.rent_hour_order_service_sel, "field 'mRentHourOrderServiceSel'");
    view = finder.findRequiredView(source, R.id.rent_hour_order_service, "field 'mRentHourOrderService'");
    target.mRentHourOrderService = finder.castView(view, R.id.rent_hour_order_service, "field 'mRentHourOrderService'");
    view = finder.findRequiredView(source, R.id.rent_hour_meet_order_money, "field 'mRentHourMeetOrderMoney'");
    target.mRentHourMeetOrderMoney = finder.castView(view, R.id.rent_hour_meet_order_money, "field 'mRentHourMeetOrderMoney'");
    view = finder.findRequiredView(source, R.id.rent_hour_meet_order_coupon, "field 'mRentHourMeetOrderCoupon'");
    target.mRentHourMeetOrderCoupon = finder.castView(view, R.id.rent_hour_meet_order_coupon, "field 'mRentHourMeetOrderCoupon'");
    view = finder.findRequiredView(source, R.id.rent_hour_meet_order_freehour, "field 'mRentHourMeetOrderFreehour'");
    target.mRentHourMeetOrderFreehour = finder.castView(view, R.id.rent_hour_meet_order_freehour, "field 'mRentHourMeetOrderFreehour'");
    view = finder.findRequiredView(source, R.id.rent_hour_meet_order_freehour_lay, "field 'mRentHourMeetOrderFreehourLay'");
    target.mRentHourMeetOrderFreehourLay = finder.castView(view, R.id.rent_hour_meet_order_freehour_lay, "field 'mRentHourMeetOrderFreehourLay'");
    view = finder.findRequiredView(source, R.id.rent_hour_order_prompt_one, "field 'mRentHourOrderPromptOne'");
    target.mRentHourOrderPromptOne = finder.castView(view, R.id.rent_hour_order_prompt_one, "field 'mRentHourOrderPromptOne'");
    view = finder.findRequiredView(source, R.id.rent_hour_order_prompt_two, "field 'mRentHourOrderPromptTwo'");
    target.mRentHourOrderPromptTwo = finder.castView(view, R.id.rent_hour_order_prompt_two, "field 'mRentHourOrderPromptTwo'");
    view = finder.findRequiredView(source, R.id.rent_hour_order_prompt_three, "field 'mRentHourOrderPromptThree'");
    target.mRentHourOrderPromptThree = finder.castView(view, R.id.rent_hour_order_prompt_three, "field 'mRentHourOrderPromptThree'");
    view = finder.findRequiredView(source, R.id.order_payment, "field 'mOrderPayment'");
    target.mOrderPayment = finder.castView(view, R.id.order_payment, "field 'mOrderPayment'");
    view = finder.findRequiredView(source, R.id.order_payment_quota, "field 'mOrderPaymentQuota'");
    target.mOrderPaymentQuota = finder.castView(view, R.id.order_payment_quota, "field 'mOrderPaymentQuota'");
    // The description names both a field and a method because this button gets a field and a click
    // listener.
    view = finder.findRequiredView(source, R.id.order_payment_submit, "field 'mOrderPaymentSubmit' and method 'onClick'");
    target.mOrderPaymentSubmit = finder.castView(view, R.id.order_payment_submit, "field 'mOrderPaymentSubmit'");
    // DebouncingOnClickListener collapses rapid repeated taps, so a quick double tap on submit
    // reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          // Both listeners forward to the single onClick, which tells the two buttons apart by
          // v.getId().
          target.onClick(v);
        }
      });
    // The back view gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.head_view_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled, in bind order. The views and their listeners are left as they
    // are.
    target.mHeadTitle = null;
    target.mRentHourOrderImg = null;
    target.mRentLimitNumber = null;
    target.mRentHourOrderArea = null;
    target.mRentHourOrderTimeEd = null;
    target.mRentHourOrderTime = null;
    target.mRentHourOrderTimeDay = null;
    target.mRentHourOrderNumber = null;
    target.mRentNumber = null;
    target.mLl = null;
    target.mRentHourOrderAreaDivider = null;
    target.mRentHourOrderAreaTime = null;
    target.mRentOrderServiceTitle = null;
    target.mRentHourOrderLocation = null;
    target.mRentHourOrderServiceTime = null;
    target.mRentHourOrderServiceSel = null;
    target.mRentHourOrderService = null;
    target.mRentHourMeetOrderMoney = null;
    target.mRentHourMeetOrderCoupon = null;
    target.mRentHourMeetOrderFreehour = null;
    target.mRentHourMeetOrderFreehourLay = null;
    target.mRentHourOrderPromptOne = null;
    target.mRentHourOrderPromptTwo = null;
    target.mRentHourOrderPromptThree = null;
    target.mOrderPayment = null;
    target.mOrderPaymentQuota = null;
    target.mOrderPaymentSubmit = null;
  }
}
