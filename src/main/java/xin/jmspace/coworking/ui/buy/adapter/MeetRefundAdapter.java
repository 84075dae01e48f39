/*
 * Renders meeting-room refund records (OrderRefundMeetVo) for display, with no click handling.
 * createItemViewHolder inflates the rent_hour_order_infos_refund_list row. onBindItem writes the
 * refund id, stage name, room and signed floor, two refund figures, a resized thumbnail and the
 * refund status text. The refund channel decides how the figures are built: channel 4 uses refund
 * time and discount hours, and every other channel shows the refund amount twice through two
 * different formats.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import xin.jmspace.coworking.utils.MentionSpanUtils;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.LoadListFragment;
import xin.jmspace.coworking.manager.ImageUtils;
import xin.jmspace.coworking.order.OrderStatusText;
import xin.jmspace.coworking.ui.buy.models.OrderRefundMeetVo;

/**
 * 订单adapter
 */
public class MeetRefundAdapter extends LoadListFragment.BaseListAdapter<OrderRefundMeetVo> {


    @Override
    public BaseHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, the same as the order list, so the row's layout_* attributes
        // are not applied while inflating.
        View rentOrder = LayoutInflater.from(parent.getContext()).inflate(R.layout.rent_hour_order_infos_refund_list, null);
        return new ViewHolder(rentOrder);
    }

    @Override
    public void onBindItem(BaseHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        OrderRefundMeetVo item = getItem(position);
        viewHolder.mOrderNumberText.setText(String.valueOf(item.getRefundId()));
        viewHolder.mOrderNameText.setText(item.getStageName());
        // Unlike the order list, the room name goes into the format unchecked, whether empty or
        // already containing a type word.
        viewHolder.mRentHourFlow.setText(viewHolder.itemView.getContext().getString(R.string.meet_number_address
                , item.getRoomName(), MentionSpanUtils.formatSignedNumber(item.getFloor())));
        // A NaN refund amount becomes 0, so the money formats show 0 rather than "NaN".
        double refundActual;
        if (Double.isNaN(item.getRefundAmt())) {
            refundActual = 0;
        } else {
            refundActual = item.getRefundAmt();
        }
        if (item.getRefundChannel() == 4) {
            // 渠道 4 按小时显示退款
            viewHolder.mOrderReturnReserveActual.setText(viewHolder.itemView.getContext().getString(R.string.order_return_reserve_actual2, item.getRefundUrtime() / (double) 60));
            viewHolder.mOrderReturnReserveMoney.setText(viewHolder.itemView.getContext().getString(R.string.order_return_state_actual2, item.getDiscountHours()));
        } else {
            // Both money lines use the same cleaned refundActual; they differ only in their format
            // strings.
            viewHolder.mOrderReturnReserveActual.setText(viewHolder.itemView.getContext().getString(R.string.order_return_reserve_actual, refundActual));
            viewHolder.mOrderReturnReserveMoney.setText(viewHolder.itemView.getContext().getString(R.string.order_return_state_actual, refundActual));
        }
        // The picture URL is resized without an empty check, unlike MeetOrderListAdapter; the
        // default drawable is given for both placeholder and error.
        ImageUtils.loadImageWithPlaceholder(viewHolder.itemView.getContext()
                , viewHolder.mOrderImage
                , ImageUtils.resizeUrl(item.getPic(), ImageUtils.thumbWidth, ImageUtils.thumbWidth)
                , R.drawable.meet_list_item_default
                , R.drawable.meet_list_item_default
        );
        // Status text comes from the refund status, not an order status as in the order list.
        viewHolder.mOrderPayWait.setText(OrderStatusText.getRefundStatusText(item.getRefundStatus(), viewHolder.itemView.getContext()));

    }


    static class ViewHolder extends BaseHolder {
        @Bind(R.id.rent_hour_order_text)
        TextView mRentHourOrderText;
        @Bind(R.id.order_number_text)
        TextView mOrderNumberText;
        @Bind(R.id.order_pay_wait)
        TextView mOrderPayWait;
        @Bind(R.id.orderImage)
        UWImageView mOrderImage;
        @Bind(R.id.order_name_text)
        TextView mOrderNameText;
        @Bind(R.id.rent_hour_order_price_text)
        TextView mRentHourOrderPriceText;
        @Bind(R.id.rent_hour_flow)
        TextView mRentHourFlow;
        @Bind(R.id.order_return_reserve_actual)
        TextView mOrderReturnReserveActual;
        @Bind(R.id.order_return_reserve_money)
        TextView mOrderReturnReserveMoney;
        @Bind(R.id.order_return_reserve_money_text)
        TextView mOrderReturnReserveMoneyText;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
