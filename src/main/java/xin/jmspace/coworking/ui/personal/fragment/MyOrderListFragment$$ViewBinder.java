/*
 * Binds MyOrderListFragment's tab bar and ViewPager by id through ButterKnife; findRequiredView
 * throws if either id is missing from the layout, and unbind nulls both fields.
 */
package xin.jmspace.coworking.ui.personal.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.ui.utility.TabLayout.TabLayout;

public class MyOrderListFragment$$ViewBinder<T extends xin.jmspace.coworking.ui.personal.fragment.MyOrderListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_list_cate_tab, "field 'mOrderListCateTab'");
    target.mOrderListCateTab = (TabLayout) finder.castView(view, R.id.order_list_cate_tab, "field 'mOrderListCateTab'");
    view = finder.findRequiredView(source, R.id.order_list_cate_vp, "field 'mOrderListCateVp'");
    // The cast uses the support ViewPager, matching the field type declared in
    // MyOrderListFragment.
    target.mOrderListCateVp = (ViewPager) finder.castView(view, R.id.order_list_cate_vp, "field 'mOrderListCateVp'");
  }

  @Override
  public void unbind(T target) {
    target.mOrderListCateTab = null;
    target.mOrderListCateVp = null;
  }
}
