/*
 * Copies the fourteen widget references of MyOrderListAdapter.ViewHolder out of an inflated order
 * row, and later sets them back to null. bind runs one lookup-then-cast pair per field, and unbind
 * clears the same fields in the same order. Both lists must stay in step with the @Bind
 * annotations on the holder, or a field could be bound but never cleared. The quoted field names
 * only feed the finder's error messages.
 */
package xin.jmspace.coworking.ui.personal.adapter;

import android.view.View;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

/**
 * The generic bound lets the same bindings apply to any subclass of the holder.
 */
public class MyOrderListAdapter$ViewHolder$$ViewBinder<T extends MyOrderListAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * source is what the finder searches, here the row view passed to ButterKnife.bind. If a
   * required lookup finds no view with the id, the finder fails instead of leaving the field null.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // One scratch variable is reused for every lookup; only the cast result is kept in the holder.
    View view;
    view = finder.findRequiredView(source, R.id.rent_hour_order_text, "field 'mRentHourOrderText'");
    // castView converts the found View to the field's declared type. An id that points at a widget
    // of another class therefore fails here, at bind time, and not later in the adapter.
    target.mRentHourOrderText = finder.castView(view, R.id.rent_hour_order_text, "field 'mRentHourOrderText'");
    view = finder.findRequiredView(source, R.id.order_pay_wait, "field 'mOrderPayWait'");
    target.mOrderPayWait = finder.castView(view, R.id.order_pay_wait, "field 'mOrderPayWait'");
    view = finder.findRequiredView(source, R.id.tv_name_text, "field 'mTvNameText'");
    target.mTvNameText = finder.castView(view, R.id.tv_name_text, "field 'mTvNameText'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_place, "field 'mTvPlace'");
    target.mTvPlace = finder.castView(view, R.id.tv_place, "field 'mTvPlace'");
    view = finder.findRequiredView(source, R.id.tv_code_text, "field 'mTvCodeText'");
    target.mTvCodeText = finder.castView(view, R.id.tv_code_text, "field 'mTvCodeText'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'mTvCode'");
    target.mTvCode = finder.castView(view, R.id.tv_code, "field 'mTvCode'");
    view = finder.findRequiredView(source, R.id.refuse, "field 'mRefuse'");
    target.mRefuse = finder.castView(view, R.id.refuse, "field 'mRefuse'");
    view = finder.findRequiredView(source, R.id.agree, "field 'mAgree'");
    target.mAgree = finder.castView(view, R.id.agree, "field 'mAgree'");
    view = finder.findRequiredView(source, R.id.rent_hour_order_pay_lay, "field 'mRentHourOrderPayLay'");
    target.mRentHourOrderPayLay = finder.castView(view, R.id.rent_hour_order_pay_lay, "field 'mRentHourOrderPayLay'");
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'iv_logo'");
    target.iv_logo = finder.castView(view, R.id.iv_logo, "field 'iv_logo'");
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.divider = finder.castView(view, R.id.divider, "field 'divider'");
    view = finder.findRequiredView(source, R.id.layout_item, "field 'layout_item'");
    target.layout_item = finder.castView(view, R.id.layout_item, "field 'layout_item'");
  }

  /**
   * After this the holder's fields are null, so the adapter must not touch the holder again until
   * bind runs. The row views themselves are left unchanged.
   */
  @Override public void unbind(T target) {
    target.mRentHourOrderText = null;
    target.mOrderPayWait = null;
    target.mTvNameText = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mTvPlace = null;
    target.mTvCodeText = null;
    target.mTvCode = null;
    target.mRefuse = null;
    target.mAgree = null;
    target.mRentHourOrderPayLay = null;
    target.iv_logo = null;
    target.divider = null;
    target.layout_item = null;
  }
}
