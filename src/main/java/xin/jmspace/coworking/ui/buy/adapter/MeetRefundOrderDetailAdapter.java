/*
 * Renders a meeting-room refund order detail as a header, an item row and a footer, with those
 * sections and their holder classes supplied by the parent adapter. The header shows the refund
 * status icon, status text and refund amount. The item row shows the room picture, stage name,
 * scheduled time and room with floor. The footer shows the amounts, the refund id, the order id
 * and the creation time. Each bind method reads the shared data field from the parent and does
 * nothing while it is null. When the refund channel equals 4, amounts use
 * order_return_state_actual2 with hour or minute counts instead of the money format.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.manager.ImageUtils;
import xin.jmspace.coworking.order.OrderStatusText;
import xin.jmspace.coworking.ui.buy.models.OrderRefundMeetVo;
import xin.jmspace.coworking.utils.DateTimeUtils;
import xin.jmspace.coworking.utils.MentionSpanUtils;

public class MeetRefundOrderDetailAdapter extends RentRefundOrderDetailAdapter<OrderRefundMeetVo> {

    public MeetRefundOrderDetailAdapter(Context context) {
        super(context);
    }

    /**
     * Casts the holder to ViewItemHolder, so the parent must create that holder type for this
     * position or the cast fails.
     */
    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        if (data == null) {
            return;
        }
        bindItemContent(data, (ViewItemHolder) holder);
    }

    /**
     * Loads the picture only for a non-empty URL, resized to a square thumbnail of
     * ImageUtils.thumbWidth, with the meeting default drawable as both placeholder and error
     * image; an empty URL makes no image call.
     */
    private void bindItemContent(OrderRefundMeetVo orderRefundMeetVo, ViewItemHolder holder) {
        String imageUrl = orderRefundMeetVo.getPic();
        if (!TextUtils.isEmpty(imageUrl)) {
            imageUrl = ImageUtils.resizeUrl(imageUrl, ImageUtils.thumbWidth,
                    ImageUtils.thumbWidth);
            ImageUtils.loadImageWithPlaceholder(context, holder.mOrderImage, imageUrl,
                    R.drawable.meet_list_item_default, R.drawable.meet_list_item_default);
        }
        holder.mOrderNameText.setText(orderRefundMeetVo.getStageName());
        holder.mRentHourTime.setText(orderRefundMeetVo.getScheduledTime());
        holder.mOrderNameText.setText(orderRefundMeetVo.getStageName());
        // Builds the room label: a name that is empty or lacks the rent_hour_room_order_type text
        // is wrapped with the rent_hour_room_order_type2 format, and a name that already contains
        // it is shown unchanged.
        String roomName = context.getString(R.string.rent_hour_room_order_type);
        if (TextUtils.isEmpty(orderRefundMeetVo.getRoomName())
                || !orderRefundMeetVo.getRoomName().contains(roomName)) {
            roomName = context.getString(R.string.rent_hour_room_order_type2,
                    orderRefundMeetVo.getRoomName());
        } else {
            roomName = orderRefundMeetVo.getRoomName();
        }
        // The floor goes through formatSignedNumber before it is inserted with the room label into
        // rent_hour_flow_text.
        holder.mRentHourFlow.setText(context.getString(R.string.rent_hour_flow_text, roomName,
                MentionSpanUtils.formatSignedNumber(orderRefundMeetVo.getFloor())));
        if (orderRefundMeetVo.getRefundChannel() == 4) {
            // Divides by 60.0 to get a fractional count, so 90 becomes 1.5 and 120 becomes 2.0,
            // and String.valueOf prints the trailing ".0".
            double min = orderRefundMeetVo.getRefundUrtime() / 60.0;
            holder.mRentHourOrderPriceText.setText(context.getString(
                    R.string.order_return_state_actual2, String.valueOf(min)));
        } else {
            holder.mRentHourOrderPriceText.setText(context.getString(
                    R.string.order_return_state_actual, String.valueOf(orderRefundMeetVo.getRefundAmt())));
        }
        holder.mRentHourOrderPriceText.setVisibility(View.GONE);
    }

    /**
     * The footer uses the same null guard and requires the parent to create a ViewBottomHolder for
     * this slot.
     */
    @Override
    public void bindFootView(Context context, RecyclerView.ViewHolder holder) {
        if (data == null) {
            return;
        }
        bindBottomContent(data, (ViewBottomHolder) holder);
    }

    /**
     * With refund channel 4, both footer amount views show the discount hours through
     * order_return_state_actual2. Any other channel makes both show refundAmt through
     * order_return_state_actual.
     */
    private void bindBottomContent(OrderRefundMeetVo meetVo, ViewBottomHolder viewBottomHolder) {
        if (meetVo.getRefundChannel() == 4) {
            double realRefundLater;
            if (Double.isNaN(meetVo.getRefundAmt())) {
                realRefundLater = 0D;
            } else {
                realRefundLater = meetVo.getRefundAmt();
            }
            if (meetVo.getRefundChannel() == 4) {
                viewBottomHolder.mOrderMoney.setText(context.getString(R.string.order_return_state_actual2, String.valueOf(meetVo.getDiscountHours())));
                viewBottomHolder.mOrderRefundMoney.setText(context.getString(R.string.order_return_state_actual2, String.valueOf(meetVo.getDiscountHours())));
            } else {
                viewBottomHolder.mOrderMoney.setText(context.getString(R.string.order_return_reserve_actual, String.valueOf(realRefundLater)));
                viewBottomHolder.mOrderRefundMoney.setText(context.getString(R.string.order_return_state_actual, String.valueOf(realRefundLater)));
            }
        } else {
            viewBottomHolder.mOrderMoney.setText(context.getString(R.string.order_return_state_actual, String.valueOf(meetVo.getRefundAmt())));
            viewBottomHolder.mOrderRefundMoney.setText(context.getString(R.string.order_return_state_actual, String.valueOf(meetVo.getRefundAmt())));
        }

        // The refund id and the order id are shown as plain numbers, and the creation time is
        // formatted as a slash-separated date with seconds.
        viewBottomHolder.mOrderReturnStateNumber.setText(String.valueOf(meetVo.getRefundId()));
        viewBottomHolder.mOrderSource.setText(String.valueOf(meetVo.getOrderId()));
        viewBottomHolder.mRefundTime.setText(DateTimeUtils.formatSlashDateTimeSeconds(meetVo.getCreateAt()));
    }

    /**
     * Hides the close cause, the explanation layout and the cause layout after the content is
     * bound, so meeting refunds never show those sections.
     */
    @Override
    public void bindHeader(Context context, RecyclerView.ViewHolder holder) {
        if (data == null) {
            return;
        }
        ViewHeaderHolder viewHeaderHolder = (ViewHeaderHolder) holder;
        viewHeaderHolder.mApplyRefundOnlyYou.setText(R.string.refund_order_type);
        bindHeaderContent(data, viewHeaderHolder);
        viewHeaderHolder.mApplyRefundCloseCause.setVisibility(View.GONE);
        viewHeaderHolder.mApplyRefundExplainLayout.setVisibility(View.GONE);
        viewHeaderHolder.mApplyRefundCauseLayout.setVisibility(View.GONE);
    }

    /**
     * The status icon and the status text are both looked up in OrderStatusText from the same
     * refund status. The amount follows the footer rule: discount hours for channel 4, refundAmt
     * otherwise.
     */
    private void bindHeaderContent(OrderRefundMeetVo data, ViewHeaderHolder viewHeaderHolder) {
        viewHeaderHolder.mShopRefundOrderStateImg.setBackgroundDrawable(context.getResources().getDrawable(OrderStatusText.getRefundStatusIcon(data.getRefundStatus())));
        viewHeaderHolder.mApplyRefundOnlyYou.setText(R.string.refund_order_type);
        viewHeaderHolder.mShopRefundOrderState.setText(OrderStatusText.getRefundStatusText(data.getRefundStatus(), context));
        if (data.getRefundChannel() == 4) {
            double realRefundLater;
            if (Double.isNaN(data.getRefundAmt())) {
                realRefundLater = 0D;
            } else {
                realRefundLater = data.getRefundAmt();
            }
            if (data.getRefundChannel() == 4) {
                viewHeaderHolder.mApplyRefundAmount.setText(context.getString(R.string.order_return_state_actual2, String.valueOf(data.getDiscountHours())));
            } else {
                viewHeaderHolder.mApplyRefundAmount.setText(context.getString(R.string.order_return_state_actual, String.valueOf(realRefundLater)));
            }
        } else {
            viewHeaderHolder.mApplyRefundAmount.setText(context.getString(R.string.order_return_state_actual, String.valueOf(data.getRefundAmt())));
        }
    }
}
