/*
 * Binds seven views of the product detail screen into the activity's fields and wires three of
 * them to handlers: the share view to onShareClick, the cart icon to onCartClick and the add
 * button to onAddClick. Every lookup uses findRequiredView, so a layout missing any of these ids
 * makes binding fail at once instead of leaving a null field. unbind nulls exactly the seven
 * fields set here.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

public class ShopDetailActivity$$ViewBinder<T extends ShopDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.head_title, "field 'mHeadTitle'");
        target.mHeadTitle = finder.castView(view, R.id.head_title, "field 'mHeadTitle'");
        // The description names both the field and the handler, so this single lookup serves both.
        view = finder.findRequiredView(source, R.id.title_share, "field 'mTitleShare' and method 'onShareClick'");
        // mTitleShare is declared as a plain View, so it is assigned without castView.
        target.mTitleShare = view;
        // ButterKnife's DebouncingOnClickListener ignores rapid repeat taps, so a double tap
        // cannot open the share screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.sku_bottom_car, "field 'mSkuBottomCar' and method 'onCartClick'");
        target.mSkuBottomCar = finder.castView(view, R.id.sku_bottom_car, "field 'mSkuBottomCar'");
        // The cart icon both fills mSkuBottomCar and opens the cart through onCartClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCartClick(p0);
            }
        });
        // The badge, the bottom bar and the tip text are bound as fields only, with no click
        // handling.
        view = finder.findRequiredView(source, R.id.shopping_cart_number, "field 'mShoppingCartNumber'");
        target.mShoppingCartNumber = finder.castView(view, R.id.shopping_cart_number, "field 'mShoppingCartNumber'");
        view = finder.findRequiredView(source, R.id.sku_shop_add, "field 'mSkuShopAdd' and method 'onAddClick'");
        target.mSkuShopAdd = finder.castView(view, R.id.sku_shop_add, "field 'mSkuShopAdd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.sku_bottom_rl, "field 'skuBottomRl'");
        target.skuBottomRl = finder.castView(view, R.id.sku_bottom_rl, "field 'skuBottomRl'");
        view = finder.findRequiredView(source, R.id.activity_shop_detail_tip, "field 'mActivityShopDetailTip'");
        target.mActivityShopDetailTip = finder.castView(view, R.id.activity_shop_detail_tip, "field 'mActivityShopDetailTip'");
    }

    @Override
    public void unbind(T target) {
        target.mHeadTitle = null;
        target.mTitleShare = null;
        target.mSkuBottomCar = null;
        target.mShoppingCartNumber = null;
        target.mSkuShopAdd = null;
        target.skuBottomRl = null;
        target.mActivityShopDetailTip = null;
    }
}
