/*
 * Finds each of the six views that a delivery-status row holder uses inside the source view, by
 * id, and casts it into the matching holder field; unbind clears those same fields so the holder
 * stops referring to views it no longer owns.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import xin.jmspace.coworking.R;

public class ShopOrderDetailStatusAdapter$ViewHolder$$ViewBinder<T extends ShopOrderDetailStatusAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * findRequiredView throws with the quoted field description when an id is missing from the
   * inflated layout, so every bound id must exist in the row layout.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shop_order_detail_line, "field 'shopOrderDetailLine'");
    target.shopOrderDetailLine = finder.castView(view, R.id.shop_order_detail_line, "field 'shopOrderDetailLine'");
    view = finder.findRequiredView(source, R.id.shop_order_curr, "field 'shopOrderCurr'");
    target.shopOrderCurr = finder.castView(view, R.id.shop_order_curr, "field 'shopOrderCurr'");
    view = finder.findRequiredView(source, R.id.shop_order_curr2, "field 'shopOrderCurr2'");
    target.shopOrderCurr2 = finder.castView(view, R.id.shop_order_curr2, "field 'shopOrderCurr2'");
    view = finder.findRequiredView(source, R.id.shop_order_status, "field 'shopOrderStatus'");
    target.shopOrderStatus = finder.castView(view, R.id.shop_order_status, "field 'shopOrderStatus'");
    view = finder.findRequiredView(source, R.id.shop_order_time, "field 'shopOrderTime'");
    target.shopOrderTime = finder.castView(view, R.id.shop_order_time, "field 'shopOrderTime'");
    view = finder.findRequiredView(source, R.id.shop_order_detail_line2, "field 'shopOrderDetailLine2'");
    target.shopOrderDetailLine2 = finder.castView(view, R.id.shop_order_detail_line2, "field 'shopOrderDetailLine2'");
  }

  @Override public void unbind(T target) {
    // Clears exactly the fields set in bind; a field added there must also be nulled here.
    target.shopOrderDetailLine = null;
    target.shopOrderCurr = null;
    target.shopOrderCurr2 = null;
    target.shopOrderStatus = null;
    target.shopOrderTime = null;
    target.shopOrderDetailLine2 = null;
  }
}
