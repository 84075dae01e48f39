/*
 * Fills a detail view for a single station refund. It reads one OrderRefundStationVO from the
 * inherited data field and uses the inherited context. bindHeader, bindItem and bindFootView each
 * return without doing anything while data is null. Otherwise each casts its holder to
 * ViewHeaderHolder, ViewItemHolder or ViewBottomHolder and fills it. The header shows review
 * status icon and text, refund type and refund amount. The item shows image, day, name and floor.
 * The footer shows the amounts, the refund and order ids, and the creation time.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import xin.jmspace.coworking.utils.MentionSpanUtils;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.manager.ImageUtils;
import xin.jmspace.coworking.order.OrderStatusText;
import xin.jmspace.coworking.ui.buy.models.OrderRefundStationVO;
import xin.jmspace.coworking.utils.DateTimeUtils;

public class StationRefundOrderDetailAdapter extends RentRefundOrderDetailAdapter<OrderRefundStationVO> {

    public StationRefundOrderDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder,final int position) {
        // The position is not used; the item always shows the single refund held in data.
        if(data == null)return;
        bindItem(data, (ViewItemHolder) holder);
    }

    private void bindItem(OrderRefundStationVO refund, final ViewItemHolder holder) {
        String cover = refund.getImg();
        // An empty image URL skips the load entirely, so the image view keeps whatever it already
        // shows.
        if (!TextUtils.isEmpty(cover)){
            cover = ImageUtils.resizeUrl(cover, ImageUtils.thumbWidth, ImageUtils.thumbWidth);
            ImageUtils.loadImageWithPlaceholder(context,
                    holder.mOrderImage,
                    cover,
                    R.drawable.desk_list_item_default,
                    R.drawable.desk_list_item_default);
        }
        holder.mRentHourTime.setText(refund.getDay());
        holder.mOrderNameText.setText(refund.getWorkstageName());
        // A numeric floor is formatted; any other value is shown as it is
        int num = 0;
        try{
            // Non-numeric, empty, null or out-of-range floors throw NumberFormatException and fall
            // back to 0, which keeps the raw string.
            num = Integer.valueOf(refund.getFloor());
        }catch (NumberFormatException e){
            num = 0;
        }
        String formatedFloor;
        if (num == 0) {
            formatedFloor = refund.getFloor();
        } else {
            formatedFloor = MentionSpanUtils.formatSignedNumber(num);
        }
        // An empty floor leaves the floor view untouched, since there is no branch that clears it.
        if (!TextUtils.isEmpty(formatedFloor)) {
            if (formatedFloor.contains(context.getString(R.string.rent_hour_meet_floor2))){
                holder.mRentHourFlow.setText(formatedFloor);
            }
            else{
                holder.mRentHourFlow.setText(context.getString(R.string.rent_hour_meet_floor,formatedFloor));
            }
        }
        // This view has no price line, so the price text is hidden instead of filled.
        holder.mRentHourOrderPriceText.setVisibility(View.GONE);
    }

    @Override
    public void bindFootView(Context context,RecyclerView.ViewHolder holder) {
        if(data == null)return;
        bindBottom(data, (ViewBottomHolder) holder);
    }

    //订单总金额，退款金额，退款编号，退款时间， 订单号
    private void bindBottom(OrderRefundStationVO model, ViewBottomHolder holder) {
        // The order total and the refund amount both use the order_return_state_actual format,
        // after each is converted with String.valueOf.
        holder.mOrderMoney.setText(context.getString(R.string.order_return_state_actual, String.valueOf(model.getTotalAmount())));  //订单总金额
        holder.mOrderRefundMoney.setText(context.getString(R.string.order_return_state_actual, String.valueOf(model.getRefundAmt()))); //退款金额
        holder.mOrderReturnStateNumber.setText(String.valueOf(model.getId()));      //退款编号
        holder.mOrderSource.setText(String.valueOf(model.getOrderId()));           //订单号
        // The creation time of the refund record is shown as the refund time, formatted by
        // DateTimeUtils.formatSlashDateTimeSeconds.
        holder.mRefundTime.setText(DateTimeUtils.formatSlashDateTimeSeconds(model.getCreateTime()));    //退款时间

    }

    @Override
    public void bindHeader(Context context, RecyclerView.ViewHolder holder) {
        if(data == null)return;
        ViewHeaderHolder vholder = (ViewHeaderHolder) holder;
        vholder.mApplyRefundOnlyYou.setText(R.string.refund_order_type2);
        bindHeader(data, vholder);
        // After binding, the close cause, explanation and cause sections are hidden for every
        // station refund, whatever its status.
        vholder.mApplyRefundCloseCause.setVisibility(View.GONE);
        vholder.mApplyRefundExplainLayout.setVisibility(View.GONE);
        vholder.mApplyRefundCauseLayout.setVisibility(View.GONE);
    }

    private void bindHeader(OrderRefundStationVO model, ViewHeaderHolder holder) {
        // The icon and the text are both chosen by getRefundStatus through OrderStatusText, so
        // they always describe the same review state.
        holder.mShopRefundOrderStateImg.setBackgroundDrawable(context.getResources().getDrawable(OrderStatusText.getReviewStatusIcon(model.getRefundStatus())));
        holder.mShopRefundOrderState.setText(OrderStatusText.getReviewStatusText(model.getRefundStatus(), context));
        holder.mApplyRefundOnlyYou.setText(R.string.refund_order_type2);
        holder.mApplyRefundAmount.setText(context.getString(R.string.order_return_state_actual, String.valueOf(model.getRefundAmt())));
    }
}
