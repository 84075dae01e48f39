/*
 * Connects the fields of PaymentIdentityView to the views inflated from its layout, and wires up
 * its click handlers. bind looks up each view by resource id under source, casts it to the field's
 * type and stores it on the target. The two identity buttons pass their clicks to
 * OnPayIdentityClick, and four row layouts pass theirs to onClick, each through a debouncing
 * listener. unbind later sets to null all eighteen fields that bind assigned, so bind must run
 * before the target reads any of them.
 */
package xin.jmspace.coworking.ui.buy.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

/**
 * The type parameter lets this binder serve PaymentIdentityView or any subclass, since it only
 * touches fields and methods declared there.
 */
public class PaymentIdentityView$$ViewBinder<T extends PaymentIdentityView> implements ButterKnife.ViewBinder<T> {
  /**
   * A single local view is reused for every lookup; each one is assigned to its field before the
   * next lookup overwrites it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the description string if the id is missing
    // under source, so a layout edit that drops one of these ids breaks binding at once rather
    // than leaving a null field.
    view = finder.findRequiredView(source, R.id.label_payment_method_company, "field 'mLabelPaymentMethodCompany'");
    target.mLabelPaymentMethodCompany = (TextView) finder.castView(view, R.id.label_payment_method_company, "field 'mLabelPaymentMethodCompany'");
    view = finder.findRequiredView(source, R.id.payment_method_company_image, "field 'mPaymentMethodCompanyImage'");
    target.mPaymentMethodCompanyImage = (ImageView) finder.castView(view, R.id.payment_method_company_image, "field 'mPaymentMethodCompanyImage'");
    // The description names both the field and the handler because the same view serves both: it
    // is stored on the target and then receives a click listener.
    view = finder.findRequiredView(source, R.id.btn_payment_method_type_company_pay, "field 'mBtnPaymentMethodTypeCompanyPay' and method 'OnPayIdentityClick'");
    // castView gets the id and description again so a type mismatch between the layout and the
    // field's declared type is reported with the same field name.
    target.mBtnPaymentMethodTypeCompanyPay = (TextView) finder.castView(view, R.id.btn_payment_method_type_company_pay, "field 'mBtnPaymentMethodTypeCompanyPay'");
    // The listener is a DebouncingOnClickListener, so a burst of repeated clicks on the button is
    // collapsed before it reaches the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnPayIdentityClick(v);
      }
    });
    // The personal-pay button shares the company button's handler; OnPayIdentityClick tells the
    // two apart by the id of the clicked view.
    view = finder.findRequiredView(source, R.id.btn_payment_method_type_personal_pay, "field 'mBtnPaymentMethodTypePersonalPay' and method 'OnPayIdentityClick'");
    target.mBtnPaymentMethodTypePersonalPay = (TextView) finder.castView(view, R.id.btn_payment_method_type_personal_pay, "field 'mBtnPaymentMethodTypePersonalPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnPayIdentityClick(v);
      }
    });
    // The company, coupon, time and virtual-currency rows all route to onClick, which switches on
    // the view id; adding a row here also needs a matching case there.
    view = finder.findRequiredView(source, R.id.layout_payment_method_company, "field 'mLayoutPaymentMethodCompany' and method 'onClick'");
    target.mLayoutPaymentMethodCompany = (RelativeLayout) finder.castView(view, R.id.layout_payment_method_company, "field 'mLayoutPaymentMethodCompany'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining lookups in this block only assign fields and attach no listeners, so these
    // views have no click handling from this binder.
    view = finder.findRequiredView(source, R.id.tv_payment_method_company, "field 'mTvPaymentMethodCompany'");
    target.mTvPaymentMethodCompany = (TextView) finder.castView(view, R.id.tv_payment_method_company, "field 'mTvPaymentMethodCompany'");
    view = finder.findRequiredView(source, R.id.label_payment_method_coupon, "field 'mLabelPaymentMethodCoupon'");
    target.mLabelPaymentMethodCoupon = (TextView) finder.castView(view, R.id.label_payment_method_coupon, "field 'mLabelPaymentMethodCoupon'");
    view = finder.findRequiredView(source, R.id.text_payment_method_coupon, "field 'mTextPaymentMethodCoupon'");
    target.mTextPaymentMethodCoupon = (TextView) finder.castView(view, R.id.text_payment_method_coupon, "field 'mTextPaymentMethodCoupon'");
    view = finder.findRequiredView(source, R.id.layout_payment_method_coupon, "field 'mLayoutPaymentMethodCoupon' and method 'onClick'");
    target.mLayoutPaymentMethodCoupon = (RelativeLayout) finder.castView(view, R.id.layout_payment_method_coupon, "field 'mLayoutPaymentMethodCoupon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.label_payment_method_time, "field 'mLabelPaymentMethodTime'");
    target.mLabelPaymentMethodTime = (TextView) finder.castView(view, R.id.label_payment_method_time, "field 'mLabelPaymentMethodTime'");
    view = finder.findRequiredView(source, R.id.text_payment_method_time, "field 'mTextPaymentMethodTime'");
    target.mTextPaymentMethodTime = (TextView) finder.castView(view, R.id.text_payment_method_time, "field 'mTextPaymentMethodTime'");
    view = finder.findRequiredView(source, R.id.cb_payment_method_time_pay, "field 'mCbPaymentMethodTimePay'");
    target.mCbPaymentMethodTimePay = (ImageView) finder.castView(view, R.id.cb_payment_method_time_pay, "field 'mCbPaymentMethodTimePay'");
    view = finder.findRequiredView(source, R.id.layout_payment_method_time, "field 'mLayoutPaymentMethodTime' and method 'onClick'");
    target.mLayoutPaymentMethodTime = (RelativeLayout) finder.castView(view, R.id.layout_payment_method_time, "field 'mLayoutPaymentMethodTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.label_payment_method_virtual_currency, "field 'mLabelPaymentMethodVirtualCurrency'");
    target.mLabelPaymentMethodVirtualCurrency = (TextView) finder.castView(view, R.id.label_payment_method_virtual_currency, "field 'mLabelPaymentMethodVirtualCurrency'");
    view = finder.findRequiredView(source, R.id.cb_payment_method_label_virtual_currency, "field 'mCbPaymentMethodLabelVirtualCurrency'");
    target.mCbPaymentMethodLabelVirtualCurrency = (ImageView) finder.castView(view, R.id.cb_payment_method_label_virtual_currency, "field 'mCbPaymentMethodLabelVirtualCurrency'");
    view = finder.findRequiredView(source, R.id.layout_payment_method_virtual_currency, "field 'mLayoutPaymentMethodVirtualCurrency' and method 'onClick'");
    target.mLayoutPaymentMethodVirtualCurrency = (RelativeLayout) finder.castView(view, R.id.layout_payment_method_virtual_currency, "field 'mLayoutPaymentMethodVirtualCurrency'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This field's name and its id do not follow the same pattern, so search by id rather than by
    // field name when matching it to the layout.
    view = finder.findRequiredView(source, R.id.payment_method_image2, "field 'mPaymentMethodImage2'");
    target.mPaymentMethodImage2 = (ImageView) finder.castView(view, R.id.payment_method_image2, "field 'mPaymentMethodImage2'");
    // The id ends in coupon_amount while the field ends in couponPrice; the description string
    // uses the field name.
    view = finder.findRequiredView(source, R.id.text_payment_method_coupon_amount, "field 'mTextPaymentMethodcouponPrice'");
    target.mTextPaymentMethodcouponPrice = (TextView) finder.castView(view, R.id.text_payment_method_coupon_amount, "field 'mTextPaymentMethodcouponPrice'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views, and they still point at the target.
   */
  @Override public void unbind(T target) {
    target.mLabelPaymentMethodCompany = null;
    target.mPaymentMethodCompanyImage = null;
    target.mBtnPaymentMethodTypeCompanyPay = null;
    target.mBtnPaymentMethodTypePersonalPay = null;
    target.mLayoutPaymentMethodCompany = null;
    target.mTvPaymentMethodCompany = null;
    target.mLabelPaymentMethodCoupon = null;
    target.mTextPaymentMethodCoupon = null;
    target.mLayoutPaymentMethodCoupon = null;
    target.mLabelPaymentMethodTime = null;
    target.mTextPaymentMethodTime = null;
    target.mCbPaymentMethodTimePay = null;
    target.mLayoutPaymentMethodTime = null;
    target.mLabelPaymentMethodVirtualCurrency = null;
    target.mCbPaymentMethodLabelVirtualCurrency = null;
    target.mLayoutPaymentMethodVirtualCurrency = null;
    target.mPaymentMethodImage2 = null;
    target.mTextPaymentMethodcouponPrice = null;
  }
}
