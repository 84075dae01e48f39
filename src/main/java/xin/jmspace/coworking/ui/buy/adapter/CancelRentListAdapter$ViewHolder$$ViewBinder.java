/*
 * Attaches the eight views of a cancellation list row holder to their fields by id: order texts,
 * status, refund amount, nested RecyclerView and three layouts. Each lookup is required, and
 * castView converts the view to the field's declared class. So R.id.layout_show_all must be a
 * RelativeLayout, even though its field is named tv_show_all. unbind nulls all eight fields.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

public class CancelRentListAdapter$ViewHolder$$ViewBinder<T extends CancelRentListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rent_hour_order_text, "field 'mRentHourOrderText'");
    target.mRentHourOrderText = finder.castView(view, R.id.rent_hour_order_text, "field 'mRentHourOrderText'");
    view = finder.findRequiredView(source, R.id.order_number_text, "field 'mOrderNumberText'");
    target.mOrderNumberText = finder.castView(view, R.id.order_number_text, "field 'mOrderNumberText'");
    view = finder.findRequiredView(source, R.id.order_pay_wait, "field 'mOrderPayWait'");
    target.mOrderPayWait = finder.castView(view, R.id.order_pay_wait, "field 'mOrderPayWait'");
    // This field holds the nested list of the row's lease items, which CancelRentListAdapter fills
    // on each bind.
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
    view = finder.findRequiredView(source, R.id.order_return_reserve_money, "field 'mOrderReturnReserveMoneyText'");
    target.mOrderReturnReserveMoneyText = finder.castView(view, R.id.order_return_reserve_money, "field 'mOrderReturnReserveMoneyText'");
    view = finder.findRequiredView(source, R.id.layout_show_all, "field 'tv_show_all'");
    target.tv_show_all = finder.castView(view, R.id.layout_show_all, "field 'tv_show_all'");
    // layout is the tappable body of the row; the adapter opens the cancellation details from it.
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.layout_refund_money, "field 'layout_refund_money'");
    target.layout_refund_money = finder.castView(view, R.id.layout_refund_money, "field 'layout_refund_money'");
  }

  @Override
  public void unbind(T target) {
    target.mRentHourOrderText = null;
    target.mOrderNumberText = null;
    target.mOrderPayWait = null;
    target.mRv = null;
    target.mOrderReturnReserveMoneyText = null;
    target.tv_show_all = null;
    target.layout = null;
    target.layout_refund_money = null;
  }
}
