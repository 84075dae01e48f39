/*
 * Connects a PaymentMethodView to the views of its inflated layout. bind looks up each required
 * view by id in source and casts it into the matching field. It also gives the alipay and wechat
 * rows click listeners that forward to the view's onClick. unbind clears the same fields again.
 * PaymentMethodView.initViews calls ButterKnife.bind(this) right after inflating, so every id must
 * already exist in the hierarchy when bind runs.
 */
package xin.jmspace.coworking.ui.buy.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

public class PaymentMethodView$$ViewBinder<T extends PaymentMethodView> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView throw, and the quoted description names the field in that
   * error. A view of the wrong type fails in castView, so layout and field types must stay in
   * step.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_payment_method_title, "field 'mTvPaymentMethodTitle'");
    target.mTvPaymentMethodTitle = finder.castView(view, R.id.tv_payment_method_title, "field 'mTvPaymentMethodTitle'");
    view = finder.findRequiredView(source, R.id.cb_payment_method_alipay, "field 'mCbPaymentMethodAlipay'");
    target.mCbPaymentMethodAlipay = finder.castView(view, R.id.cb_payment_method_alipay, "field 'mCbPaymentMethodAlipay'");
    view = finder.findRequiredView(source, R.id.cb_payment_method_wechat, "field 'mCbPaymentMethodWechat'");
    target.mCbPaymentMethodWechat = finder.castView(view, R.id.cb_payment_method_wechat, "field 'mCbPaymentMethodWechat'");
    view = finder.findRequiredView(source, R.id.layout_payment_method_alipay, "field 'mLayoutPaymentMethodAlipay' and method 'onClick'");
    target.mLayoutPaymentMethodAlipay = finder.castView(view, R.id.layout_payment_method_alipay, "field 'mLayoutPaymentMethodAlipay'");
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // released, so a rapid double tap on the row reaches onClick, and so setPaymentMethod, only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_payment_method_wechat, "field 'mLayoutPaymentMethodWechat' and method 'onClick'");
    target.mLayoutPaymentMethodWechat = finder.castView(view, R.id.layout_payment_method_wechat, "field 'mLayoutPaymentMethodWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The views bound from here on get no click listener from this binder; the company-exclusive
    // row is only shown or hidden by updateSelection.
    view = finder.findRequiredView(source, R.id.rent_payment_immediate_authorization, "field 'mRentPaymentImmediateAuthorization'");
    target.mRentPaymentImmediateAuthorization = finder.castView(view, R.id.rent_payment_immediate_authorization, "field 'mRentPaymentImmediateAuthorization'");
    view = finder.findRequiredView(source, R.id.text_company_exclusive, "field 'mTextCompanyExclusive'");
    target.mTextCompanyExclusive = finder.castView(view, R.id.text_company_exclusive, "field 'mTextCompanyExclusive'");
    view = finder.findRequiredView(source, R.id.cb_payment_method_company_exclusive, "field 'mCbPaymentMethodCompanyExclusive'");
    target.mCbPaymentMethodCompanyExclusive = finder.castView(view, R.id.cb_payment_method_company_exclusive, "field 'mCbPaymentMethodCompanyExclusive'");
    view = finder.findRequiredView(source, R.id.layout_payment_method_company_exclusive, "field 'mLayoutPaymentMethodCompanyExclusive'");
    target.mLayoutPaymentMethodCompanyExclusive = finder.castView(view, R.id.layout_payment_method_company_exclusive, "field 'mLayoutPaymentMethodCompanyExclusive'");
    view = finder.findRequiredView(source, R.id.iv_wechat, "field 'mIvWechat'");
    target.mIvWechat = finder.castView(view, R.id.iv_wechat, "field 'mIvWechat'");
    view = finder.findRequiredView(source, R.id.layout_payment_method, "field 'mLayoutPaymentMethod'");
    target.mLayoutPaymentMethod = finder.castView(view, R.id.layout_payment_method, "field 'mLayoutPaymentMethod'");
  }

  /**
   * Nulls each of the eleven fields set in bind; the click listeners remain attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.mTvPaymentMethodTitle = null;
    target.mCbPaymentMethodAlipay = null;
    target.mCbPaymentMethodWechat = null;
    target.mLayoutPaymentMethodAlipay = null;
    target.mLayoutPaymentMethodWechat = null;
    target.mRentPaymentImmediateAuthorization = null;
    target.mTextCompanyExclusive = null;
    target.mCbPaymentMethodCompanyExclusive = null;
    target.mLayoutPaymentMethodCompanyExclusive = null;
    target.mIvWechat = null;
    target.mLayoutPaymentMethod = null;
  }
}
