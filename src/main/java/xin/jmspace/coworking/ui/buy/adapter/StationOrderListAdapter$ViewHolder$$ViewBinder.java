/*
 * Connects each field of StationOrderListAdapter.ViewHolder to its view inside an inflated order
 * row, and releases those references again. The ViewHolder constructor calls
 * ButterKnife.bind(this, itemView). ButterKnife finds this class by its name and calls bind with
 * itemView as source. bind looks up every id under source through the finder and assigns the
 * result to the matching field. unbind sets the same thirteen fields back to null, so the holder
 * no longer references the row's views.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.view.View;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

public class StationOrderListAdapter$ViewHolder$$ViewBinder<T extends StationOrderListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first requires the view with that id to exist under source, then casts it
   * to the type of the field it is assigned to. The quoted field name is the text the finder puts
   * in its error when the view is missing or has the wrong type. Every pair writes a different
   * field, so their order has no effect.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.rent_hour_order_text, "field 'mRentHourOrderText'");
    target.mRentHourOrderText = finder.castView(view, R.id.rent_hour_order_text, "field 'mRentHourOrderText'");
    view = (View) finder.findRequiredView(source, R.id.order_number_text, "field 'mOrderNumberText'");
    target.mOrderNumberText = finder.castView(view, R.id.order_number_text, "field 'mOrderNumberText'");
    view = (View) finder.findRequiredView(source, R.id.order_pay_wait, "field 'mOrderPayWait'");
    target.mOrderPayWait = finder.castView(view, R.id.order_pay_wait, "field 'mOrderPayWait'");
    view = (View) finder.findRequiredView(source, R.id.orderImage, "field 'mOrderImage'");
    target.mOrderImage = finder.castView(view, R.id.orderImage, "field 'mOrderImage'");
    view = (View) finder.findRequiredView(source, R.id.order_name_text, "field 'mOrderNameText'");
    target.mOrderNameText = finder.castView(view, R.id.order_name_text, "field 'mOrderNameText'");
    view = (View) finder.findRequiredView(source, R.id.rent_hour_order_price_text, "field 'mRentHourOrderPriceText'");
    target.mRentHourOrderPriceText = finder.castView(view, R.id.rent_hour_order_price_text, "field 'mRentHourOrderPriceText'");
    view = (View) finder.findRequiredView(source, R.id.rent_hour_flow, "field 'mRentHourFlow'");
    target.mRentHourFlow = finder.castView(view, R.id.rent_hour_flow, "field 'mRentHourFlow'");
    view = (View) finder.findRequiredView(source, R.id.rent_hour_time, "field 'mRentHourTime'");
    target.mRentHourTime = finder.castView(view, R.id.rent_hour_time, "field 'mRentHourTime'");
    view = (View) finder.findRequiredView(source, R.id.rent_hour_order_pay_min, "field 'mRentHourOrderPayMin'");
    target.mRentHourOrderPayMin = finder.castView(view, R.id.rent_hour_order_pay_min, "field 'mRentHourOrderPayMin'");
    view = (View) finder.findRequiredView(source, R.id.rent_hour_order_pay_price, "field 'mRentHourOrderPayPrice'");
    target.mRentHourOrderPayPrice = finder.castView(view, R.id.rent_hour_order_pay_price, "field 'mRentHourOrderPayPrice'");
    // The id is spelled rent_hour_order_pay_cance, and it must match the layout resource exactly
    // as written, whatever the field is called.
    view = (View) finder.findRequiredView(source, R.id.rent_hour_order_pay_cance, "field 'mRentHourOrderPayCancel'");
    target.mRentHourOrderPayCancel = finder.castView(view, R.id.rent_hour_order_pay_cance, "field 'mRentHourOrderPayCancel'");
    view = (View) finder.findRequiredView(source, R.id.rent_hour_order_pay_go, "field 'mRentHourOrderPayGo'");
    target.mRentHourOrderPayGo = finder.castView(view, R.id.rent_hour_order_pay_go, "field 'mRentHourOrderPayGo'");
    view = (View) finder.findRequiredView(source, R.id.rent_hour_order_pay_lay, "field 'mRentHourOrderPayLay'");
    target.mRentHourOrderPayLay = finder.castView(view, R.id.rent_hour_order_pay_lay, "field 'mRentHourOrderPayLay'");
  }

  /**
   * After this runs, every view field of the holder is null, so onBindItem would throw
   * NullPointerException on the first setText if it were called with this holder.
   */
  @Override public void unbind(T target) {
    target.mRentHourOrderText = null;
    target.mOrderNumberText = null;
    target.mOrderPayWait = null;
    target.mOrderImage = null;
    target.mOrderNameText = null;
    target.mRentHourOrderPriceText = null;
    target.mRentHourFlow = null;
    target.mRentHourTime = null;
    target.mRentHourOrderPayMin = null;
    target.mRentHourOrderPayPrice = null;
    target.mRentHourOrderPayCancel = null;
    target.mRentHourOrderPayGo = null;
    target.mRentHourOrderPayLay = null;
  }
}
