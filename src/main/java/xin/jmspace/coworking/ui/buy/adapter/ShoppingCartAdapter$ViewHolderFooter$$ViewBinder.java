/*
 * Finds the footer's clear-invalid button by id, casts it to the holder's field type and stores it
 * on the holder. unbind drops that reference again.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.view.View;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

public class ShoppingCartAdapter$ViewHolderFooter$$ViewBinder<T extends ShoppingCartAdapter.ViewHolderFooter> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.shop_car_edit_clear_invalid, "field 'mShopCarEditClearInvalid'");
        target.mShopCarEditClearInvalid = finder.castView(view, R.id.shop_car_edit_clear_invalid, "field 'mShopCarEditClearInvalid'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the field lets the holder stop holding on to the view once it is unbound.
        target.mShopCarEditClearInvalid = null;
    }
}
