/*
 * Fills each row of a list of activity refund records from an OrderRefundActiveVo.
 * createItemViewHolder inflates the row, and ViewHolder binds its views through ButterKnife at
 * construction. onBindItem then writes the refund number, order reference, status label and
 * colour, stage and room names, a fixed activity type label, and the refund amount with its
 * channel. Refund status drives both the amount colour and the status text, while refund channel
 * picks the payment label.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import xin.jmspace.coworking.utils.MentionSpanUtils;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.LoadListFragment;
import xin.jmspace.coworking.ui.buy.models.OrderRefundActiveVo;

public class ActiveRefundAdapter extends LoadListFragment.BaseListAdapter<OrderRefundActiveVo> {
    /**
     * Inflates the row with no parent, so it is not attached here; the new holder binds its fields
     * to this view straight away.
     */
    @Override
    public BaseHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_infos_event_list, null);
        return new ViewHolder(convertView);
    }

    /**
     * Reads the item with getItem at this position and rewrites the row's views from it, since a
     * holder may have shown a different item before.
     */
    @Override
    public void onBindItem(BaseHolder holder, final int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        final OrderRefundActiveVo object = getItem(position);
        // Only status 0 colours the amount label and the amount with order_status_wait_pay; every
        // other status, such as 3 or 9, uses order_people.
        if (object.getRefundStatus() == 0) {
            mHolder.mOrderPayMoney.setTextColor(mHolder.itemView.getContext().getResources().getColor(R.color.order_status_wait_pay));
            mHolder.mOrderPayMoneyText.setTextColor(mHolder.itemView.getContext().getResources().getColor(R.color.order_status_wait_pay));
        } else {
            mHolder.mOrderPayMoney.setTextColor(mHolder.itemView.getContext().getResources().getColor(R.color.order_people));
            mHolder.mOrderPayMoneyText.setTextColor(mHolder.itemView.getContext().getResources().getColor(R.color.order_people));

        }
        // The number slot shows the refund-number heading with the refund id, and the order id is
        // formatted into the order_to_id string.
        mHolder.mOrderNumber.setText(R.string.order_refund_number);
        mHolder.mOrderNumberText.setText(String.valueOf(object.getRefundId()));
        mHolder.mOrderToId.setText(mHolder.itemView.getContext().getString(R.string.order_to_id, object.getOrderId()));

        // These three visibility settings are the same for every row, whatever the status.
        mHolder.mOrderArrows.setVisibility(View.GONE);
        mHolder.mMeetDateText.setVisibility(View.GONE);
        mHolder.mOrderTypeText.setVisibility(View.VISIBLE);
        // Each status picks a status string and a colour. Only status 0 shows mPayment; every
        // other case hides it. Status 9 shows order_status_unpassed in the same colour as the
        // auditing text of status 7. Values with no case, such as 5 or 6, fall to default and look
        // like status 4.
        switch (object.getRefundStatus()) {
            case 0:
                mHolder.mPayment.setVisibility(View.VISIBLE);
                mHolder.mOrderPayWait.setText(R.string.order_pay_wait_state);
                mHolder.mOrderPayWait.setTextColor(mHolder.itemView.getContext().getResources().getColor(R.color.order_status_wait_pay));
                break;
            case 1:
                mHolder.mPayment.setVisibility(View.GONE);

                mHolder.mOrderPayWait.setText(R.string.order_pay_finsh_state);
                mHolder.mOrderPayWait.setTextColor(mHolder.itemView.getContext().getResources().getColor(R.color.order_status_payed));

                break;
            case 2:
                mHolder.mPayment.setVisibility(View.GONE);
                mHolder.mOrderPayWait.setText(R.string.order_pay_now_state);
                mHolder.mOrderPayWait.setTextColor(mHolder.itemView.getContext().getResources().getColor(R.color.order_status_useing));

                break;
            case 3://退款完成
                mHolder.mPayment.setVisibility(View.GONE);
                mHolder.mOrderPayWait.setText(R.string.order_pay_success_state);
                mHolder.mOrderPayWait.setTextColor(mHolder.itemView.getContext().getResources().getColor(R.color.order_status_finish));


                break;
            case 4:
                mHolder.mPayment.setVisibility(View.GONE);
                mHolder.mOrderPayWait.setText(R.string.order_pay_cacal_state);
                mHolder.mOrderPayWait.setTextColor(mHolder.itemView.getContext().getResources().getColor(R.color.order_status_cancal));

                break;
            case 7:
                mHolder.mPayment.setVisibility(View.GONE);
                mHolder.mOrderPayWait.setText(R.string.order_status_auditing);
                mHolder.mOrderPayWait.setTextColor(mHolder.itemView.getContext().getResources().getColor(R.color.order_status_unpassed));
                break;
            case 8://通过
                mHolder.mPayment.setVisibility(View.GONE);
                mHolder.mOrderPayWait.setText(R.string.order_status_passed);
                mHolder.mOrderPayWait.setTextColor(mHolder.itemView.getContext().getResources().getColor(R.color.order_status_useing));
                break;
            case 9://驳回
                mHolder.mPayment.setVisibility(View.GONE);
                mHolder.mOrderPayWait.setText(R.string.order_status_unpassed);
                mHolder.mOrderPayWait.setTextColor(mHolder.itemView.getContext().getResources().getColor(R.color.order_status_unpassed));
                break;
            case 10://处理中
                mHolder.mPayment.setVisibility(View.GONE);
                mHolder.mOrderPayWait.setText(R.string.order_status_handling);
                mHolder.mOrderPayWait.setTextColor(mHolder.itemView.getContext().getResources().getColor(R.color.order_status_useing));
                break;
            case 11://已退款
                mHolder.mPayment.setVisibility(View.GONE);
                mHolder.mOrderPayWait.setText(R.string.order_status_refunded);
                mHolder.mOrderPayWait.setTextColor(mHolder.itemView.getContext().getResources().getColor(R.color.uw_text_color_gray));
                break;
            case 12://支付中
                mHolder.mPayment.setVisibility(View.GONE);
                mHolder.mOrderPayWait.setText(R.string.order_status_paying);
                mHolder.mOrderPayWait.setTextColor(mHolder.itemView.getContext().getResources().getColor(R.color.uw_text_color_gray));
                break;
            default:
                mHolder.mPayment.setVisibility(View.GONE);


                mHolder.mOrderPayWait.setText(R.string.order_pay_cacal_state);
                mHolder.mOrderPayWait.setTextColor(mHolder.itemView.getContext().getResources().getColor(R.color.order_status_cancal));
                break;
        }
        // The image is always the default drawable; nothing from the item is loaded into it.
        mHolder.mOrderImage.setImageResource(R.drawable.uw_default_image_bg);

        mHolder.mOrderMeetingName.setText(object.getStageName());

        mHolder.mMeetNumberAddress.setText(object.getRoomName());
        mHolder.mOrderTypeText.setText(mHolder.itemView.getContext().getString(R.string.order_list_type_activity));
        // The refund amount goes through MentionSpanUtils.formatDecimal and then into the
        // order_rental format; channels 1 to 3 all display this same string.
        String rental = mHolder.itemView.getContext().getString(R.string.order_rental, MentionSpanUtils.formatDecimal(object.getRefundAmt()));

        // Channels 1, 2 and 3 each set the payment label and the refund-money heading and amount.
        // Any other channel value sets none of mMeetPay, mOrderPayMoney or mOrderPayMoneyText in
        // this call, so they keep whatever text they already had.
        switch (object.getRefundChannel()) {

            case 1:// 支付渠道(1支付宝 2银联 3微信)
                mHolder.mMeetPay.setText(R.string.order_pay_aliPay);
                mHolder.mOrderPayMoneyText.setText(rental);
                mHolder.mOrderPayMoney.setText(R.string.order_pay_refund_money);
                break;


            case 2:
                mHolder.mMeetPay.setText(R.string.order_pay_unionpay);
                mHolder.mOrderPayMoneyText.setText(rental);
                mHolder.mOrderPayMoney.setText(R.string.order_pay_refund_money);
                break;


            case 3:
                mHolder.mMeetPay.setText(R.string.order_pay_wechat);
                mHolder.mOrderPayMoney.setText(R.string.order_pay_refund_money);
                mHolder.mOrderPayMoneyText.setText(rental);
                break;
        }
    }

    /**
     * Holds the row's views. The fields are package-private because the binder assigns them
     * directly, and they are set during the constructor's ButterKnife.bind call.
     */
    static class ViewHolder extends BaseHolder {
        @Bind(R.id.order_number)
        TextView mOrderNumber;
        @Bind(R.id.order_number_text)
        TextView mOrderNumberText;
        @Bind(R.id.order_pay_wait)
        TextView mOrderPayWait;
        @Bind(R.id.orderImage)
        UWImageView mOrderImage;
        @Bind(R.id.order_type_text)
        TextView mOrderTypeText;
        @Bind(R.id.order_meeting_Name)
        TextView mOrderMeetingName;
        @Bind(R.id.meet_number_address)
        TextView mMeetNumberAddress;
        @Bind(R.id.meet_date_text)
        TextView mMeetDateText;
        @Bind(R.id.meet_pay)
        TextView mMeetPay;
        @Bind(R.id.order_arrows)
        ImageView mOrderArrows;
        @Bind(R.id.payment)
        TextView mPayment;
        @Bind(R.id.order_payment_Lay)
        LinearLayout mOrderPaymentLay;
        @Bind(R.id.order_pay_money)
        TextView mOrderPayMoney;
        @Bind(R.id.order_pay_money_text)
        TextView mOrderPayMoneyText;
        @Bind(R.id.order_to_id)
        TextView mOrderToId;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
