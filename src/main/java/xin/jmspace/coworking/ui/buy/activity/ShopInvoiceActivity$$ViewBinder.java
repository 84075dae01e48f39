/*
 * Connects the invoice screen's view fields to the views of its inflated layout and routes their
 * events back to the activity. bind looks up each view by id, stores it on the target, and sets
 * listeners. Clicks on the two need options call checkNeed, check changes on the personal and
 * company boxes call checkType, and a click on the header's right layout calls submit. unbind only
 * clears the eleven fields. Listeners attached in bind stay on the views.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

public class ShopInvoiceActivity$$ViewBinder<T extends ShopInvoiceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings name the field, and the method where one is wired. ButterKnife uses
   * them in the error it raises when a required id is absent from the source or has an
   * incompatible type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_title, "field 'mHeadTitle'");
    target.mHeadTitle = finder.castView(view, R.id.head_title, "field 'mHeadTitle'");
    view = finder.findRequiredView(source, R.id.shop_invoice_info, "field 'mShopInvoiceInfo'");
    target.mShopInvoiceInfo = finder.castView(view, R.id.shop_invoice_info, "field 'mShopInvoiceInfo'");
    view = finder.findRequiredView(source, R.id.shop_invoice_need_no, "field 'mShopInvoiceNeedNo' and method 'checkNeed'");
    target.mShopInvoiceNeedNo = finder.castView(view, R.id.shop_invoice_need_no, "field 'mShopInvoiceNeedNo'");
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled. Because it is a plain click listener, performClick from code also reaches
    // checkNeed.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.checkNeed(clickedView);
        }
      });
    // This click listener is the same as the one on the no option. checkNeed compares the clicked
    // view against both fields to tell them apart.
    view = finder.findRequiredView(source, R.id.shop_invoice_need_yes, "field 'mShopInvoiceNeedYes' and method 'checkNeed'");
    target.mShopInvoiceNeedYes = finder.castView(view, R.id.shop_invoice_need_yes, "field 'mShopInvoiceNeedYes'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.checkNeed(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.shop_invoice_head_rl, "field 'mShopInvoiceHeadRl'");
    target.mShopInvoiceHeadRl = finder.castView(view, R.id.shop_invoice_head_rl, "field 'mShopInvoiceHeadRl'");
    view = finder.findRequiredView(source, R.id.shop_invoice_head, "field 'mShopInvoiceHead'");
    target.mShopInvoiceHead = finder.castView(view, R.id.shop_invoice_head, "field 'mShopInvoiceHead'");
    view = finder.findRequiredView(source, R.id.shop_invoice_personal_cb, "field 'mShopInvoicePersonalCb' and method 'checkType'");
    target.mShopInvoicePersonalCb = finder.castView(view, R.id.shop_invoice_personal_cb, "field 'mShopInvoicePersonalCb'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton button, boolean isChecked) {
          target.checkType(button, isChecked);
        }
      });
    view = finder.findRequiredView(source, R.id.shop_invoice_company_cb, "field 'mShopInvoiceCompanyCb' and method 'checkType'");
    target.mShopInvoiceCompanyCb = finder.castView(view, R.id.shop_invoice_company_cb, "field 'mShopInvoiceCompanyCb'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton button, boolean isChecked) {
          target.checkType(button, isChecked);
        }
      });
    view = finder.findRequiredView(source, R.id.shop_invoice_head_content, "field 'mShopInvoiceHeadContent'");
    target.mShopInvoiceHeadContent = finder.castView(view, R.id.shop_invoice_head_content, "field 'mShopInvoiceHeadContent'");
    view = finder.findRequiredView(source, R.id.head_right, "field 'headRight'");
    target.headRight = finder.castView(view, R.id.head_right, "field 'headRight'");
    // Only head_right_layout gets the submit listener. The head_right text inside it is bound as a
    // field but has no handler.
    view = finder.findRequiredView(source, R.id.head_right_layout, "field 'headRightLayout' and method 'submit'");
    target.headRightLayout = finder.castView(view, R.id.head_right_layout, "field 'headRightLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.submit(clickedView);
        }
      });
  }

  /**
   * The fields are set to null so the target keeps no references to the views. The listeners set
   * in bind are not removed from the views.
   */
  @Override public void unbind(T target) {
    target.mHeadTitle = null;
    target.mShopInvoiceInfo = null;
    target.mShopInvoiceNeedNo = null;
    target.mShopInvoiceNeedYes = null;
    target.mShopInvoiceHeadRl = null;
    target.mShopInvoiceHead = null;
    target.mShopInvoicePersonalCb = null;
    target.mShopInvoiceCompanyCb = null;
    target.mShopInvoiceHeadContent = null;
    target.headRight = null;
    target.headRightLayout = null;
  }
}
