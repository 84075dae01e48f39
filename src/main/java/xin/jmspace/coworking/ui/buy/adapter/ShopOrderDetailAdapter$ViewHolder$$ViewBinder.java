/*
 * Connects an item row's widgets to the six fields of ShopOrderDetailAdapter.ViewHolder. bind
 * finds each id in the source view and stores it cast to the field's type, and unbind resets the
 * fields to null.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.view.View;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

public class ShopOrderDetailAdapter$ViewHolder$$ViewBinder<T extends ShopOrderDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails for any absent id, so the item layout must contain all six ids. That
   * includes apply_for_refund, even when the adapter keeps it hidden.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // shopOrderDetailItemImg is cast to UWImageView, so the layout must use that view class for
    // this id.
    view = finder.findRequiredView(source, R.id.shop_order_detail_item_img, "field 'shopOrderDetailItemImg'");
    target.shopOrderDetailItemImg = finder.castView(view, R.id.shop_order_detail_item_img, "field 'shopOrderDetailItemImg'");
    view = finder.findRequiredView(source, R.id.shop_order_detail_item_price, "field 'shopOrderDetailItemPrice'");
    target.shopOrderDetailItemPrice = finder.castView(view, R.id.shop_order_detail_item_price, "field 'shopOrderDetailItemPrice'");
    view = finder.findRequiredView(source, R.id.shop_order_detail_item_spec, "field 'shopOrderDetailItemSpec'");
    target.shopOrderDetailItemSpec = finder.castView(view, R.id.shop_order_detail_item_spec, "field 'shopOrderDetailItemSpec'");
    view = finder.findRequiredView(source, R.id.shop_order_detail_item_title, "field 'shopOrderDetailItemTitle'");
    target.shopOrderDetailItemTitle = finder.castView(view, R.id.shop_order_detail_item_title, "field 'shopOrderDetailItemTitle'");
    view = finder.findRequiredView(source, R.id.shop_order_detail_item_num, "field 'shopOrderDetailItemNum'");
    target.shopOrderDetailItemNum = finder.castView(view, R.id.shop_order_detail_item_num, "field 'shopOrderDetailItemNum'");
    view = finder.findRequiredView(source, R.id.apply_for_refund, "field 'applyForRefund'");
    target.applyForRefund = finder.castView(view, R.id.apply_for_refund, "field 'applyForRefund'");
  }

  /**
   * After unbind, the holder's fields stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.shopOrderDetailItemImg = null;
    target.shopOrderDetailItemPrice = null;
    target.shopOrderDetailItemSpec = null;
    target.shopOrderDetailItemTitle = null;
    target.shopOrderDetailItemNum = null;
    target.applyForRefund = null;
  }
}
