/*
 * Binds the views of the SKU popup layout to the fields of a SKUPopWin and attaches click handlers
 * to four of them. bind looks up each view by id through ButterKnife's Finder and casts it to the
 * field's type. For the close, cart, add and image views it also attaches a listener that passes
 * the click to the matching SKUPopWin method. unbind later sets the same eleven fields back to
 * null.
 */
package xin.jmspace.coworking.ui.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.lanlarex.www.utils.imageloader.UWImageView;

import xin.jmspace.coworking.R;

public class SKUPopWin$$ViewBinder<T extends SKUPopWin> implements ButterKnife.ViewBinder<T> {

    /**
     * Each of the four listener classes keeps the popup it was created for and forwards one click
     * to one handler. DebouncingOnClickListener delivers clicks through doClick rather than
     * onClick.
     */
    class CloseClickListener extends DebouncingOnClickListener {
        final SKUPopWin target;

        CloseClickListener(SKUPopWin target) {
            this.target = target;
        }

        @Override
        public void doClick(View p0) {
            this.target.onCloseClick(p0);
        }
    }

    class CartClickListener extends DebouncingOnClickListener {
        final SKUPopWin target;

        CartClickListener(SKUPopWin target) {
            this.target = target;
        }

        @Override
        public void doClick(View p0) {
            this.target.onCartClick(p0);
        }
    }

    class AddClickListener extends DebouncingOnClickListener {
        final SKUPopWin target;

        AddClickListener(SKUPopWin target) {
            this.target = target;
        }

        @Override
        public void doClick(View p0) {
            this.target.onAddClick(p0);
        }
    }

    /**
     * The view argument is dropped because onSkuImgClick takes no parameter.
     */
    class ImageClickListener extends DebouncingOnClickListener {
        final SKUPopWin target;

        ImageClickListener(SKUPopWin target) {
            this.target = target;
        }

        @Override
        public void doClick(View p0) {
            this.target.onSkuImgClick();
        }
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails when the id is absent from the source, and the quoted description
        // names the field in that error. castView then checks that the view matches the field's
        // type.
        target.shopSkuMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.shop_sku_money, "field 'shopSkuMoney'"), R.id.shop_sku_money, "field 'shopSkuMoney'");
        target.skuTvCheckOrNo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.sku_tv_check_or_no, "field 'skuTvCheckOrNo'"), R.id.sku_tv_check_or_no, "field 'skuTvCheckOrNo'");
        // For views that also carry a click handler, the found view is kept in a local variable.
        // The listener can then be attached to that same instance after the cast.
        View view = (View) finder.findRequiredView(source, R.id.shop_sku_close, "field 'shopSkuClose' and method 'onCloseClick'");
        target.shopSkuClose = (ImageView) finder.castView(view, R.id.shop_sku_close, "field 'shopSkuClose'");
        view.setOnClickListener(new CloseClickListener(target));
        target.spuList = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.spu_list, "field 'spuList'"), R.id.spu_list, "field 'spuList'");
        target.skuItemNumTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.sku_item_num_tv, "field 'skuItemNumTv'"), R.id.sku_item_num_tv, "field 'skuItemNumTv'");
        target.skuAmount = (NumAddAndSub) finder.castView((View) finder.findRequiredView(source, R.id.sku_amount, "field 'skuAmount'"), R.id.sku_amount, "field 'skuAmount'");
        view = (View) finder.findRequiredView(source, R.id.sku_bottom_car, "field 'skuBottomCar' and method 'onCartClick'");
        target.skuBottomCar = (ImageView) finder.castView(view, R.id.sku_bottom_car, "field 'skuBottomCar'");
        view.setOnClickListener(new CartClickListener(target));
        target.shoppingCartNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.shopping_cart_number, "field 'shoppingCartNumber'"), R.id.shopping_cart_number, "field 'shoppingCartNumber'");
        view = (View) finder.findRequiredView(source, R.id.sku_shop_add, "field 'skuShopAdd' and method 'onAddClick'");
        target.skuShopAdd = (Button) finder.castView(view, R.id.sku_shop_add, "field 'skuShopAdd'");
        view.setOnClickListener(new AddClickListener(target));
        view = (View) finder.findRequiredView(source, R.id.sku_img, "field 'skuImg' and method 'onSkuImgClick'");
        target.skuImg = (UWImageView) finder.castView(view, R.id.sku_img, "field 'skuImg'");
        view.setOnClickListener(new ImageClickListener(target));
        target.mSkuItemNumLimit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.sku_item_num_limit, "field 'mSkuItemNumLimit'"), R.id.sku_item_num_limit, "field 'mSkuItemNumLimit'");
    }

    /**
     * Only the field references are cleared. The listeners attached in bind stay on their views.
     */
    @Override
    public void unbind(T target) {
        target.shopSkuMoney = null;
        target.skuTvCheckOrNo = null;
        target.shopSkuClose = null;
        target.spuList = null;
        target.skuItemNumTv = null;
        target.skuAmount = null;
        target.skuBottomCar = null;
        target.shoppingCartNumber = null;
        target.skuShopAdd = null;
        target.skuImg = null;
        target.mSkuItemNumLimit = null;
    }
}
