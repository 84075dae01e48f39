/*
 * Connects the order detail screen's views to the fields of a ShopOrderDetailFragment and sends
 * its four button clicks back to that fragment. bind looks up each view by id in the source and
 * casts it to the field's type. For the cancel, pay, receive and comment buttons it installs a
 * DebouncingOnClickListener that forwards to the one shared target.onClick, which then switches on
 * the view id. unbind clears every field that bind set, so it pairs with an earlier bind on the
 * same target.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

public class ShopOrderDetailFragment$$ViewBinder<T extends ShopOrderDetailFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * findRequiredView throws if an id is missing from the source, and the quoted description
     * names the field and method in that error. castView does the same for a view of the wrong
     * type.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.order_cacel, "field 'orderCacel' and method 'onClick'");
        target.orderCacel = (TextView) finder.castView(view, R.id.order_cacel, "field 'orderCacel'");
        // The debouncing listener drops a click that arrives before the main thread has handled
        // the previous one, so a quick double tap on pay or cancel runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.order_pay_now, "field 'orderPayNow' and method 'onClick'");
        target.orderPayNow = (TextView) finder.castView(view, R.id.order_pay_now, "field 'orderPayNow'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.shopOrderRv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.shop_order_rv, "field 'shopOrderRv'"), R.id.shop_order_rv, "field 'shopOrderRv'");
        view = (View) finder.findRequiredView(source, R.id.shop_order_detail_receive, "field 'shopOrderDetailReceive' and method 'onClick'");
        target.shopOrderDetailReceive = (TextView) finder.castView(view, R.id.shop_order_detail_receive, "field 'shopOrderDetailReceive'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.shopOrderDetailBottom = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.shop_order_detail_bottom, "field 'shopOrderDetailBottom'"), R.id.shop_order_detail_bottom, "field 'shopOrderDetailBottom'");
        view = (View) finder.findRequiredView(source, R.id.shop_order_detail_comment, "field 'shopOrderDetailComment' and method 'onClick'");
        target.shopOrderDetailComment = (TextView) finder.castView(view, R.id.shop_order_detail_comment, "field 'shopOrderDetailComment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls the six view references so the fragment no longer holds views that have been
     * destroyed.
     */
    @Override
    public void unbind(T target) {
        target.orderCacel = null;
        target.orderPayNow = null;
        target.shopOrderRv = null;
        target.shopOrderDetailReceive = null;
        target.shopOrderDetailBottom = null;
        target.shopOrderDetailComment = null;
    }
}
