/*
 * Binds the five views of one refund item row into the item holder and clears them on unbind: an
 * image view of the library's UWImageView type and four TextViews. The lookups run in the holder's
 * constructor via ButterKnife.bind.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.lanlarex.www.utils.imageloader.UWImageView;

import xin.jmspace.coworking.R;

public class RentRefundOrderDetailAdapter$ViewItemHolder$$ViewBinder<T extends RentRefundOrderDetailAdapter.ViewItemHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups are by id under source. An id missing from the item layout makes findRequiredView
   * throw, and the field is named in the message.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.mOrderImage = finder.castView((View) finder.findRequiredView(source, R.id.orderImage, "field 'mOrderImage'"), R.id.orderImage, "field 'mOrderImage'");
    target.mOrderNameText = finder.castView((View) finder.findRequiredView(source, R.id.order_name_text, "field 'mOrderNameText'"), R.id.order_name_text, "field 'mOrderNameText'");
    target.mRentHourOrderPriceText = finder.castView((View) finder.findRequiredView(source, R.id.rent_hour_order_price_text, "field 'mRentHourOrderPriceText'"), R.id.rent_hour_order_price_text, "field 'mRentHourOrderPriceText'");
    target.mRentHourFlow = finder.castView((View) finder.findRequiredView(source, R.id.rent_hour_flow, "field 'mRentHourFlow'"), R.id.rent_hour_flow, "field 'mRentHourFlow'");
    target.mRentHourTime = finder.castView((View) finder.findRequiredView(source, R.id.rent_hour_time, "field 'mRentHourTime'"), R.id.rent_hour_time, "field 'mRentHourTime'");
  }

  /**
   * Drops all five references so the holder keeps no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mOrderImage = null;
    target.mOrderNameText = null;
    target.mRentHourOrderPriceText = null;
    target.mRentHourFlow = null;
    target.mRentHourTime = null;
  }
}
