/*
 * Connects the shop home fragment's four view fields to views in its inflated layout. bind looks
 * each one up by id, stores it, and routes clicks on the cart frame to the fragment's onClick.
 * Only the cart frame gets a listener. unbind clears the four fields and leaves the click listener
 * on the cart frame.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

public class ShopMainFragment$$ViewBinder<T extends ShopMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shop_mall_cart_num, "field 'shopMallCartNum'");
    target.shopMallCartNum = finder.castView(view, R.id.shop_mall_cart_num, "field 'shopMallCartNum'");
    view = finder.findRequiredView(source, R.id.shop_tab, "field 'shopTab'");
    target.shopTab = finder.castView(view, R.id.shop_tab, "field 'shopTab'");
    view = finder.findRequiredView(source, R.id.shop_tab_viewpage, "field 'shopTabViewpage'");
    target.shopTabViewpage = finder.castView(view, R.id.shop_tab_viewpage, "field 'shopTabViewpage'");
    view = finder.findRequiredView(source, R.id.shop_cart_fl, "field 'shopCartFl' and method 'onClick'");
    target.shopCartFl = finder.castView(view, R.id.shop_cart_fl, "field 'shopCartFl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
  }

  @Override public void unbind(T target) {
    target.shopMallCartNum = null;
    target.shopTab = null;
    target.shopTabViewpage = null;
    target.shopCartFl = null;
  }
}
