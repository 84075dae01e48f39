/*
 * Binds the eight view fields of a StationLongLeaseInfoHolder to the views with matching ids under
 * a source view, and clears them again. bind looks up each id through the Finder and casts it to
 * the field's type. unbind sets every field back to null, so bind must run before the holder's
 * fields are read.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.view.View;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

public class CancelRentListInnerAdapter$StationLongLeaseInfoHolder$$ViewBinder<T extends CancelRentListInnerAdapter.StationLongLeaseInfoHolder>
    implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each id is looked up as required, so a layout missing any one of them makes findRequiredView
    // fail with the quoted field description instead of leaving a null field. castView then
    // converts the found View to the declared field type, for example UWImageView for
    // mLongOrderDetailItemImg or RelativeLayout for inner_layout.
    View view;
    view = finder.findRequiredView(source, R.id.long_order_detail_item_img, "field 'mLongOrderDetailItemImg'");
    target.mLongOrderDetailItemImg = finder.castView(view, R.id.long_order_detail_item_img, "field 'mLongOrderDetailItemImg'");
    view = finder.findRequiredView(source, R.id.long_order_detail_item_price, "field 'mLongOrderDetailItemPrice'");
    target.mLongOrderDetailItemPrice = finder.castView(view, R.id.long_order_detail_item_price, "field 'mLongOrderDetailItemPrice'");
    view = finder.findRequiredView(source, R.id.rent_order_detail_item_title, "field 'mRentOrderDetailItemTitle'");
    target.mRentOrderDetailItemTitle = finder.castView(view, R.id.rent_order_detail_item_title, "field 'mRentOrderDetailItemTitle'");
    view = finder.findRequiredView(source, R.id.rent_station_type, "field 'mRentStationType'");
    target.mRentStationType = finder.castView(view, R.id.rent_station_type, "field 'mRentStationType'");
    view = finder.findRequiredView(source, R.id.rent_order_detail_item_num, "field 'mRentOrderDetailItemNum'");
    target.mRentOrderDetailItemNum = finder.castView(view, R.id.rent_order_detail_item_num, "field 'mRentOrderDetailItemNum'");
    view = finder.findRequiredView(source, R.id.rent_order_detail_item_spec, "field 'mRentOrderDetailItemSpec'");
    target.mRentOrderDetailItemSpec = finder.castView(view, R.id.rent_order_detail_item_spec, "field 'mRentOrderDetailItemSpec'");
    view = finder.findRequiredView(source, R.id.inner_layout, "field 'inner_layout'");
    target.inner_layout = finder.castView(view, R.id.inner_layout, "field 'inner_layout'");
    view = finder.findRequiredView(source, R.id.bottom_divider, "field 'bottom_divider'");
    target.bottom_divider = finder.castView(view, R.id.bottom_divider, "field 'bottom_divider'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field drops the holder's references to the inflated views, so after this call
    // any read of these fields gives null until bind runs again.
    target.mLongOrderDetailItemImg = null;
    target.mLongOrderDetailItemPrice = null;
    target.mRentOrderDetailItemTitle = null;
    target.mRentStationType = null;
    target.mRentOrderDetailItemNum = null;
    target.mRentOrderDetailItemSpec = null;
    target.inner_layout = null;
    target.bottom_divider = null;
  }
}
