/*
 * Binds each view field of an order-confirm row holder to the view with the matching resource id
 * inside the given source, and sets the same fields back to null on unbind. bind must run before
 * any holder field is read. A missing view makes findRequiredView fail, and the quoted field name
 * is used in that error.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.lanlarex.www.utils.imageloader.UWImageView;

import xin.jmspace.coworking.R;

public class ShopOrderConfirmAdapter$ViewHolder$$ViewBinder<T extends ShopOrderConfirmAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView finds the view in source by id or fails. castView then turns it into the
    // field's declared type, an image view or a TextView.
    view = finder.findRequiredView(source, R.id.shop_order_confirm_item_iv, "field 'mShopOrderConfirmItemIv'");
    target.mShopOrderConfirmItemIv = finder.castView(view, R.id.shop_order_confirm_item_iv, "field 'mShopOrderConfirmItemIv'");
    view = finder.findRequiredView(source, R.id.shop_order_confirm_item_price, "field 'mShopOrderConfirmItemPrice'");
    target.mShopOrderConfirmItemPrice = finder.castView(view, R.id.shop_order_confirm_item_price, "field 'mShopOrderConfirmItemPrice'");
    view = finder.findRequiredView(source, R.id.shop_order_confirm_item_amount, "field 'mShopOrderConfirmItemAmount'");
    target.mShopOrderConfirmItemAmount = finder.castView(view, R.id.shop_order_confirm_item_amount, "field 'mShopOrderConfirmItemAmount'");
    view = finder.findRequiredView(source, R.id.shop_order_confirm_item_name, "field 'mShopOrderConfirmItemName'");
    target.mShopOrderConfirmItemName = finder.castView(view, R.id.shop_order_confirm_item_name, "field 'mShopOrderConfirmItemName'");
    view = finder.findRequiredView(source, R.id.shop_order_confirm_item_sku, "field 'mShopOrderConfirmItemSku'");
    target.mShopOrderConfirmItemSku = finder.castView(view, R.id.shop_order_confirm_item_sku, "field 'mShopOrderConfirmItemSku'");
    // The divider field is declared as a plain View, so the found view is assigned directly with
    // no cast.
    view = finder.findRequiredView(source, R.id.shop_order_confirm_item_divider, "field 'mShopOrderConfirmItemDivider'");
    target.mShopOrderConfirmItemDivider = view;
  }

  /**
   * Drops every reference the holder keeps to its row views. Reading a field after this gives null
   * until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mShopOrderConfirmItemIv = null;
    target.mShopOrderConfirmItemPrice = null;
    target.mShopOrderConfirmItemAmount = null;
    target.mShopOrderConfirmItemName = null;
    target.mShopOrderConfirmItemSku = null;
    target.mShopOrderConfirmItemDivider = null;
  }
}
