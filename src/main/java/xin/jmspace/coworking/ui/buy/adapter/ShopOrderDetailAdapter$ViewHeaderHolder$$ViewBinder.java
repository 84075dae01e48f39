/*
 * Connects the header row's widgets to the fields of ShopOrderDetailAdapter.ViewHeaderHolder. bind
 * finds each id in the source view, casts it to the field's type and stores it, and unbind clears
 * the same eight fields. The holder's ButterKnife.bind call uses this binder, so the header layout
 * must contain every id listed.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.view.View;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

public class ShopOrderDetailAdapter$ViewHeaderHolder$$ViewBinder<T extends ShopOrderDetailAdapter.ViewHeaderHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id, or a view of the wrong type, stops binding with an error that names the quoted
   * field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shop_order_number, "field 'shopOrderNumber'");
    target.shopOrderNumber = finder.castView(view, R.id.shop_order_number, "field 'shopOrderNumber'");
    view = finder.findRequiredView(source, R.id.shop_receiver_name, "field 'shopReceiverName'");
    target.shopReceiverName = finder.castView(view, R.id.shop_receiver_name, "field 'shopReceiverName'");
    view = finder.findRequiredView(source, R.id.shop_receiver_phone, "field 'shopReceiverPhone'");
    target.shopReceiverPhone = finder.castView(view, R.id.shop_receiver_phone, "field 'shopReceiverPhone'");
    view = finder.findRequiredView(source, R.id.shop_receiver_address, "field 'shopReceiverAddress'");
    target.shopReceiverAddress = finder.castView(view, R.id.shop_receiver_address, "field 'shopReceiverAddress'");
    view = finder.findRequiredView(source, R.id.shop_order_status_tv, "field 'shopOrderStatusTv'");
    target.shopOrderStatusTv = finder.castView(view, R.id.shop_order_status_tv, "field 'shopOrderStatusTv'");
    view = finder.findRequiredView(source, R.id.shop_order_down_success, "field 'shop_order_down_success'");
    target.shop_order_down_success = finder.castView(view, R.id.shop_order_down_success, "field 'shop_order_down_success'");
    view = finder.findRequiredView(source, R.id.shop_order_status_time, "field 'shopOrderStatusTime'");
    target.shopOrderStatusTime = finder.castView(view, R.id.shop_order_status_time, "field 'shopOrderStatusTime'");
    // status_transport is cast to the field's RelativeLayout type; the adapter attaches the
    // delivery-screen click listener to it.
    view = finder.findRequiredView(source, R.id.status_transport, "field 'status_transport'");
    target.status_transport = finder.castView(view, R.id.status_transport, "field 'status_transport'");
  }

  /**
   * Drops the holder's view references; the fields stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.shopOrderNumber = null;
    target.shopReceiverName = null;
    target.shopReceiverPhone = null;
    target.shopReceiverAddress = null;
    target.shopOrderStatusTv = null;
    target.shop_order_down_success = null;
    target.shopOrderStatusTime = null;
    target.status_transport = null;
  }
}
