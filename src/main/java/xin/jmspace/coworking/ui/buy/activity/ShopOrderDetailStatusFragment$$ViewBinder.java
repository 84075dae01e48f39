/*
 * Connects the logistics section's views to the fields of a ShopOrderDetailStatusFragment: the
 * status list, the courier name and tracking number texts, the order number text and the three
 * rows that hold them. bind finds each view by id, casts it to the field's type and puts a
 * long-click listener on the tracking number. unbind clears all seven fields again.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

public class ShopOrderDetailStatusFragment$$ViewBinder<T extends ShopOrderDetailStatusFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.shopOrderDetailStatusRv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.shop_order_detail_status_rv, "field 'shopOrderDetailStatusRv'"), R.id.shop_order_detail_status_rv, "field 'shopOrderDetailStatusRv'");
        target.mShopOrderStatusExpressName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.shop_order_status_express_name, "field 'mShopOrderStatusExpressName'"), R.id.shop_order_status_express_name, "field 'mShopOrderStatusExpressName'");
        // The description names both the field and the long-click method and appears in the error
        // that findRequiredView raises when the id is absent.
        view = (View) finder.findRequiredView(source, R.id.shop_order_status_express_id, "field 'mShopOrderStatusExpressId' and method 'onExpressIdLongClick'");
        target.mShopOrderStatusExpressId = (TextView) finder.castView(view, R.id.shop_order_status_express_id, "field 'mShopOrderStatusExpressId'");
        // A plain long-click listener with no debouncing. Returning the target's result tells
        // Android whether the long press was consumed, and onExpressIdLongClick always returns
        // true.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onExpressIdLongClick();
            }
        });
        target.shop_order_number = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.shop_order_number, "field 'shop_order_number'"), R.id.shop_order_number, "field 'shop_order_number'");
        target.shop_order_status_express_id_ll = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.shop_order_status_express_id_ll, "field 'shop_order_status_express_id_ll'"), R.id.shop_order_status_express_id_ll, "field 'shop_order_status_express_id_ll'");
        target.shop_order_status_express_name_ll = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.shop_order_status_express_name_ll, "field 'shop_order_status_express_name_ll'"), R.id.shop_order_status_express_name_ll, "field 'shop_order_status_express_name_ll'");
        target.shop_order_number_ll = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.shop_order_number_ll, "field 'shop_order_number_ll'"), R.id.shop_order_number_ll, "field 'shop_order_number_ll'");
    }

    /**
     * Nulls the seven view fields set in bind, so the fragment lets go of its views once they are
     * destroyed.
     */
    @Override
    public void unbind(T target) {
        target.shopOrderDetailStatusRv = null;
        target.mShopOrderStatusExpressName = null;
        target.mShopOrderStatusExpressId = null;
        target.shop_order_number = null;
        target.shop_order_status_express_id_ll = null;
        target.shop_order_status_express_name_ll = null;
        target.shop_order_number_ll = null;
    }
}
