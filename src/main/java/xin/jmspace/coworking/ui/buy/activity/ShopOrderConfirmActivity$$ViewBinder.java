/*
 * Connects ShopOrderConfirmActivity's fields and click handlers to the views of its inflated
 * layout. bind looks up every view by its resource id in source, casts it to the declared field
 * type and stores it on target. For the rows that react to taps, it also installs a listener that
 * forwards the click to a target method. unbind later sets the same fields back to null. bind has
 * to run before the activity touches any of these fields, which is why onCreate calls
 * ButterKnife.bind right after setContentView.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

/**
 * One binder type serves the activity and any subclass, because T is bounded by
 * ShopOrderConfirmActivity and everything is reached through the target parameter.
 */
public class ShopOrderConfirmActivity$$ViewBinder<T extends ShopOrderConfirmActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The lookups run in a fixed order, and the first id missing from the layout stops binding.
   * findRequiredView fails with its description string, so any field after the missing view stays
   * null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single View local is reused for every lookup. Each listener closure captures only target
    // and its own click argument, so reassigning view later does not change the handler already
    // attached.
    View view;
    view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.shop_order_confirm_username, "field 'shopOrderConfirmUsername'");
    target.shopOrderConfirmUsername = finder.castView(view, R.id.shop_order_confirm_username, "field 'shopOrderConfirmUsername'");
    view = finder.findRequiredView(source, R.id.shop_order_confirm_sex, "field 'shopOrderConfirmSex'");
    target.shopOrderConfirmSex = finder.castView(view, R.id.shop_order_confirm_sex, "field 'shopOrderConfirmSex'");
    view = finder.findRequiredView(source, R.id.shop_order_confirm_tel, "field 'shopOrderConfirmTel'");
    target.shopOrderConfirmTel = finder.castView(view, R.id.shop_order_confirm_tel, "field 'shopOrderConfirmTel'");
    view = finder.findRequiredView(source, R.id.shop_order_confirm_default, "field 'shopOrderConfirmDefault'");
    target.shopOrderConfirmDefault = finder.castView(view, R.id.shop_order_confirm_default, "field 'shopOrderConfirmDefault'");
    view = finder.findRequiredView(source, R.id.shop_order_confirm_address, "field 'shopOrderConfirmAddress'");
    target.shopOrderConfirmAddress = finder.castView(view, R.id.shop_order_confirm_address, "field 'shopOrderConfirmAddress'");
    // When a view carries both a field and a handler, the description names both. A failed lookup
    // then reports every binding that depends on that id.
    view = finder.findRequiredView(source, R.id.shop_order_confirm_no_address, "field 'shopOrderConfirmNoAddress' and method 'addAddressClick'");
    target.shopOrderConfirmNoAddress = finder.castView(view, R.id.shop_order_confirm_no_address, "field 'shopOrderConfirmNoAddress'");
    // The debouncing listener drops taps that arrive too close together. A double tap on the
    // no-address prompt therefore opens the new-address screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addAddressClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_order_confirm_userinfo, "field 'shopOrderConfirmUserinfo' and method 'selectAddressClick'");
    target.shopOrderConfirmUserinfo = finder.castView(view, R.id.shop_order_confirm_userinfo, "field 'shopOrderConfirmUserinfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectAddressClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_order_confirm_rv, "field 'shopOrderConfirmRv'");
    target.shopOrderConfirmRv = finder.castView(view, R.id.shop_order_confirm_rv, "field 'shopOrderConfirmRv'");
    view = finder.findRequiredView(source, R.id.shop_order_confirm_pay_method, "field 'shopOrderConfirmPayMethod'");
    target.shopOrderConfirmPayMethod = finder.castView(view, R.id.shop_order_confirm_pay_method, "field 'shopOrderConfirmPayMethod'");
    // The pay-type row and the row bound next both send clicks to payTypeClick with the clicked
    // view. The activity tells the two choices apart only by comparing that view with
    // shopOrderConfirmPayWechat.
    view = finder.findRequiredView(source, R.id.shop_order_confirm_pay_wechat, "field 'shopOrderConfirmPayWechat' and method 'payTypeClick'");
    target.shopOrderConfirmPayWechat = finder.castView(view, R.id.shop_order_confirm_pay_wechat, "field 'shopOrderConfirmPayWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.payTypeClick(p0);
      }
    });
    // The second pay-type row uses the same handler as the one above. payTypeClick treats any view
    // other than shopOrderConfirmPayWechat as this choice.
    view = finder.findRequiredView(source, R.id.shop_order_confirm_pay_alipay, "field 'shopOrderConfirmPayAlipay' and method 'payTypeClick'");
    target.shopOrderConfirmPayAlipay = finder.castView(view, R.id.shop_order_confirm_pay_alipay, "field 'shopOrderConfirmPayAlipay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.payTypeClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_order_confirm_coupon_left, "field 'shopOrderConfirmCouponLeft'");
    target.shopOrderConfirmCouponLeft = finder.castView(view, R.id.shop_order_confirm_coupon_left, "field 'shopOrderConfirmCouponLeft'");
    view = finder.findRequiredView(source, R.id.shop_order_confirm_coupon_money, "field 'shopOrderConfirmCouponMoney'");
    target.shopOrderConfirmCouponMoney = finder.castView(view, R.id.shop_order_confirm_coupon_money, "field 'shopOrderConfirmCouponMoney'");
    view = finder.findRequiredView(source, R.id.shop_order_confirm_coupon, "field 'shopOrderConfirmCoupon' and method 'selectCoupon'");
    target.shopOrderConfirmCoupon = finder.castView(view, R.id.shop_order_confirm_coupon, "field 'shopOrderConfirmCoupon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectCoupon(p0);
      }
    });
    // The id name tv_order_receipt_info does not follow the shop_order_confirm_ prefix used by its
    // neighbours. A layout edit must keep this exact id or the invoice row loses both its field
    // and its handler.
    view = finder.findRequiredView(source, R.id.tv_order_receipt_info, "field 'shopOrderConfirmReceiptInfo' and method 'inputInvoice'");
    target.shopOrderConfirmReceiptInfo = finder.castView(view, R.id.tv_order_receipt_info, "field 'shopOrderConfirmReceiptInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.inputInvoice(p0);
      }
    });
    // The container found here is the view setUpViews makes visible and setSectionsEnabled enables
    // or disables. Only its child, looked up just above, reacts to taps.
    view = finder.findRequiredView(source, R.id.layout_order_receipt, "field 'shopOrderConfirmReceipt'");
    target.shopOrderConfirmReceipt = finder.castView(view, R.id.layout_order_receipt, "field 'shopOrderConfirmReceipt'");
    view = finder.findRequiredView(source, R.id.shop_order_confirm_remark_tv, "field 'shopOrderConfirmRemarkTv'");
    target.shopOrderConfirmRemarkTv = finder.castView(view, R.id.shop_order_confirm_remark_tv, "field 'shopOrderConfirmRemarkTv'");
    view = finder.findRequiredView(source, R.id.shop_order_confirm_remarks, "field 'shopOrderConfirmRemarks' and method 'inputRemark'");
    target.shopOrderConfirmRemarks = finder.castView(view, R.id.shop_order_confirm_remarks, "field 'shopOrderConfirmRemarks'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.inputRemark(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_order_confirm_money_total, "field 'shopOrderConfirmMoneyTotal'");
    target.shopOrderConfirmMoneyTotal = finder.castView(view, R.id.shop_order_confirm_money_total, "field 'shopOrderConfirmMoneyTotal'");
    view = finder.findRequiredView(source, R.id.shop_order_confirm_coupon_instead, "field 'shopOrderConfirmCouponInstead'");
    target.shopOrderConfirmCouponInstead = finder.castView(view, R.id.shop_order_confirm_coupon_instead, "field 'shopOrderConfirmCouponInstead'");
    view = finder.findRequiredView(source, R.id.shop_order_confirm_pay_money, "field 'shopOrderConfirmPayMoney'");
    target.shopOrderConfirmPayMoney = finder.castView(view, R.id.shop_order_confirm_pay_money, "field 'shopOrderConfirmPayMoney'");
    // The submit button is wired to submitOrder. That method either places the order or, once
    // payPending is set, restarts payment with the stored pay parameters.
    view = finder.findRequiredView(source, R.id.shop_order_confirm_submit, "field 'shopOrderConfirmSubmit' and method 'submitOrder'");
    target.shopOrderConfirmSubmit = finder.castView(view, R.id.shop_order_confirm_submit, "field 'shopOrderConfirmSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submitOrder(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_order_confirm_pay_alipay_cb, "field 'shopOrderConfirmPayAlipayCb'");
    target.shopOrderConfirmPayAlipayCb = finder.castView(view, R.id.shop_order_confirm_pay_alipay_cb, "field 'shopOrderConfirmPayAlipayCb'");
    view = finder.findRequiredView(source, R.id.shop_order_confirm_pay_wechat_cb, "field 'shopOrderConfirmPayWechatCb'");
    target.shopOrderConfirmPayWechatCb = finder.castView(view, R.id.shop_order_confirm_pay_wechat_cb, "field 'shopOrderConfirmPayWechatCb'");
    // mViewCover is declared as a plain View, so it is assigned without a castView step. The
    // activity shows it when a payment starts.
    view = finder.findRequiredView(source, R.id.view_cover, "field 'mViewCover'");
    target.mViewCover = view;
    view = finder.findRequiredView(source, R.id.head_view_back, "field 'headViewBack'");
    target.headViewBack = finder.castView(view, R.id.head_view_back, "field 'headViewBack'");
    view = finder.findRequiredView(source, R.id.shop_order_confirm_selected_goods, "field 'mShopOrderConfirmSelectedGoods'");
    target.mShopOrderConfirmSelectedGoods = finder.castView(view, R.id.shop_order_confirm_selected_goods, "field 'mShopOrderConfirmSelectedGoods'");
    // onOtherClick takes no parameter, so this listener ignores the clicked view it receives and
    // calls the method without arguments.
    view = finder.findRequiredView(source, R.id.shop_order_confirm_others, "field 'mShopOrderConfirmOthers' and method 'onOtherClick'");
    target.mShopOrderConfirmOthers = finder.castView(view, R.id.shop_order_confirm_others, "field 'mShopOrderConfirmOthers'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onOtherClick();
      }
    });
    // This text field belongs to the row bound just above. It shows how many cart items are hidden
    // while the list is collapsed.
    view = finder.findRequiredView(source, R.id.shop_order_confirm_others_tv, "field 'mShopOrderConfirmOthersTv'");
    target.mShopOrderConfirmOthersTv = finder.castView(view, R.id.shop_order_confirm_others_tv, "field 'mShopOrderConfirmOthersTv'");
  }

  /**
   * Only the fields are reset to null here. The click listeners installed in bind remain attached
   * to the views, which still hold references to target.
   */
  @Override public void unbind(T target) {
    target.headTitle = null;
    target.shopOrderConfirmUsername = null;
    target.shopOrderConfirmSex = null;
    target.shopOrderConfirmTel = null;
    target.shopOrderConfirmDefault = null;
    target.shopOrderConfirmAddress = null;
    target.shopOrderConfirmNoAddress = null;
    target.shopOrderConfirmUserinfo = null;
    target.shopOrderConfirmRv = null;
    target.shopOrderConfirmPayMethod = null;
    target.shopOrderConfirmPayWechat = null;
    target.shopOrderConfirmPayAlipay = null;
    target.shopOrderConfirmCouponLeft = null;
    target.shopOrderConfirmCouponMoney = null;
    target.shopOrderConfirmCoupon = null;
    target.shopOrderConfirmReceiptInfo = null;
    target.shopOrderConfirmReceipt = null;
    target.shopOrderConfirmRemarkTv = null;
    target.shopOrderConfirmRemarks = null;
    target.shopOrderConfirmMoneyTotal = null;
    target.shopOrderConfirmCouponInstead = null;
    target.shopOrderConfirmPayMoney = null;
    target.shopOrderConfirmSubmit = null;
    target.shopOrderConfirmPayAlipayCb = null;
    target.shopOrderConfirmPayWechatCb = null;
    target.mViewCover = null;
    target.headViewBack = null;
    target.mShopOrderConfirmSelectedGoods = null;
    target.mShopOrderConfirmOthers = null;
    target.mShopOrderConfirmOthersTv = null;
  }
}
