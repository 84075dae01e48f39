/*
 * Binds the eight view fields of a LongRentDeskOrderListAdapter.ViewHolder to the row views with
 * matching ids, and clears them in unbind. Each lookup is required, so a row layout without one of
 * the ids fails with the quoted field name. castView converts the found view to the field's type,
 * such as LongRentDeskOrderListView for mLrdolvGoods.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.view.View;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

public class LongRentDeskOrderListAdapter$ViewHolder$$ViewBinder<T extends LongRentDeskOrderListAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_workstage_name, "field 'mTvWorkstageName'");
    target.mTvWorkstageName = finder.castView(view, R.id.tv_workstage_name, "field 'mTvWorkstageName'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'mTvOrderStatus'");
    target.mTvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'mTvOrderStatus'");
    view = finder.findRequiredView(source, R.id.lrdolv_goods, "field 'mLrdolvGoods'");
    target.mLrdolvGoods = finder.castView(view, R.id.lrdolv_goods, "field 'mLrdolvGoods'");
    view = finder.findRequiredView(source, R.id.rent_hour_order_pay_price, "field 'mRentHourOrderPayPrice'");
    target.mRentHourOrderPayPrice = finder.castView(view, R.id.rent_hour_order_pay_price, "field 'mRentHourOrderPayPrice'");
    view = finder.findRequiredView(source, R.id.rent_hour_order_pay_min, "field 'mRentHourOrderPayMin'");
    target.mRentHourOrderPayMin = finder.castView(view, R.id.rent_hour_order_pay_min, "field 'mRentHourOrderPayMin'");
    view = finder.findRequiredView(source, R.id.rent_hour_order_pay_cance, "field 'mRentHourOrderPayCancel'");
    target.mRentHourOrderPayCancel = finder.castView(view, R.id.rent_hour_order_pay_cance, "field 'mRentHourOrderPayCancel'");
    view = finder.findRequiredView(source, R.id.rent_hour_order_pay_go, "field 'mRentHourOrderPayGo'");
    target.mRentHourOrderPayGo = finder.castView(view, R.id.rent_hour_order_pay_go, "field 'mRentHourOrderPayGo'");
    // The layout found here is the pay bar that LongRentDeskOrderListAdapter.onBindItem shows or
    // hides through isPayable.
    view = finder.findRequiredView(source, R.id.rent_hour_order_pay_lay, "field 'mRentHourOrderPayLay'");
    target.mRentHourOrderPayLay = finder.castView(view, R.id.rent_hour_order_pay_lay, "field 'mRentHourOrderPayLay'");
  }

  @Override
  public void unbind(T target) {
    // After unbind every field is null, so the holder must not be filled with data until bind runs
    // again.
    target.mTvWorkstageName = null;
    target.mTvOrderStatus = null;
    target.mLrdolvGoods = null;
    target.mRentHourOrderPayPrice = null;
    target.mRentHourOrderPayMin = null;
    target.mRentHourOrderPayCancel = null;
    target.mRentHourOrderPayGo = null;
    target.mRentHourOrderPayLay = null;
  }
}
