/*
 * Binds the pay-success screen's title and seven text views to the activity's fields, and routes
 * clicks on the two navigation buttons to its single onClick(View).
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

public class ShopPaySuccessActivity$$ViewBinder<T extends ShopPaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call names its field, so a missing id fails with that field in the
   * message rather than leaving a null to fail later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.shop_pay_success_way_lab, "field 'shopPaySuccessWayLab'");
    target.shopPaySuccessWayLab = finder.castView(view, R.id.shop_pay_success_way_lab, "field 'shopPaySuccessWayLab'");
    view = finder.findRequiredView(source, R.id.shop_pay_success_way, "field 'shopPaySuccessWay'");
    target.shopPaySuccessWay = finder.castView(view, R.id.shop_pay_success_way, "field 'shopPaySuccessWay'");
    view = finder.findRequiredView(source, R.id.shop_pay_success_time_lab, "field 'shopPaySuccessTimeLab'");
    target.shopPaySuccessTimeLab = finder.castView(view, R.id.shop_pay_success_time_lab, "field 'shopPaySuccessTimeLab'");
    view = finder.findRequiredView(source, R.id.shop_pay_success_time, "field 'shopPaySuccessTime'");
    target.shopPaySuccessTime = finder.castView(view, R.id.shop_pay_success_time, "field 'shopPaySuccessTime'");
    view = finder.findRequiredView(source, R.id.shop_pay_success_num_lab, "field 'shopPaySuccessNumLab'");
    target.shopPaySuccessNumLab = finder.castView(view, R.id.shop_pay_success_num_lab, "field 'shopPaySuccessNumLab'");
    view = finder.findRequiredView(source, R.id.shop_pay_success_num, "field 'shopPaySuccessNum'");
    target.shopPaySuccessNum = finder.castView(view, R.id.shop_pay_success_num, "field 'shopPaySuccessNum'");
    view = finder.findRequiredView(source, R.id.shop_pay_success_price, "field 'shopPaySuccessPrice'");
    target.shopPaySuccessPrice = finder.castView(view, R.id.shop_pay_success_price, "field 'shopPaySuccessPrice'");
    // The buttons are only given listeners and not stored, since the activity declares no fields
    // for them.
    view = finder.findRequiredView(source, R.id.shop_pay_success_to_order, "method 'onClick'");
    // DebouncingOnClickListener drops clicks that arrive right after one already being handled, so
    // a quick double tap does not navigate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Uses the same handler as the order button; onClick tells the two apart by view id.
    view = finder.findRequiredView(source, R.id.shop_pay_success_to_home, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the eight view fields are cleared; the button listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.headTitle = null;
    target.shopPaySuccessWayLab = null;
    target.shopPaySuccessWay = null;
    target.shopPaySuccessTimeLab = null;
    target.shopPaySuccessTime = null;
    target.shopPaySuccessNumLab = null;
    target.shopPaySuccessNum = null;
    target.shopPaySuccessPrice = null;
  }
}
