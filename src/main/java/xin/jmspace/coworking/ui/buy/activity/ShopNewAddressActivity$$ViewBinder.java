/*
 * Connects the address-form activity to its layout by looking up each required view by id in the
 * source, casting it into the matching field on the target, and attaching listeners. The two sex
 * checkboxes forward check changes to onSexChanged, while the city field and the header's right
 * button forward debounced clicks to onCityClick and onCompleteClick. unbind later clears every
 * field that bind filled.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import xin.jmspace.coworking.R;

/**
 * The type parameter lets the same binder fill fields on ShopNewAddressActivity or any subclass of
 * it.
 */
public class ShopNewAddressActivity$$ViewBinder<T extends ShopNewAddressActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    // A single local is reused for each lookup, so every listener must be attached right after its
    // own findRequiredView and before view is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.head_title, "field 'mHeadTitle'");
    target.mHeadTitle = finder.castView(view, R.id.head_title, "field 'mHeadTitle'");
    view = finder.findRequiredView(source, R.id.shop_new_address_name, "field 'mShopNewAddressName'");
    target.mShopNewAddressName = finder.castView(view, R.id.shop_new_address_name, "field 'mShopNewAddressName'");
    // The male and female checkboxes both call the same onSexChanged method, which tells them
    // apart by comparing the button argument against the bound fields.
    view = finder.findRequiredView(source, R.id.shop_new_address_male, "field 'mShopNewAddressMale' and method 'onSexChanged'");
    target.mShopNewAddressMale = finder.castView(view, R.id.shop_new_address_male, "field 'mShopNewAddressMale'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          target.onSexChanged(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.shop_new_address_female, "field 'mShopNewAddressFemale' and method 'onSexChanged'");
    target.mShopNewAddressFemale = finder.castView(view, R.id.shop_new_address_female, "field 'mShopNewAddressFemale'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          target.onSexChanged(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.shop_new_address_phone, "field 'mShopNewAddressPhone'");
    target.mShopNewAddressPhone = finder.castView(view, R.id.shop_new_address_phone, "field 'mShopNewAddressPhone'");
    view = finder.findRequiredView(source, R.id.shop_new_address_city, "field 'mShopNewAddressCity' and method 'onCityClick'");
    target.mShopNewAddressCity = finder.castView(view, R.id.shop_new_address_city, "field 'mShopNewAddressCity'");
    // DebouncingOnClickListener ignores further clicks until its posted reset runs, so a quick
    // double tap on the city field opens only one picker.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onCityClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.shop_new_address_address, "field 'mShopNewAddressAddress'");
    target.mShopNewAddressAddress = finder.castView(view, R.id.shop_new_address_address, "field 'mShopNewAddressAddress'");
    view = finder.findRequiredView(source, R.id.shop_new_address_toggle_btn, "field 'mShopNewAddressToggleBtn'");
    target.mShopNewAddressToggleBtn = finder.castView(view, R.id.shop_new_address_toggle_btn, "field 'mShopNewAddressToggleBtn'");
    view = finder.findRequiredView(source, R.id.shop_new_address_default, "field 'mShopNewAddressDefault'");
    target.mShopNewAddressDefault = finder.castView(view, R.id.shop_new_address_default, "field 'mShopNewAddressDefault'");
    // The header's right button submits the form; the debounce here works together with the button
    // being disabled inside onCompleteClick to hold back repeat submissions.
    view = finder.findRequiredView(source, R.id.head_right, "field 'mHeadRight' and method 'onCompleteClick'");
    target.mHeadRight = finder.castView(view, R.id.head_right, "field 'mHeadRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onCompleteClick(p0);
        }
      });
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.mHeadTitle = null;
    target.mShopNewAddressName = null;
    target.mShopNewAddressMale = null;
    target.mShopNewAddressFemale = null;
    target.mShopNewAddressPhone = null;
    target.mShopNewAddressCity = null;
    target.mShopNewAddressAddress = null;
    target.mShopNewAddressToggleBtn = null;
    target.mShopNewAddressDefault = null;
    target.mHeadRight = null;
  }
}
