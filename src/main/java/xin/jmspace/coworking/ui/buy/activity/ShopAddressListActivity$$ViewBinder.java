/*
 * Binds ShopAddressListActivity's three @Bind fields to their views and sends clicks on
 * shop_address_add_tv to onAddressAddClick through a debouncing listener. findRequiredView fails
 * with the given description when an id is missing from the layout, and unbind clears the three
 * fields but leaves the listener on the view.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

public class ShopAddressListActivity$$ViewBinder<T extends ShopAddressListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shop_address_rv, "field 'shop_address_rv'");
    target.shop_address_rv = finder.castView(view, R.id.shop_address_rv, "field 'shop_address_rv'");
    view = finder.findRequiredView(source, R.id.head_title, "field 'head_title'");
    target.head_title = finder.castView(view, R.id.head_title, "field 'head_title'");
    view = finder.findRequiredView(source, R.id.ll_no_address, "field 'll_no_address'");
    target.ll_no_address = finder.castView(view, R.id.ll_no_address, "field 'll_no_address'");
    // The add button is looked up only to attach its listener; no field keeps a reference to it.
    view = finder.findRequiredView(source, R.id.shop_address_add_tv, "method 'onAddressAddClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onAddressAddClick(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.shop_address_rv = null;
    target.head_title = null;
    target.ll_no_address = null;
  }
}
