/*
 * Copies the eight widget references of MyVisitListAdapter.ViewHolder from an inflated visit row
 * and clears them on unbind. It follows the same lookup-then-cast pattern as the order list binder
 * but covers fewer views: there are no name, agree, refuse, action bar or logo fields. The ids and
 * fields must match the holder's @Bind annotations one for one, and unbind must clear every field
 * that bind sets.
 */
package xin.jmspace.coworking.ui.personal.adapter;

import android.view.View;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

public class MyVisitListAdapter$ViewHolder$$ViewBinder<T extends MyVisitListAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup fails at bind time if the row lacks the id, so the row layout must
   * contain all eight ids.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rent_hour_order_text, "field 'mRentHourOrderText'");
    target.mRentHourOrderText = finder.castView(view, R.id.rent_hour_order_text, "field 'mRentHourOrderText'");
    view = finder.findRequiredView(source, R.id.order_pay_wait, "field 'mOrderPayWait'");
    target.mOrderPayWait = finder.castView(view, R.id.order_pay_wait, "field 'mOrderPayWait'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_place, "field 'mTvPlace'");
    target.mTvPlace = finder.castView(view, R.id.tv_place, "field 'mTvPlace'");
    view = finder.findRequiredView(source, R.id.tv_code_text, "field 'mTvCodeText'");
    target.mTvCodeText = finder.castView(view, R.id.tv_code_text, "field 'mTvCodeText'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'mTvCode'");
    target.mTvCode = finder.castView(view, R.id.tv_code, "field 'mTvCode'");
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.divider = finder.castView(view, R.id.divider, "field 'divider'");
    view = finder.findRequiredView(source, R.id.layout_item, "field 'layout_item'");
    target.layout_item = finder.castView(view, R.id.layout_item, "field 'layout_item'");
  }

  /**
   * Sets to null exactly the fields that bind assigned, in the same order.
   */
  @Override public void unbind(T target) {
    target.mRentHourOrderText = null;
    target.mOrderPayWait = null;
    target.mTvTime = null;
    target.mTvPlace = null;
    target.mTvCodeText = null;
    target.mTvCode = null;
    target.divider = null;
    target.layout_item = null;
  }
}
