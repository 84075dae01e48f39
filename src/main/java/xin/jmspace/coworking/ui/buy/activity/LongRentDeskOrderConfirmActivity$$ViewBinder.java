/*
 * ButterKnife binder that fills the order confirm screen's view fields from a layout source and
 * hooks four of its click targets back into the activity. bind runs after the layout is inflated.
 * It looks each view up by id, casts it to the field's declared type and stores it on the target.
 * unbind later clears those same fields. The binder keeps no state of its own: everything it
 * touches lives on the target, so the field list in unbind has to stay in step with the
 * assignments in bind.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

public class LongRentDeskOrderConfirmActivity$$ViewBinder<T extends xin.jmspace.coworking.ui.buy.activity.LongRentDeskOrderConfirmActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One reused local holds each looked-up view, and each lookup replaces it, so a listener must
    // be attached before the next lookup overwrites it.
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the source, so
    // every view listed here must exist in the inflated layout. castView then converts the view to
    // the field's type, so a layout element of another class fails here rather than at first use.
    view = finder.findRequiredView(source, R.id.head_title, "field 'mHeadTitle'");
    target.mHeadTitle = finder.castView(view, R.id.head_title, "field 'mHeadTitle'");
    view = finder.findRequiredView(source, R.id.long_rent_desk_order_confirm_image, "field 'mLongRentDeskOrderConfirmImage'");
    target.mLongRentDeskOrderConfirmImage = finder.castView(view, R.id.long_rent_desk_order_confirm_image, "field 'mLongRentDeskOrderConfirmImage'");
    view = finder.findRequiredView(source, R.id.long_rent_desk_order_confirm_check_in_date, "field 'mLongRentDeskOrderConfirmCheckInDate'");
    target.mLongRentDeskOrderConfirmCheckInDate = finder.castView(view, R.id.long_rent_desk_order_confirm_check_in_date, "field 'mLongRentDeskOrderConfirmCheckInDate'");
    view = finder.findRequiredView(source, R.id.long_rent_desk_order_confirm_check_out_date, "field 'mLongRentDeskOrderConfirmCheckOutDate'");
    target.mLongRentDeskOrderConfirmCheckOutDate = finder.castView(view, R.id.long_rent_desk_order_confirm_check_out_date, "field 'mLongRentDeskOrderConfirmCheckOutDate'");
    view = finder.findRequiredView(source, R.id.long_rent_desk_order_confirm_company_image, "field 'mLongRentDeskOrderConfirmCompanyImage'");
    target.mLongRentDeskOrderConfirmCompanyImage = finder.castView(view, R.id.long_rent_desk_order_confirm_company_image, "field 'mLongRentDeskOrderConfirmCompanyImage'");
    view = finder.findRequiredView(source, R.id.long_rent_desk_order_confirm_total_date, "field 'mLongRentDeskOrderConfirmTotalDate'");
    target.mLongRentDeskOrderConfirmTotalDate = finder.castView(view, R.id.long_rent_desk_order_confirm_total_date, "field 'mLongRentDeskOrderConfirmTotalDate'");
    view = finder.findRequiredView(source, R.id.order_payment_total, "field 'mOrderPaymentTotal'");
    target.mOrderPaymentTotal = finder.castView(view, R.id.order_payment_total, "field 'mOrderPaymentTotal'");
    // The description names both the field and the click method because this one view serves both.
    // The listener below is attached to the same view object that was just cast into
    // mOrderPaymentSubmit.
    view = finder.findRequiredView(source, R.id.order_payment_submit, "field 'mOrderPaymentSubmit' and method 'onSubmitClick'");
    target.mOrderPaymentSubmit = finder.castView(view, R.id.order_payment_submit, "field 'mOrderPaymentSubmit'");
    // DebouncingOnClickListener filters rapid repeat taps before doClick runs. That matters here
    // because onSubmitClick may send an order-creation request.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onSubmitClick();
        }
      });
    view = finder.findRequiredView(source, R.id.payment_method_view, "field 'mPaymentMethodView'");
    target.mPaymentMethodView = finder.castView(view, R.id.payment_method_view, "field 'mPaymentMethodView'");
    view = finder.findRequiredView(source, R.id.long_rent_desk_list_view, "field 'mLongRentDeskListView'");
    target.mLongRentDeskListView = finder.castView(view, R.id.long_rent_desk_list_view, "field 'mLongRentDeskListView'");
    // This company row and the two rows further down all route to the same onClick(View); the
    // activity tells them apart by the id of the view passed in.
    view = finder.findRequiredView(source, R.id.layout_long_rent_desk_order_company, "field 'mLayoutLongRentDeskOrderCompany' and method 'onClick'");
    target.mLayoutLongRentDeskOrderCompany = finder.castView(view, R.id.layout_long_rent_desk_order_company, "field 'mLayoutLongRentDeskOrderCompany'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_long_rent_desk_order_company, "field 'mTextLongRentDeskOrderCompany'");
    target.mTextLongRentDeskOrderCompany = finder.castView(view, R.id.text_long_rent_desk_order_company, "field 'mTextLongRentDeskOrderCompany'");
    view = finder.findRequiredView(source, R.id.text_long_rent_desk_order_cycle, "field 'mTextLongRentDeskOrderCycle'");
    target.mTextLongRentDeskOrderCycle = finder.castView(view, R.id.text_long_rent_desk_order_cycle, "field 'mTextLongRentDeskOrderCycle'");
    view = finder.findRequiredView(source, R.id.text_long_rent_desk_order_cycle_hint, "field 'mTextLongRentDeskOrderCycleHint'");
    target.mTextLongRentDeskOrderCycleHint = finder.castView(view, R.id.text_long_rent_desk_order_cycle_hint, "field 'mTextLongRentDeskOrderCycleHint'");
    view = finder.findRequiredView(source, R.id.order_payment_pay_total_price, "field 'mOrderPaymentPayTotalPrice'");
    target.mOrderPaymentPayTotalPrice = finder.castView(view, R.id.order_payment_pay_total_price, "field 'mOrderPaymentPayTotalPrice'");
    view = finder.findRequiredView(source, R.id.et_long_rent_desk_order_remark, "field 'mEtLongRentDeskOrderRemark'");
    target.mEtLongRentDeskOrderRemark = finder.castView(view, R.id.et_long_rent_desk_order_remark, "field 'mEtLongRentDeskOrderRemark'");
    // Binding a click listener makes the overlay container clickable, so taps on it are consumed
    // there instead of reaching views underneath, even though the target method is empty.
    view = finder.findRequiredView(source, R.id.dialog, "field 'mDialog' and method 'onViewClicked'");
    target.mDialog = finder.castView(view, R.id.dialog, "field 'mDialog'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.long_rent_desk_order_confirm_cycle_divide, "field 'mLongRentDeskOrderConfirmCycleDivide'");
    // The divider field is declared as plain View, so it is stored without a cast.
    target.mLongRentDeskOrderConfirmCycleDivide = view;
    // These two rows are looked up only to attach listeners. No field holds them, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.long_rent_desk_order_cycle_layout, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.long_rent_desk_cb_layout, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls every field that bind assigned, so the activity stops referencing its views. The
   * listeners stay on the views themselves and are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.mHeadTitle = null;
    target.mLongRentDeskOrderConfirmImage = null;
    target.mLongRentDeskOrderConfirmCheckInDate = null;
    target.mLongRentDeskOrderConfirmCheckOutDate = null;
    target.mLongRentDeskOrderConfirmCompanyImage = null;
    target.mLongRentDeskOrderConfirmTotalDate = null;
    target.mOrderPaymentTotal = null;
    target.mOrderPaymentSubmit = null;
    target.mPaymentMethodView = null;
    target.mLongRentDeskListView = null;
    target.mLayoutLongRentDeskOrderCompany = null;
    target.mTextLongRentDeskOrderCompany = null;
    target.mTextLongRentDeskOrderCycle = null;
    target.mTextLongRentDeskOrderCycleHint = null;
    target.mOrderPaymentPayTotalPrice = null;
    target.mEtLongRentDeskOrderRemark = null;
    target.mDialog = null;
    target.mLongRentDeskOrderConfirmCycleDivide = null;
  }
}
