/*
 * Finds each view that a refund-list row holder uses inside the source view, by id, and casts it
 * into the matching holder field; unbind clears the same fields. The views fall into four groups.
 * The header holds the order number and refund status. Next comes either a thumbnail strip or a
 * single-item block, then a tap area, then the order and refund amounts. Each lookup is required,
 * so the row layout must contain every id listed here or binding throws with the quoted field
 * name.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.lanlarex.www.utils.imageloader.UWImageView;

import xin.jmspace.coworking.R;

public class ShopRefundAdapter$ViewHolder$$ViewBinder<T extends ShopRefundAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rent_hour_order_text, "field 'mRentHourOrderText'");
    target.mRentHourOrderText = finder.castView(view, R.id.rent_hour_order_text, "field 'mRentHourOrderText'");
    view = finder.findRequiredView(source, R.id.order_number_text, "field 'mOrderNumberText'");
    target.mOrderNumberText = finder.castView(view, R.id.order_number_text, "field 'mOrderNumberText'");
    view = finder.findRequiredView(source, R.id.order_pay_wait, "field 'mOrderPayWait'");
    target.mOrderPayWait = finder.castView(view, R.id.order_pay_wait, "field 'mOrderPayWait'");
    // The horizontal thumbnail strip, used when a refund covers more than one item.
    view = finder.findRequiredView(source, R.id.shop_order_product_rv, "field 'mShopOrderProductRv'");
    target.mShopOrderProductRv = finder.castView(view, R.id.shop_order_product_rv, "field 'mShopOrderProductRv'");
    // The single-item block: image, price, count, name, spec text and the layout that holds them,
    // shown when a refund has exactly one item.
    view = finder.findRequiredView(source, R.id.shop_order_item_single_img, "field 'mShopOrderItemSingleImg'");
    target.mShopOrderItemSingleImg = finder.castView(view, R.id.shop_order_item_single_img, "field 'mShopOrderItemSingleImg'");
    view = finder.findRequiredView(source, R.id.shop_order_item_single_price, "field 'mShopOrderItemSinglePrice'");
    target.mShopOrderItemSinglePrice = finder.castView(view, R.id.shop_order_item_single_price, "field 'mShopOrderItemSinglePrice'");
    view = finder.findRequiredView(source, R.id.shop_order_item_single_count, "field 'mShopOrderItemSingleCount'");
    target.mShopOrderItemSingleCount = finder.castView(view, R.id.shop_order_item_single_count, "field 'mShopOrderItemSingleCount'");
    view = finder.findRequiredView(source, R.id.shop_order_item_single_tv, "field 'mShopOrderItemSingleTv'");
    target.mShopOrderItemSingleTv = finder.castView(view, R.id.shop_order_item_single_tv, "field 'mShopOrderItemSingleTv'");
    view = finder.findRequiredView(source, R.id.shop_order_item_single_desc, "field 'mShopOrderItemSingleDesc'");
    target.mShopOrderItemSingleDesc = finder.castView(view, R.id.shop_order_item_single_desc, "field 'mShopOrderItemSingleDesc'");
    view = finder.findRequiredView(source, R.id.shop_order_item_single_ly, "field 'mShopOrderItemSingleLy'");
    target.mShopOrderItemSingleLy = finder.castView(view, R.id.shop_order_item_single_ly, "field 'mShopOrderItemSingleLy'");
    // The tap area that reports the row's position to the list click listener.
    view = finder.findRequiredView(source, R.id.shop_order_item_click, "field 'mShopOrderItemClick'");
    target.mShopOrderItemClick = finder.castView(view, R.id.shop_order_item_click, "field 'mShopOrderItemClick'");
    // The two amounts: the order total and the refunded amount.
    view = finder.findRequiredView(source, R.id.order_money, "field 'mOrderMoney'");
    target.mOrderMoney = finder.castView(view, R.id.order_money, "field 'mOrderMoney'");
    view = finder.findRequiredView(source, R.id.order_refund_money, "field 'mOrderRefundMoney'");
    target.mOrderRefundMoney = finder.castView(view, R.id.order_refund_money, "field 'mOrderRefundMoney'");
  }

  /**
   * Nulls every field that bind set; a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mRentHourOrderText = null;
    target.mOrderNumberText = null;
    target.mOrderPayWait = null;
    target.mShopOrderProductRv = null;
    target.mShopOrderItemSingleImg = null;
    target.mShopOrderItemSinglePrice = null;
    target.mShopOrderItemSingleCount = null;
    target.mShopOrderItemSingleTv = null;
    target.mShopOrderItemSingleDesc = null;
    target.mShopOrderItemSingleLy = null;
    target.mShopOrderItemClick = null;
    target.mOrderMoney = null;
    target.mOrderRefundMoney = null;
  }
}
