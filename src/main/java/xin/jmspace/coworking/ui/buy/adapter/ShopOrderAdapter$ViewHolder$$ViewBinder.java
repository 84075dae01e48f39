/*
 * Attaches the seventeen row views of the order list to the fields of ShopOrderAdapter.ViewHolder,
 * and detaches them again. bind looks up each view by resource id under the source view and casts
 * it to the type of its field. unbind sets those same fields back to null. The ViewHolder
 * constructor reaches this class through ButterKnife.bind(this, view), so every field is set
 * before the adapter first touches the holder.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.view.View;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

/**
 * The type parameter ties this binder to ShopOrderAdapter.ViewHolder or a subclass, so the target
 * fields it writes are known to exist and to be reachable from this package.
 */
public class ShopOrderAdapter$ViewHolder$$ViewBinder<T extends ShopOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // source is the row view passed to ButterKnife.bind, and each lookup below searches under
        // it. The quoted "field '…'" text only names the field in the error that findRequiredView
        // or castView raises when an id is missing or a view has the wrong class.
        Object obj = source;
        // findRequiredView fails at once if the id is absent, rather than leaving a null field for
        // onBindViewHolder to hit later. castView then checks that the view matches the declared
        // field type, for example TextView here and RecyclerView for shopOrderProductRv.
        target.shopOrderItemTime = finder.castView((View) finder.findRequiredView(obj, R.id.shop_order_item_time, "field 'shopOrderItemTime'"), R.id.shop_order_item_time, "field 'shopOrderItemTime'");
        target.shopOrderItemState = finder.castView((View) finder.findRequiredView(obj, R.id.shop_order_item_state, "field 'shopOrderItemState'"), R.id.shop_order_item_state, "field 'shopOrderItemState'");
        target.shopOrderProductRv = finder.castView((View) finder.findRequiredView(obj, R.id.shop_order_product_rv, "field 'shopOrderProductRv'"), R.id.shop_order_product_rv, "field 'shopOrderProductRv'");
        target.shopOrderItemSingleImg = finder.castView((View) finder.findRequiredView(obj, R.id.shop_order_item_single_img, "field 'shopOrderItemSingleImg'"), R.id.shop_order_item_single_img, "field 'shopOrderItemSingleImg'");
        target.shopOrderItemSinglePrice = finder.castView((View) finder.findRequiredView(obj, R.id.shop_order_item_single_price, "field 'shopOrderItemSinglePrice'"), R.id.shop_order_item_single_price, "field 'shopOrderItemSinglePrice'");
        target.shopOrderItemSingleCount = finder.castView((View) finder.findRequiredView(obj, R.id.shop_order_item_single_count, "field 'shopOrderItemSingleCount'"), R.id.shop_order_item_single_count, "field 'shopOrderItemSingleCount'");
        target.shopOrderItemSingleTv = finder.castView((View) finder.findRequiredView(obj, R.id.shop_order_item_single_tv, "field 'shopOrderItemSingleTv'"), R.id.shop_order_item_single_tv, "field 'shopOrderItemSingleTv'");
        target.shopOrderItemSingleDesc = finder.castView((View) finder.findRequiredView(obj, R.id.shop_order_item_single_desc, "field 'shopOrderItemSingleDesc'"), R.id.shop_order_item_single_desc, "field 'shopOrderItemSingleDesc'");
        target.shopOrderItemSingleLy = finder.castView((View) finder.findRequiredView(obj, R.id.shop_order_item_single_ly, "field 'shopOrderItemSingleLy'"), R.id.shop_order_item_single_ly, "field 'shopOrderItemSingleLy'");
        target.shopOrderItemClick = finder.castView((View) finder.findRequiredView(obj, R.id.shop_order_item_click, "field 'shopOrderItemClick'"), R.id.shop_order_item_click, "field 'shopOrderItemClick'");
        target.shopOrderCount = finder.castView((View) finder.findRequiredView(obj, R.id.shop_order_count, "field 'shopOrderCount'"), R.id.shop_order_count, "field 'shopOrderCount'");
        target.orderRental = finder.castView((View) finder.findRequiredView(obj, R.id.order_rental, "field 'orderRental'"), R.id.order_rental, "field 'orderRental'");
        target.shopOrderListItemCancel = finder.castView((View) finder.findRequiredView(obj, R.id.shop_order_list_item_cancel, "field 'shopOrderListItemCancel'"), R.id.shop_order_list_item_cancel, "field 'shopOrderListItemCancel'");
        target.shopOrderListItemPay = finder.castView((View) finder.findRequiredView(obj, R.id.shop_order_list_item_pay, "field 'shopOrderListItemPay'"), R.id.shop_order_list_item_pay, "field 'shopOrderListItemPay'");
        target.shopOrderListItemReceive = finder.castView((View) finder.findRequiredView(obj, R.id.shop_order_list_item_receive, "field 'shopOrderListItemReceive'"), R.id.shop_order_list_item_receive, "field 'shopOrderListItemReceive'");
        target.shopOrderListItemEvaluate = finder.castView((View) finder.findRequiredView(obj, R.id.shop_order_list_item_evaluate, "field 'shopOrderListItemEvaluate'"), R.id.shop_order_list_item_evaluate, "field 'shopOrderListItemEvaluate'");
        target.shopOrderListItemButtonLl = finder.castView((View) finder.findRequiredView(obj, R.id.shop_order_list_item_button_ll, "field 'shopOrderListItemButtonLl'"), R.id.shop_order_list_item_button_ll, "field 'shopOrderListItemButtonLl'");
    }

    /**
     * Clears every field bound above so the holder stops referencing views. A holder used after
     * unbind would see null fields.
     */
    @Override
    public void unbind(T target) {
        target.shopOrderItemTime = null;
        target.shopOrderItemState = null;
        target.shopOrderProductRv = null;
        target.shopOrderItemSingleImg = null;
        target.shopOrderItemSinglePrice = null;
        target.shopOrderItemSingleCount = null;
        target.shopOrderItemSingleTv = null;
        target.shopOrderItemSingleDesc = null;
        target.shopOrderItemSingleLy = null;
        target.shopOrderItemClick = null;
        target.shopOrderCount = null;
        target.orderRental = null;
        target.shopOrderListItemCancel = null;
        target.shopOrderListItemPay = null;
        target.shopOrderListItemReceive = null;
        target.shopOrderListItemEvaluate = null;
        target.shopOrderListItemButtonLl = null;
    }
}
