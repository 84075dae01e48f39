/*
 * Looks up the holder's single thumbnail view by id into shopOrderItemImg; unbind clears that
 * field again.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.lanlarex.www.utils.imageloader.UWImageView;

import xin.jmspace.coworking.R;

public class ShopOrderItemAdapter$ViewHolder$$ViewBinder<T extends ShopOrderItemAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Throws with the quoted field description if the row layout lacks this id.
    view = finder.findRequiredView(source, R.id.shop_order_item_img, "field 'shopOrderItemImg'");
    target.shopOrderItemImg = finder.castView(view, R.id.shop_order_item_img, "field 'shopOrderItemImg'");
  }

  @Override public void unbind(T target) {
    target.shopOrderItemImg = null;
  }
}
