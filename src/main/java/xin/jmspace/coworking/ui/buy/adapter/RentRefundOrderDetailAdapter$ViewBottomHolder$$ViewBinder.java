/*
 * Fills the five TextView fields of the refund-detail footer holder from its inflated view, and
 * clears them again. bind runs when the holder's constructor calls ButterKnife.bind, and unbind
 * reverses it by dropping each reference.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

public class RentRefundOrderDetailAdapter$ViewBottomHolder$$ViewBinder<T extends RentRefundOrderDetailAdapter.ViewBottomHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each line finds a view by its id under source and casts it to the field's declared type. A
   * missing id, or a view of another type, makes ButterKnife throw, and the quoted field name
   * appears in the message.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.mOrderMoney = finder.castView((View) finder.findRequiredView(source, R.id.order_money, "field 'mOrderMoney'"), R.id.order_money, "field 'mOrderMoney'");
    target.mOrderRefundMoney = finder.castView((View) finder.findRequiredView(source, R.id.order_refund_money, "field 'mOrderRefundMoney'"), R.id.order_refund_money, "field 'mOrderRefundMoney'");
    target.mOrderReturnStateNumber = finder.castView((View) finder.findRequiredView(source, R.id.order_return_state_number, "field 'mOrderReturnStateNumber'"), R.id.order_return_state_number, "field 'mOrderReturnStateNumber'");
    target.mOrderSource = finder.castView((View) finder.findRequiredView(source, R.id.order_source, "field 'mOrderSource'"), R.id.order_source, "field 'mOrderSource'");
    target.mRefundTime = finder.castView((View) finder.findRequiredView(source, R.id.refund_time, "field 'mRefundTime'"), R.id.refund_time, "field 'mRefundTime'");
  }

  /**
   * Sets every field bound above back to null, so the holder no longer keeps the footer views
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.mOrderMoney = null;
    target.mOrderRefundMoney = null;
    target.mOrderReturnStateNumber = null;
    target.mOrderSource = null;
    target.mRefundTime = null;
  }
}
