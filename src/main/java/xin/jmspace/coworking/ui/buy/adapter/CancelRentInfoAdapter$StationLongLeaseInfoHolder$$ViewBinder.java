/*
 * Attaches the eight views of a cancelled-lease row holder to their fields: image, price, title,
 * station type, count, spec, check-details text and bottom divider. bind reads each required view
 * from the source by id and casts it to the field's declared class. A layout that lacks one of
 * these ids, or uses another view class, therefore fails during binding rather than later in
 * onBindViewHolder. unbind sets the same eight fields to null.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.lanlarex.www.utils.imageloader.UWImageView;

import xin.jmspace.coworking.R;

public class CancelRentInfoAdapter$StationLongLeaseInfoHolder$$ViewBinder<T extends CancelRentInfoAdapter.StationLongLeaseInfoHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The image field is declared as the library's UWImageView, so the view with this id must be
    // of that class for the cast to work.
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
    view = finder.findRequiredView(source, R.id.tv_check_details, "field 'mTvCheckDetails'");
    target.mTvCheckDetails = finder.castView(view, R.id.tv_check_details, "field 'mTvCheckDetails'");
    // The divider field keeps its underscored name; the adapter shows or hides it per row.
    view = finder.findRequiredView(source, R.id.bottom_divider, "field 'bottom_divider'");
    target.bottom_divider = finder.castView(view, R.id.bottom_divider, "field 'bottom_divider'");
  }

  @Override
  public void unbind(T target) {
    target.mLongOrderDetailItemImg = null;
    target.mLongOrderDetailItemPrice = null;
    target.mRentOrderDetailItemTitle = null;
    target.mRentStationType = null;
    target.mRentOrderDetailItemNum = null;
    target.mRentOrderDetailItemSpec = null;
    target.mTvCheckDetails = null;
    target.bottom_divider = null;
  }
}
