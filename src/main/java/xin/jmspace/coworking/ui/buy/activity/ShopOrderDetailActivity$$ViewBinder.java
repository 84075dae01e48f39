/*
 * Fills the order-detail activity's header title field and its ViewPager from the layout by id;
 * unbind clears both fields.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.view.View;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

public class ShopOrderDetailActivity$$ViewBinder<T extends ShopOrderDetailActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.head_title, "field 'head_title'");
    target.head_title = finder.castView(view, R.id.head_title, "field 'head_title'");
    view = finder.findRequiredView(source, R.id.shop_order_tab_viewpage, "field 'shopOrderTabViewpage'");
    target.shopOrderTabViewpage = finder.castView(view, R.id.shop_order_tab_viewpage, "field 'shopOrderTabViewpage'");
  }

  /**
   * Only the two field references are cleared, since bind attaches no listeners.
   */
  @Override
  public void unbind(T target) {
    target.head_title = null;
    target.shopOrderTabViewpage = null;
  }
}
