/*
 * Fills the twelve view fields of an OrderStationAdapter row holder from an inflated row layout,
 * and clears them again. bind looks up each id in source through the finder, casts the found view
 * to the field's declared type and stores it on target. unbind sets the same fields to null. The
 * holder's constructor calls ButterKnife.bind, which runs this binder, so every field is set
 * before getView writes to it.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.view.View;

import xin.jmspace.coworking.R;

public class OrderStationAdapter$ViewHolder$$ViewBinder<T extends OrderStationAdapter.ViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is required. If an id is absent from the layout, findRequiredView throws an
     * exception naming the field from the description string. castView likewise fails when the
     * view's class does not match the field type. A layout change that drops or retypes one of
     * these ids therefore breaks binding as soon as a row is created, not later in getView. The
     * single local view is reused, and each pair of calls finds and then casts one id.
     */
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rent_hour_order_text, "field 'rentHourOrderText'");
        target.rentHourOrderText = finder.castView(view, R.id.rent_hour_order_text, "field 'rentHourOrderText'");
        view = finder.findRequiredView(source, R.id.order_number_text, "field 'orderNumberText'");
        target.orderNumberText = finder.castView(view, R.id.order_number_text, "field 'orderNumberText'");
        view = finder.findRequiredView(source, R.id.order_pay_wait, "field 'orderPayWait'");
        target.orderPayWait = finder.castView(view, R.id.order_pay_wait, "field 'orderPayWait'");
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
        view = finder.findRequiredView(source, R.id.rent_hour_order_pay_lay, "field 'rentHourOrderPayLay'");
        target.rentHourOrderPayLay = finder.castView(view, R.id.rent_hour_order_pay_lay, "field 'rentHourOrderPayLay'");
    }

    /**
     * Drops every reference taken in bind so the holder no longer keeps the row's views alive. A
     * field added to bind needs a matching line here, or it keeps pointing at the old views.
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
