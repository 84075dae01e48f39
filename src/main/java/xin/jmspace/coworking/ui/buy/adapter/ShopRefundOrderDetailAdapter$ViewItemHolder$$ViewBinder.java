/*
 * Fills the five view fields of a ShopRefundOrderDetailAdapter.ViewItemHolder from a row layout
 * and clears them again. bind looks up each view by its resource id in source through the finder,
 * which treats every one as required, and casts it to the field's type. unbind nulls the same five
 * fields so the holder no longer references the row's views. bind must run before the holder's
 * fields are read.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.lanlarex.www.utils.imageloader.UWImageView;

import xin.jmspace.coworking.R;

public class ShopRefundOrderDetailAdapter$ViewItemHolder$$ViewBinder<T extends ShopRefundOrderDetailAdapter.ViewItemHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The last string argument names the field, so a failed lookup or cast can report which
        // field it was for.
        target.mShopOrderDetailItemImg = (UWImageView) finder.castView((View) finder.findRequiredView(source, R.id.shop_order_detail_item_img, "field 'mShopOrderDetailItemImg'"), R.id.shop_order_detail_item_img, "field 'mShopOrderDetailItemImg'");
        target.mShopOrderDetailItemPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.shop_order_detail_item_price, "field 'mShopOrderDetailItemPrice'"), R.id.shop_order_detail_item_price, "field 'mShopOrderDetailItemPrice'");
        target.mShopOrderDetailItemTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.shop_order_detail_item_title, "field 'mShopOrderDetailItemTitle'"), R.id.shop_order_detail_item_title, "field 'mShopOrderDetailItemTitle'");
        target.mShopOrderDetailItemNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.shop_order_detail_item_num, "field 'mShopOrderDetailItemNum'"), R.id.shop_order_detail_item_num, "field 'mShopOrderDetailItemNum'");
        target.mShopOrderDetailItemSpec = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.shop_order_detail_item_spec, "field 'mShopOrderDetailItemSpec'"), R.id.shop_order_detail_item_spec, "field 'mShopOrderDetailItemSpec'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields set in bind; a field added to one method must be added to the
        // other.
        target.mShopOrderDetailItemImg = null;
        target.mShopOrderDetailItemPrice = null;
        target.mShopOrderDetailItemTitle = null;
        target.mShopOrderDetailItemNum = null;
        target.mShopOrderDetailItemSpec = null;
    }
}
