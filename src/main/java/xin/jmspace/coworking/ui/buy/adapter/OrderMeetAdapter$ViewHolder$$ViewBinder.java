/*
 * Attaches the twelve views of a meeting order list row to OrderMeetAdapter.ViewHolder. bind finds
 * each id as a required view in the source and casts it into the field of the same name. unbind
 * sets all twelve fields back to null.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import xin.jmspace.coworking.R;

public class OrderMeetAdapter$ViewHolder$$ViewBinder<T extends OrderMeetAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description naming the field, which ButterKnife uses in the failure it
   * raises when a required view is missing from the layout.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rent_hour_order_text, "field 'rentHourOrderText'");
    target.rentHourOrderText = finder.castView(view, R.id.rent_hour_order_text, "field 'rentHourOrderText'");
    view = finder.findRequiredView(source, R.id.order_number_text, "field 'orderNumberText'");
    target.orderNumberText = finder.castView(view, R.id.order_number_text, "field 'orderNumberText'");
    view = finder.findRequiredView(source, R.id.order_pay_wait, "field 'orderPayWait'");
    target.orderPayWait = finder.castView(view, R.id.order_pay_wait, "field 'orderPayWait'");
    // castView assigns the view to the field's own type, so orderImage in the layout must be a
    // UWImageView.
    view = finder.findRequiredView(source, R.id.orderImage, "field 'orderImage'");
    target.orderImage = finder.castView(view, R.id.orderImage, "field 'orderImage'");
    view = finder.findRequiredView(source, R.id.order_name_text, "field 'orderNameText'");
    target.orderNameText = finder.castView(view, R.id.order_name_text, "field 'orderNameText'");
    view = finder.findRequiredView(source, R.id.rent_hour_order_price_text, "field 'rentHourOrderPriceText'");
    target.rentHourOrderPriceText = finder.castView(view, R.id.rent_hour_order_price_text, "field 'rentHourOrderPriceText'");
    view = finder.findRequiredView(source, R.id.rent_hour_flow, "field 'rentHourFlow'");
    target.rentHourFlow = finder.castView(view, R.id.rent_hour_flow, "field 'rentHourFlow'");
    view = finder.findRequiredView(source, R.id.rent_hour_time, "field 'rentHourTime'");
    target.rentHourTime = finder.castView(view, R.id.rent_hour_time, "field 'rentHourTime'");
    view = finder.findRequiredView(source, R.id.rent_hour_order_pay_min, "field 'rentHourOrderPayMin'");
    target.rentHourOrderPayMin = finder.castView(view, R.id.rent_hour_order_pay_min, "field 'rentHourOrderPayMin'");
    view = finder.findRequiredView(source, R.id.rent_hour_order_pay_cance, "field 'rentHourOrderPayCance'");
    target.rentHourOrderPayCance = finder.castView(view, R.id.rent_hour_order_pay_cance, "field 'rentHourOrderPayCance'");
    view = finder.findRequiredView(source, R.id.rent_hour_order_pay_go, "field 'rentHourOrderPayGo'");
    target.rentHourOrderPayGo = finder.castView(view, R.id.rent_hour_order_pay_go, "field 'rentHourOrderPayGo'");
    // The pay layout wraps the cancel and pay buttons, and the adapter hides or shows it as a
    // whole.
    view = finder.findRequiredView(source, R.id.rent_hour_order_pay_lay, "field 'rentHourOrderPayLay'");
    target.rentHourOrderPayLay = finder.castView(view, R.id.rent_hour_order_pay_lay, "field 'rentHourOrderPayLay'");
  }

  /**
   * After unbind every field is null, so the holder must not be used until bind runs again.
   */
  @Override public void unbind(T target) {
    target.rentHourOrderText = null;
    target.orderNumberText = null;
    target.orderPayWait = null;
    target.orderImage = null;
    target.orderNameText = null;
    target.rentHourOrderPriceText = null;
    target.rentHourFlow = null;
    target.rentHourTime = null;
    target.rentHourOrderPayMin = null;
    target.rentHourOrderPayCance = null;
    target.rentHourOrderPayGo = null;
    target.rentHourOrderPayLay = null;
  }
}
