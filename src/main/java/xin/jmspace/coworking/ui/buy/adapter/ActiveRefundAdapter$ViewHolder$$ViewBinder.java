/*
 * Wires the view fields of an ActiveRefundAdapter row holder to the views of its inflated row, and
 * clears them again. bind finds each id in source through the ButterKnife Finder, casts the view
 * to the field's declared type and stores it on the target. unbind sets the same fields back to
 * null. The two methods list the same fifteen fields, so a field added to the holder needs a line
 * in each.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.view.View;

import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

public class ActiveRefundAdapter$ViewHolder$$ViewBinder<T extends ActiveRefundAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with the quoted field description when an id is absent from the row,
     * so every id here must exist in the row layout. castView then assigns the found view to the
     * field's type, such as a TextView, an ImageView or a LinearLayout.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup stands alone, so the order of these assignments has no effect on the result;
        // only the id and the field must match.
        target.mOrderNumber = finder.castView((View) finder.findRequiredView(source, R.id.order_number, "field 'mOrderNumber'"), R.id.order_number, "field 'mOrderNumber'");
        target.mOrderNumberText = finder.castView((View) finder.findRequiredView(source, R.id.order_number_text, "field 'mOrderNumberText'"), R.id.order_number_text, "field 'mOrderNumberText'");
        target.mOrderPayWait = finder.castView((View) finder.findRequiredView(source, R.id.order_pay_wait, "field 'mOrderPayWait'"), R.id.order_pay_wait, "field 'mOrderPayWait'");
        target.mOrderImage = finder.castView((View) finder.findRequiredView(source, R.id.orderImage, "field 'mOrderImage'"), R.id.orderImage, "field 'mOrderImage'");
        target.mOrderTypeText = finder.castView((View) finder.findRequiredView(source, R.id.order_type_text, "field 'mOrderTypeText'"), R.id.order_type_text, "field 'mOrderTypeText'");
        target.mOrderMeetingName = finder.castView((View) finder.findRequiredView(source, R.id.order_meeting_Name, "field 'mOrderMeetingName'"), R.id.order_meeting_Name, "field 'mOrderMeetingName'");
        target.mMeetNumberAddress = finder.castView((View) finder.findRequiredView(source, R.id.meet_number_address, "field 'mMeetNumberAddress'"), R.id.meet_number_address, "field 'mMeetNumberAddress'");
        target.mMeetDateText = finder.castView((View) finder.findRequiredView(source, R.id.meet_date_text, "field 'mMeetDateText'"), R.id.meet_date_text, "field 'mMeetDateText'");
        target.mMeetPay = finder.castView((View) finder.findRequiredView(source, R.id.meet_pay, "field 'mMeetPay'"), R.id.meet_pay, "field 'mMeetPay'");
        target.mOrderArrows = finder.castView((View) finder.findRequiredView(source, R.id.order_arrows, "field 'mOrderArrows'"), R.id.order_arrows, "field 'mOrderArrows'");
        target.mPayment = finder.castView((View) finder.findRequiredView(source, R.id.payment, "field 'mPayment'"), R.id.payment, "field 'mPayment'");
        target.mOrderPaymentLay = finder.castView((View) finder.findRequiredView(source, R.id.order_payment_Lay, "field 'mOrderPaymentLay'"), R.id.order_payment_Lay, "field 'mOrderPaymentLay'");
        target.mOrderPayMoney = finder.castView((View) finder.findRequiredView(source, R.id.order_pay_money, "field 'mOrderPayMoney'"), R.id.order_pay_money, "field 'mOrderPayMoney'");
        target.mOrderPayMoneyText = finder.castView((View) finder.findRequiredView(source, R.id.order_pay_money_text, "field 'mOrderPayMoneyText'"), R.id.order_pay_money_text, "field 'mOrderPayMoneyText'");
        target.mOrderToId = finder.castView((View) finder.findRequiredView(source, R.id.order_to_id, "field 'mOrderToId'"), R.id.order_to_id, "field 'mOrderToId'");
    }

    /**
     * Nulls each field that bind set, dropping the holder's references to the row's views; any
     * field read after this call is null until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.mOrderNumber = null;
        target.mOrderNumberText = null;
        target.mOrderPayWait = null;
        target.mOrderImage = null;
        target.mOrderTypeText = null;
        target.mOrderMeetingName = null;
        target.mMeetNumberAddress = null;
        target.mMeetDateText = null;
        target.mMeetPay = null;
        target.mOrderArrows = null;
        target.mPayment = null;
        target.mOrderPaymentLay = null;
        target.mOrderPayMoney = null;
        target.mOrderPayMoneyText = null;
        target.mOrderToId = null;
    }
}
