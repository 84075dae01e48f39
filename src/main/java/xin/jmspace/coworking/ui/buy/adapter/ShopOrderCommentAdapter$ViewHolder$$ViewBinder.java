/*
 * Attaches the four views of a product row that is awaiting a review to the fields of
 * ShopOrderCommentAdapter.ViewHolder, and clears them on unbind. bind finds each required view by
 * id under the source view and casts it to the field's type. It fails at once if a view is missing
 * or has the wrong class.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.view.View;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

public class ShopOrderCommentAdapter$ViewHolder$$ViewBinder<T extends ShopOrderCommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The quoted field names appear only in the error raised when a lookup or cast fails.
        Object obj = source;
        target.shopOrderItemSingleImg = finder.castView((View) finder.findRequiredView(obj, R.id.shop_order_item_single_img, "field 'shopOrderItemSingleImg'"), R.id.shop_order_item_single_img, "field 'shopOrderItemSingleImg'");
        target.shopOrderItemSingleTv = finder.castView((View) finder.findRequiredView(obj, R.id.shop_order_item_single_tv, "field 'shopOrderItemSingleTv'"), R.id.shop_order_item_single_tv, "field 'shopOrderItemSingleTv'");
        target.shopOrderItemSingleLy = finder.castView((View) finder.findRequiredView(obj, R.id.shop_order_item_single_ly, "field 'shopOrderItemSingleLy'"), R.id.shop_order_item_single_ly, "field 'shopOrderItemSingleLy'");
        target.shopOrderListItemEvaluate = finder.castView((View) finder.findRequiredView(obj, R.id.shop_order_list_item_evaluate, "field 'shopOrderListItemEvaluate'"), R.id.shop_order_list_item_evaluate, "field 'shopOrderListItemEvaluate'");
    }

    /**
     * Nulls the same four fields, releasing the holder's view references.
     */
    @Override
    public void unbind(T target) {
        target.shopOrderItemSingleImg = null;
        target.shopOrderItemSingleTv = null;
        target.shopOrderItemSingleLy = null;
        target.shopOrderListItemEvaluate = null;
    }
}
