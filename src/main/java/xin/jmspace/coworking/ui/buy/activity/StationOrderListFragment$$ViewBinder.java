/*
 * Binds the order list fragment's tab strip and view pager from the inflated layout into its
 * fields, and clears both fields again on unbind.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.ui.utility.TabLayout.TabLayout;

public class StationOrderListFragment$$ViewBinder<T extends StationOrderListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails at bind time if the layout lacks this id, and the quoted field
        // name is put in the error message.
        view = finder.findRequiredView(source, R.id.order_list_cate_tab, "field 'mOrderListCateTab'");
        target.mOrderListCateTab = finder.castView(view, R.id.order_list_cate_tab, "field 'mOrderListCateTab'");
        view = finder.findRequiredView(source, R.id.order_list_cate_vp, "field 'mOrderListCateVp'");
        target.mOrderListCateVp = finder.castView(view, R.id.order_list_cate_vp, "field 'mOrderListCateVp'");
    }

    @Override
    public void unbind(T target) {
        // Nulling both fields on unbind drops the fragment's references to views that are no
        // longer shown.
        target.mOrderListCateTab = null;
        target.mOrderListCateVp = null;
    }
}
