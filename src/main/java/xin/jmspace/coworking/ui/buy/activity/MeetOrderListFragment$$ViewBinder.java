/*
 * Fills the order list fragment's tab layout and pager fields from the inflated view, requiring
 * both views to exist. unbind sets both fields back to null.
 */
package xin.jmspace.coworking.ui.buy.activity;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

public class MeetOrderListFragment$$ViewBinder<T extends MeetOrderListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mOrderListCateTab = finder.castView(finder.findRequiredView(source, R.id.order_list_cate_tab, "field 'mOrderListCateTab'"), R.id.order_list_cate_tab, "field 'mOrderListCateTab'");
        target.mOrderListCateVp = finder.castView(finder.findRequiredView(source, R.id.order_list_cate_vp, "field 'mOrderListCateVp'"), R.id.order_list_cate_vp, "field 'mOrderListCateVp'");
    }

    @Override
    public void unbind(T target) {
        target.mOrderListCateTab = null;
        target.mOrderListCateVp = null;
    }
}
