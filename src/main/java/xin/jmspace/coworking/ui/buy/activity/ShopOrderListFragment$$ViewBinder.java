/*
 * Attaches the order list fragment's tab strip and view pager from the inflated view to its
 * fields, and clears both on unbind.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.ui.utility.TabLayout.TabLayout;

public class ShopOrderListFragment$$ViewBinder<T extends ShopOrderListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field text if the id is absent, so the layout must
    // contain both ids.
    view = finder.findRequiredView(source, R.id.order_list_cate_tab, "field 'mOrderListCateTab'");
    target.mOrderListCateTab = finder.castView(view, R.id.order_list_cate_tab, "field 'mOrderListCateTab'");
    view = finder.findRequiredView(source, R.id.order_list_cate_vp, "field 'mOrderListCateVp'");
    target.mOrderListCateVp = finder.castView(view, R.id.order_list_cate_vp, "field 'mOrderListCateVp'");
  }

  /**
   * Resets just the two fields bound above.
   */
  @Override public void unbind(T target) {
    target.mOrderListCateTab = null;
    target.mOrderListCateVp = null;
  }
}
