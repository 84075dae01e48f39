/*
 * Wires the seven TextView fields of ShopAddressAdapter.ShopAddressHolder to their views, and
 * clears them again. bind looks up each view by its resource id in source through the ButterKnife
 * Finder, casts it to TextView and stores it on the holder. unbind sets the same fields back to
 * null. ButterKnife.bind in the holder's constructor is what runs bind for each new item view.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

public class ShopAddressAdapter$ShopAddressHolder$$ViewBinder<T extends ShopAddressAdapter.ShopAddressHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the id is absent from the layout,
    // so a renamed id in shop_address_rv_item surfaces as soon as the holder is created.
    view = finder.findRequiredView(source, R.id.shop_address_rv_item_name, "field 'mShopAddressRvItemName'");
    target.mShopAddressRvItemName = finder.<TextView>castView(view, R.id.shop_address_rv_item_name, "field 'mShopAddressRvItemName'");
    view = finder.findRequiredView(source, R.id.shop_address_rv_item_sex, "field 'mShopAddressRvItemSex'");
    target.mShopAddressRvItemSex = finder.<TextView>castView(view, R.id.shop_address_rv_item_sex, "field 'mShopAddressRvItemSex'");
    view = finder.findRequiredView(source, R.id.shop_address_rv_item_tel, "field 'mShopAddressRvItemTel'");
    target.mShopAddressRvItemTel = finder.<TextView>castView(view, R.id.shop_address_rv_item_tel, "field 'mShopAddressRvItemTel'");
    view = finder.findRequiredView(source, R.id.shop_address_list_location, "field 'mShopAddressListLocation'");
    target.mShopAddressListLocation = finder.<TextView>castView(view, R.id.shop_address_list_location, "field 'mShopAddressListLocation'");
    view = finder.findRequiredView(source, R.id.shop_address_list_edit, "field 'mShopAddressListEdit'");
    target.mShopAddressListEdit = finder.<TextView>castView(view, R.id.shop_address_list_edit, "field 'mShopAddressListEdit'");
    view = finder.findRequiredView(source, R.id.shop_address_list_delete, "field 'mShopAddressListDelete'");
    target.mShopAddressListDelete = finder.<TextView>castView(view, R.id.shop_address_list_delete, "field 'mShopAddressListDelete'");
    view = finder.findRequiredView(source, R.id.shop_address_default, "field 'shopAddressDefault'");
    target.shopAddressDefault = finder.<TextView>castView(view, R.id.shop_address_default, "field 'shopAddressDefault'");
  }

  /**
   * Dropping the references lets the views be released; any later access to these fields returns
   * null.
   */
  @Override public void unbind(T target) {
    target.mShopAddressRvItemName = null;
    target.mShopAddressRvItemSex = null;
    target.mShopAddressRvItemTel = null;
    target.mShopAddressListLocation = null;
    target.mShopAddressListEdit = null;
    target.mShopAddressListDelete = null;
    target.shopAddressDefault = null;
  }
}
