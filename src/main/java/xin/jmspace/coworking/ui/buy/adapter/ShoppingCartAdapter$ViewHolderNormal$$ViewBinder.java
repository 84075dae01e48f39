/*
 * Fills the fifteen view fields of an available-item cart row holder from its inflated layout, and
 * nulls all of them in unbind. The holder's constructor calls ButterKnife.bind, which runs this
 * bind, so every field is set before the adapter uses the holder. Each pair of calls first looks a
 * view up by id, then casts it to the field's declared type. The quoted field name describes the
 * field in the failure raised when the id is missing or the view has another type.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.view.View;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

public class ShoppingCartAdapter$ViewHolderNormal$$ViewBinder<T extends ShoppingCartAdapter.ViewHolderNormal> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The checkbox and image are bound first; the adapter sets both of them for the normal and
        // the edit layout alike.
        view = finder.findRequiredView(source, R.id.item_cb, "field 'mItemCb'");
        target.mItemCb = finder.castView(view, R.id.item_cb, "field 'mItemCb'");
        view = finder.findRequiredView(source, R.id.imageView2, "field 'mImageView2'");
        target.mImageView2 = finder.castView(view, R.id.imageView2, "field 'mImageView2'");
        view = finder.findRequiredView(source, R.id.shop_tv_price, "field 'mShopTvPrice'");
        target.mShopTvPrice = finder.castView(view, R.id.shop_tv_price, "field 'mShopTvPrice'");
        view = finder.findRequiredView(source, R.id.shop_tv_amount, "field 'mShopTvAmount'");
        target.mShopTvAmount = finder.castView(view, R.id.shop_tv_amount, "field 'mShopTvAmount'");
        view = finder.findRequiredView(source, R.id.shop_cart_price_ll, "field 'mShopCartPriceLl'");
        target.mShopCartPriceLl = finder.castView(view, R.id.shop_cart_price_ll, "field 'mShopCartPriceLl'");
        view = finder.findRequiredView(source, R.id.shop_tv_name, "field 'mShopTvName'");
        target.mShopTvName = finder.castView(view, R.id.shop_tv_name, "field 'mShopTvName'");
        view = finder.findRequiredView(source, R.id.shop_tv_sku, "field 'mShopTvSku'");
        target.mShopTvSku = finder.castView(view, R.id.shop_tv_sku, "field 'mShopTvSku'");
        view = finder.findRequiredView(source, R.id.tv_stockLeft, "field 'mTvStockLeft'");
        target.mTvStockLeft = finder.castView(view, R.id.tv_stockLeft, "field 'mTvStockLeft'");
        // This container and mShopCartItemEdit (bound last) hold the two alternative layouts of
        // one row. The adapter shows one and sets the other to GONE according to its edit-mode
        // flag.
        view = finder.findRequiredView(source, R.id.shop_cart_item_normal, "field 'mShopCartItemNormal'");
        target.mShopCartItemNormal = finder.castView(view, R.id.shop_cart_item_normal, "field 'mShopCartItemNormal'");
        view = finder.findRequiredView(source, R.id.shop_car_size_image, "field 'mShopCarSizeImage'");
        target.mShopCarSizeImage = finder.castView(view, R.id.shop_car_size_image, "field 'mShopCarSizeImage'");
        // The SKU text, SKU row, add/subtract widget and second stock message bound from here on
        // are the parts the adapter fills for the edit layout.
        view = finder.findRequiredView(source, R.id.shop_cart_sku_tv, "field 'mShopCartSkuTv'");
        target.mShopCartSkuTv = finder.castView(view, R.id.shop_cart_sku_tv, "field 'mShopCartSkuTv'");
        view = finder.findRequiredView(source, R.id.shop_cart_sku_edit, "field 'mShopCartSkuEdit'");
        target.mShopCartSkuEdit = finder.castView(view, R.id.shop_cart_sku_edit, "field 'mShopCartSkuEdit'");
        view = finder.findRequiredView(source, R.id.shop_car_add_sub_view, "field 'mShopCarAddSubView'");
        target.mShopCarAddSubView = finder.castView(view, R.id.shop_car_add_sub_view, "field 'mShopCarAddSubView'");
        view = finder.findRequiredView(source, R.id.tv_stockLeft2, "field 'mTvStockLeft2'");
        target.mTvStockLeft2 = finder.castView(view, R.id.tv_stockLeft2, "field 'mTvStockLeft2'");
        view = finder.findRequiredView(source, R.id.shop_cart_item_edit, "field 'mShopCartItemEdit'");
        target.mShopCartItemEdit = finder.castView(view, R.id.shop_cart_item_edit, "field 'mShopCartItemEdit'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is nulled here, in the same order, so the holder keeps no
        // reference to the row's views.
        target.mItemCb = null;
        target.mImageView2 = null;
        target.mShopTvPrice = null;
        target.mShopTvAmount = null;
        target.mShopCartPriceLl = null;
        target.mShopTvName = null;
        target.mShopTvSku = null;
        target.mTvStockLeft = null;
        target.mShopCartItemNormal = null;
        target.mShopCarSizeImage = null;
        target.mShopCartSkuTv = null;
        target.mShopCartSkuEdit = null;
        target.mShopCarAddSubView = null;
        target.mTvStockLeft2 = null;
        target.mShopCartItemEdit = null;
    }
}
