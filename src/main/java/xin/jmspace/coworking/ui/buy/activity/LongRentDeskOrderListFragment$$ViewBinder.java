/*
 * ButterKnife binder for LongRentDeskOrderListFragment that assigns the category tab strip and
 * view pager found in the inflated view, failing with the quoted field name when an id is missing.
 * unbind nulls both fields so the fragment no longer holds them.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.ui.utility.TabLayout.TabLayout;

public class LongRentDeskOrderListFragment$$ViewBinder<T extends LongRentDeskOrderListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mOrderListCateTab = finder.castView((View) finder.findRequiredView(source, R.id.order_list_cate_tab, "field 'mOrderListCateTab'"), R.id.order_list_cate_tab, "field 'mOrderListCateTab'");
        target.mOrderListCateVp = finder.castView((View) finder.findRequiredView(source, R.id.order_list_cate_vp, "field 'mOrderListCateVp'"), R.id.order_list_cate_vp, "field 'mOrderListCateVp'");
    }

    @Override
    public void unbind(T target) {
        target.mOrderListCateTab = null;
        target.mOrderListCateVp = null;
    }
}
