/*
 * Renders a list of meeting-room orders (OrderMeetVO) and passes taps back through
 * OrderActionListener. createItemViewHolder inflates the rent_hour_order_infos_list row.
 * onBindItem fills in the time range and length, order id, stage name, room and floor, prices and
 * the thumbnail. It then chooses which action views to show from the order status and the cancel
 * flag. Each click handler keeps the position it was bound with and passes it to the listener
 * given to the constructor. That listener may be null, in which case taps do nothing.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import xin.jmspace.coworking.utils.MentionSpanUtils;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.LoadListFragment;
import xin.jmspace.coworking.manager.ImageUtils;
import xin.jmspace.coworking.order.OrderStatus;
import xin.jmspace.coworking.order.OrderStatusText;
import xin.jmspace.coworking.ui.buy.models.OrderMeetVO;
import xin.jmspace.coworking.utils.DateTimeUtils;

/**
 * 订单adapter
 */
public class MeetOrderListAdapter extends LoadListFragment.BaseListAdapter<OrderMeetVO> {

    /**
     * Receives row, pay and cancel taps. It may be null, and each click handler checks it before
     * calling.
     */
    private OrderActionListener listener;

    public MeetOrderListAdapter(OrderActionListener listener) {
        this.listener = listener;
    }


    @Override
    public BaseHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the row's own layout_* attributes are not turned into
        // LayoutParams while inflating.
        View rentOrder = LayoutInflater.from(parent.getContext()).inflate(R.layout.rent_hour_order_infos_list, null);
        return new ViewHolder(rentOrder);
    }

    @Override
    public void onBindItem(BaseHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final OrderMeetVO item = getItem(position);
        final Context context = viewHolder.itemView.getContext();
        // The time line combines a compact start-to-end range with the time length, which is
        // converted to a string for the format.
        viewHolder.mRentHourTime.setText(context.getString(R.string.rent_hour_time_meet
                , DateTimeUtils.formatTimeRangeCompact(item.getStartTime(), item.getEndTime())
                , String.valueOf(item.getTimeLength())));
        viewHolder.mOrderNumberText.setText(item.getOrderId() + "");
        viewHolder.mOrderNameText.setText(item.getStageName());
        // If the room name already contains the room-type word, it is used as given; otherwise it
        // is wrapped by the rent_hour_room_order_type2 format. A null or empty room name takes the
        // wrapping branch.
        String roomType = context.getString(R.string.rent_hour_room_order_type);
        String roomName;
        if (!TextUtils.isEmpty(item.getRoomName()) && item.getRoomName().contains(roomType)) {
            roomName = item.getRoomName();
        } else {
            roomName = context.getString(R.string.rent_hour_room_order_type2, item.getRoomName());
        }
        viewHolder.mRentHourFlow.setText(context.getString(R.string.rent_hour_flow_text, roomName,
                MentionSpanUtils.formatSignedNumber(item.getFloor())));
        // A null rental price is shown as 0, so the double format argument is never null.
        viewHolder.mRentHourOrderPriceText.setText(context.getString(R.string.rent_hour_order_price_text
                , item.getRentalPrice() == null ? 0d : item.getRentalPrice()));
        viewHolder.mRentHourOrderPayMin.setText(context.getString(R.string.rent_hour_order_pay_min, String.valueOf(item.getTimeLength())));
        // When pay way equals 4, the pay line shows the fixed text "0.00" in place of the order
        // amount.
        viewHolder.mRentHourOrderPayPrice.setText(context.getString(R.string.rent_hour_order_pay_price,
                item.getPayWay() == 4 ? "0.00" : item.getOrderAmt()));
        // The item is set as the tag on both action views, but the click handlers pass only the
        // position to the listener.
        viewHolder.mRentHourOrderPayCancel.setTag(item);
        // The handler uses the final position captured during this bind, not a position looked up
        // when the tap happens.
        viewHolder.mRentHourOrderPayCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancelClick(position);
                }
            }
        });
        viewHolder.mRentHourOrderPayGo.setTag(item);
        viewHolder.mRentHourOrderPayGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onPayClick(position);
                }
            }
        });

        // A tap anywhere on the row, outside views that handle their own clicks, reports
        // onOrderClick with the same captured position.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onOrderClick(position);
                }
            }
        });

        // A non-empty picture URL is resized to a square of thumbWidth by thumbWidth. An empty or
        // null one still calls the loader with "" and the default drawable, so a reused view does
        // not keep the old row's image.
        if (!TextUtils.isEmpty(item.getPic())) {
            int width = ImageUtils.thumbWidth;
            int height = ImageUtils.thumbWidth;
            String url = ImageUtils.resizeUrl(item.getPic(), width, height);
            ImageUtils.loadImageWithPlaceholder(context
                    , viewHolder.mOrderImage
                    , url
                    , R.drawable.meet_list_item_default
                    , R.drawable.meet_list_item_default
            );
        } else {
            ImageUtils.loadImageWithPlaceholder(context
                    , viewHolder.mOrderImage
                    , ""
                    , R.drawable.meet_list_item_default
                    , R.drawable.meet_list_item_default
            );
        }
        viewHolder.mOrderPayWait.setText(OrderStatusText.getOrderStatusText(item.getOrderStatus(), context));
        // Action views only for CREATED or PAID orders. Traces: CREATED with isCancel 0 shows the
        // bar and pay but hides cancel; PAID with isCancel 1 shows the bar and cancel but hides
        // pay; PAID with isCancel 0 hides the bar. Any other status hides the bar and leaves the
        // button visibilities as they were.
        if (item.getOrderStatus() == OrderStatus.CREATED.getValue() || item.getOrderStatus() == OrderStatus.PAID.getValue()) {
            // Only the value 1 counts as cancellable; every other value hides cancel.
            boolean isCance = item.getIsCancel() == 1;
            viewHolder.mRentHourOrderPayLay.setVisibility(isCance ? View.VISIBLE : View.GONE);
            viewHolder.mRentHourOrderPayCancel.setVisibility(isCance ? View.VISIBLE : View.GONE);
            // This runs after the cancel check, so a CREATED order always shows the bar even when
            // cancel is hidden.
            if (item.getOrderStatus() == OrderStatus.CREATED.getValue()) {
                viewHolder.mRentHourOrderPayLay.setVisibility(View.VISIBLE);
                viewHolder.mRentHourOrderPayGo.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mRentHourOrderPayGo.setVisibility(View.GONE);
            }
        } else {
            viewHolder.mRentHourOrderPayLay.setVisibility(View.GONE);
        }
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
        @Bind(R.id.rent_hour_time)
        TextView mRentHourTime;
        @Bind(R.id.rent_hour_order_pay_min)
        TextView mRentHourOrderPayMin;
        @Bind(R.id.rent_hour_order_pay_price)
        TextView mRentHourOrderPayPrice;
        @Bind(R.id.rent_hour_order_pay_cance)
        TextView mRentHourOrderPayCancel;
        @Bind(R.id.rent_hour_order_pay_go)
        TextView mRentHourOrderPayGo;
        @Bind(R.id.rent_hour_order_pay_lay)
        RelativeLayout mRentHourOrderPayLay;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callbacks from a row. Each gets the position that was captured when that row was last bound.
     */
    public interface OrderActionListener{
        void onOrderClick(int index);
        void onPayClick(int index);
        void onCancelClick(int index);
    }

}
