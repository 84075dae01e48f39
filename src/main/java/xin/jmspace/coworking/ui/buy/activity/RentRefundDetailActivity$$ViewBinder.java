/*
 * Wires RentRefundDetailActivity's title text and order list to its layout: bind fills both fields
 * and unbind sets them back to null.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

public class RentRefundDetailActivity$$ViewBinder<T extends RentRefundDetailActivity> implements ButterKnife.ViewBinder<T> {
    public RentRefundDetailActivity$$ViewBinder() {
    }

    /**
     * findRequiredView fails with the quoted field description when the id is absent from source,
     * and castView converts the view to the field's type.
     */
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mHeadTitle = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.head_title, "field 'mHeadTitle'"), R.id.head_title, "field 'mHeadTitle'");
        target.mShopOrderRv = (RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.shop_order_rv, "field 'mShopOrderRv'"), R.id.shop_order_rv, "field 'mShopOrderRv'");
    }

    public void unbind(T target) {
        target.mHeadTitle = null;
        target.mShopOrderRv = null;
    }
}
