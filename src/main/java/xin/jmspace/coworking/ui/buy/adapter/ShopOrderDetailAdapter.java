/*
 * Renders one shop order as a RecyclerView list: a header row with order number, status text,
 * first history note and receiver details, one row per purchased item, and a footer with amounts,
 * times and remarks. The caller supplies data through the constructor and setters, and orderInfo's
 * order status decides which labels, time rows and refund buttons appear. onCreateViewHolder turns
 * view type -100 into the header, -101 into the footer and anything else into an item row, and
 * onBindViewHolder dispatches on the same codes. Refund taps go to a RefundListener, item taps to
 * the inherited itemClickListener, and the header's transport row opens DeliveryActivity.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanlarex.www.recyclerview.BaseHeaderFootRecyclerAdapter;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import java.util.ArrayList;
import java.util.List;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.manager.ImageUtils;
import xin.jmspace.coworking.ui.buy.activity.DeliveryActivity;
import xin.jmspace.coworking.ui.buy.models.OrderHistoryVo;
import xin.jmspace.coworking.ui.buy.models.ShopOrderDetailItemVo;
import xin.jmspace.coworking.ui.buy.models.ShopOrderDetailVo;
import xin.jmspace.coworking.ui.buy.models.ShopOrderItemVo;
import xin.jmspace.coworking.utils.DateTimeUtils;

/**
 * 商城订单详情页adapter
 */

public class ShopOrderDetailAdapter extends BaseHeaderFootRecyclerAdapter {
    /**
     * Products of the order, one per middle row. The constructor replaces this list and may store
     * null, which getContentItemCount counts as zero items.
     */
    ArrayList<ShopOrderItemVo> items = new ArrayList<ShopOrderItemVo>();
    /**
     * Passed whole to DeliveryActivity when the header's transport row is tapped. It is read at
     * click time, so a later setShopOrderDetail call is still picked up.
     */
    private ShopOrderDetailVo shopOrderDetail;

    private Context context;
    /**
     * Order status history. bindHeader reads only entry 0, so the list must hold at least one
     * element whenever orderInfo is set and the header binds.
     */
    private List<OrderHistoryVo> historyList;

    public ShopOrderDetailAdapter( Context context,ArrayList<ShopOrderItemVo> items,List<OrderHistoryVo> historyList) {

        this.items = items;
        this.context = context;
        this.historyList = historyList;
    }
    /**
     * The setters in this class only store values and never notify the adapter. The caller must
     * refresh, for example with notifyDataSetChanged, for rows already on screen to change.
     */
    public void setShopOrderDetail(ShopOrderDetailVo shopOrderDetail) {
        this.shopOrderDetail = shopOrderDetail;
    }

    public void setRefundListener(ShopOrderDetailAdapter.RefundListener refundListener){
        this.refundListener = refundListener;
    }
    /**
     * Order summary behind every status switch. Header and footer skip binding while it is null,
     * but item rows dereference it directly, so it must be set before any item row binds.
     */
    public ShopOrderDetailItemVo orderInfo;
    public void setOrderInfo(ShopOrderDetailItemVo orderInfo) {

        this.orderInfo = orderInfo;
    }
    public void setHistoryList(List<OrderHistoryVo> historyList) {
        this.historyList= historyList;
    }
    /**
     * Maps an adapter position to a list index by subtracting one header row: position 1 returns
     * items[0].
     */
    public ShopOrderItemVo getItem(int position){
        return items.get(position - 1);
    }
    @Override
    public int getContentItemCount() {
        return items == null ? 0 : items.size();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // -100 builds the header and -101 the footer. Java matches case labels regardless of their
        // order, so the default placed before -101 still catches only item types.
        switch (viewType) {
            case -100:
                View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_order_detail_context_base_new, null);
                return new ViewHeaderHolder(view1);

            default:

                View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_order_detail_item, null);
                return new ViewHolder(view2);
            case -101:

                View view3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_order_detail_footer, null);
                return new ViewBottomHolder(view3);
        }
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Uses the same view-type codes as onCreateViewHolder, so each cast in the bind methods
        // matches the holder created for that type.
        switch (getItemViewType(position)) {

            case -100:
                bindHeader(context,holder);
                break;
            case -101:
                bindFootView(context,holder);
                break;
            default:
                bindItemView(holder,position);
                break;
        }
    }

    private void bindItemView(RecyclerView.ViewHolder holder,final int position) {
        final ViewHolder itemHolder = (ViewHolder) holder;
        // Adapter positions include header rows: with headerCount 1, position 1 maps to items[0]
        // and position 3 to items[2].
        final ShopOrderItemVo item = items.get(position - headerCount);
        if(item != null){
            // Requests a square image of largeSize on each side; the same drawable is passed for
            // both placeholder arguments.
            String imageUrl = ImageUtils.resizeUrl(item.getSkuImg(),ImageUtils.largeSize,ImageUtils.largeSize);
            ImageUtils.loadImageWithPlaceholder(context,itemHolder.shopOrderDetailItemImg,imageUrl,R.drawable.uw_default_image_bg,R.drawable.uw_default_image_bg);
            String standard = item.getStandard();
            if(!TextUtils.isEmpty(standard)){
                // Spec values arrive separated by '|', so "Red|XL" displays as "Red XL". A null or
                // empty spec hides the label.
                standard = standard.replace("|"," ");
            }
            itemHolder.shopOrderDetailItemSpec.setText(standard);
            itemHolder.shopOrderDetailItemSpec.setVisibility(!TextUtils.isEmpty(standard) ? View.VISIBLE : View.GONE);
            itemHolder.shopOrderDetailItemPrice.setText(context.getString(R.string.order_rental,item.getPrice()));
            itemHolder.shopOrderDetailItemTitle.setText(item.getName());
            // Shows the quantity with a leading sign; a count of 3 reads "× 3".
            itemHolder.shopOrderDetailItemNum.setText(TextUtils.concat("× ",String.valueOf(item.getCount())));
            //refund button by order status
            switch (orderInfo.getOrderStatus()){
                // For order statuses 3 to 5, the button appears only when something was paid; a
                // pay amount of null or 0.0 hides it.
                case 3:
                case 4:
                case 5:
                    if(orderInfo.getPayAmount() != null && orderInfo.getPayAmount().doubleValue() > 0.0) {
                        itemHolder.applyForRefund.setVisibility(View.VISIBLE);
                        // The listener is attached before bindRefundButton so that its item-status
                        // 2 and 3 branches can remove it again. Swapping the two calls would leave
                        // those labels clickable. refundListener is not null-checked, so
                        // setRefundListener must be called before a tap.
                        itemHolder.applyForRefund.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                refundListener.onRefund(item);
                            }
                        });
                        bindRefundButton(itemHolder, item);
                    }else {
                        itemHolder.applyForRefund.setVisibility(View.GONE);
                    }
                    break;
                // Order statuses 6 to 8 never offer a refund; bindStatusButton only shows a
                // passive label for items being handled or already refunded.
                case 6:
                case 7:
                case 8:
                    bindStatusButton(itemHolder, item);
                    break;
                // Every path sets the button's visibility explicitly, because recycled holders
                // would otherwise keep the previous row's state.
                default:
                    itemHolder.applyForRefund.setVisibility(View.GONE);
                    break;
            }
        }
        // Registered even when the item is null. The listener receives the adapter position,
        // header included, not the index into items.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    /**
     * Receives the item whose refund button was tapped; it is set through setRefundListener.
     */
    private RefundListener refundListener;
    public interface RefundListener{
        void onRefund(ShopOrderItemVo item);
    }

    /**
     * Item status 2 shows the handling label and status 3 the refunded label, both with the
     * listener removed so a tap does nothing. Any other status hides the button.
     */
    private void bindStatusButton(ViewHolder holder, ShopOrderItemVo vo) {
        switch (vo.getStatus()){
            case 2:
                holder.applyForRefund.setVisibility(View.VISIBLE);
                holder.applyForRefund.setText(context.getString(R.string.order_handling));
                holder.applyForRefund.setOnClickListener(null);
                holder.applyForRefund.setTextColor(context.getResources().getColor(R.color.shop_orange_confirm));
                holder.applyForRefund.setBackgroundResource(R.drawable.u_gift_refund_bg2);
                break;
            case 3:
                holder.applyForRefund.setVisibility(View.VISIBLE);
                holder.applyForRefund.setText(context.getString(R.string.order_refunded));
                holder.applyForRefund.setOnClickListener(null);
                holder.applyForRefund.setTextColor(context.getResources().getColor(R.color.shop_orange_confirm));
                holder.applyForRefund.setBackgroundResource(R.drawable.u_gift_refund_bg2);
                break;
            default:
                holder.applyForRefund.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Expects the button to be already visible and carrying the refund listener. Status 1 and any
     * unknown status style it as the apply-for-refund action and keep the listener. Statuses 2 and
     * 3 switch to the shop_orange_confirm handling or refunded look and drop the listener.
     */
    private void bindRefundButton(ViewHolder holder, ShopOrderItemVo vo){
        switch (vo.getStatus()){
            case 1:
                holder.applyForRefund.setText(context.getString(R.string.apply_refund_title));
                holder.applyForRefund.setTextColor(context.getResources().getColor(R.color.uw_new_theme_color));
                holder.applyForRefund.setBackgroundResource(R.drawable.u_gift_refund_bg);
                break;
            case 2:
                holder.applyForRefund.setText(context.getString(R.string.order_handling));
                holder.applyForRefund.setTextColor(context.getResources().getColor(R.color.shop_orange_confirm));
                holder.applyForRefund.setBackgroundResource(R.drawable.u_gift_refund_bg2);
                holder.applyForRefund.setOnClickListener(null);
                break;
            case 3:
                holder.applyForRefund.setText(context.getString(R.string.order_refunded));
                holder.applyForRefund.setTextColor(context.getResources().getColor(R.color.shop_orange_confirm));
                holder.applyForRefund.setBackgroundResource(R.drawable.u_gift_refund_bg2);
                holder.applyForRefund.setOnClickListener(null);
                break;
            default:
                holder.applyForRefund.setText(context.getString(R.string.apply_refund_title));
                holder.applyForRefund.setTextColor(context.getResources().getColor(R.color.uw_new_theme_color));
                holder.applyForRefund.setBackgroundResource(R.drawable.u_gift_refund_bg);
                break;
        }
    }

    @Override
    public void bindFootView(Context context, RecyclerView.ViewHolder holder) {
        ViewBottomHolder bottomHolder = (ViewBottomHolder)holder;
        // While orderInfo is null, the footer keeps whatever the layout or a previous bind left in
        // it.
        if (orderInfo != null) {
            bottomHolder.shopOrderCrateTime.setText(DateTimeUtils.formatDateTime(orderInfo.getCreateTime()));
            bottomHolder.shopOrderDetailTotalPrice.setText(context.getString(R.string.order_rental, orderInfo.getTotalAmount()));
            // Null coupon and pay amounts are shown as "0" through the same format strings,
            // instead of passing null to getString.
            bottomHolder.shopOrderDetailCouponTv.setText(context.getString(R.string.order_rental2, orderInfo.getCouponAmount() == null ? String.valueOf(0) : orderInfo.getCouponAmount()));
            bottomHolder.shopOrderDetailPay.setText(context.getString(R.string.order_rental, orderInfo.getPayAmount() == null ? String.valueOf(0) : orderInfo.getPayAmount()));
            // Freight is always shown as 0; no field of orderInfo feeds it.
            bottomHolder.shopOrderDetailFreight.setText(context.getString(R.string.order_rental,"0"));
            // A null or empty note shows the shop_remarks_empty text instead.
            if (orderInfo.getNote() != null && orderInfo.getNote().length() > 0) {
                bottomHolder.shopRemarks.setText(orderInfo.getNote());
            } else {
                bottomHolder.shopRemarks.setText(context.getString(R.string.shop_remarks_empty));
            }

            // Status 1 hides both time rows, status 2 shows only the pay time, statuses 3 to 5
            // show pay and delivery times, and 9 or any other value hides both. Both rows are set
            // in every branch, so recycled footers carry nothing over.
            switch (orderInfo.getOrderStatus()) {
                case 1:
                    bottomHolder.pay_time.setVisibility(View.GONE);
                    bottomHolder.send_time.setVisibility(View.GONE);
                    break;
                case 2:
                    bottomHolder.pay_time.setVisibility(View.VISIBLE);
                    bottomHolder.send_time.setVisibility(View.GONE);
                    bottomHolder.shop_order_pay_time.setText(DateTimeUtils.formatDateTime(orderInfo.getPayTime()));
                    break;
                case 3:
                case 4:
                case 5:
                    bottomHolder.pay_time.setVisibility(View.VISIBLE);
                    bottomHolder.send_time.setVisibility(View.VISIBLE);
                    bottomHolder.shop_order_pay_time.setText(DateTimeUtils.formatDateTime(orderInfo.getPayTime()));
                    bottomHolder.shop_order_send_time.setText(DateTimeUtils.formatDateTime(orderInfo.getDeliveryTime()));
                    break;
                case 9:
                    bottomHolder.pay_time.setVisibility(View.GONE);
                    bottomHolder.send_time.setVisibility(View.GONE);
                    break;
                default:
                    bottomHolder.pay_time.setVisibility(View.GONE);
                    bottomHolder.send_time.setVisibility(View.GONE);
                    break;
            }

        }

    }

    private void bindHeader(final Context context,RecyclerView.ViewHolder holder) {
        ViewHeaderHolder headerHolder = (ViewHeaderHolder)holder;
        // While orderInfo is null, no header widget is touched and no transport click listener is
        // attached.
        if (orderInfo != null) {
            headerHolder.shopOrderNumber.setText(String.valueOf(orderInfo.getId()));
            // Maps order status to the header label. Statuses 4 and 5 share one text, while 6 to 8
            // and any unknown value share the order_close text.
            switch (orderInfo.getOrderStatus()){
                case 1:
                    headerHolder.shopOrderStatusTv.setText(context.getString(R.string.order_shop_stay));
                    break;
                case 2:
                    headerHolder.shopOrderStatusTv.setText(context.getString(R.string.order_shop_delivery));
                    break;
                case 3:
                    headerHolder.shopOrderStatusTv.setText(context.getString(R.string.order_shop_ric));
                    break;
                case 4:
                case 5:
                    headerHolder.shopOrderStatusTv.setText(context.getString(R.string.order_pay_success_state));
                    break;
                case 6:
                case 7:
                case 8:
                    headerHolder.shopOrderStatusTv.setText(context.getString(R.string.order_close));
                    break;
                case 9:
                    headerHolder.shopOrderStatusTv.setText(context.getString(R.string.order_shop_staying));
                    break;
                default:
                    headerHolder.shopOrderStatusTv.setText(context.getString(R.string.order_close));
                    break;
            }
            // Entry 0 of historyList supplies both the note and its time; a null or empty list
            // throws here.
            headerHolder.shop_order_down_success.setText(historyList.get(0).getNote());
            headerHolder.shopOrderStatusTime.setText(DateTimeUtils.formatDateTime(historyList.get(0).getCreateTime()));
            headerHolder.shopReceiverName.setText(orderInfo.getUserName());
            headerHolder.shopReceiverPhone.setText(orderInfo.getUserPhone());
            headerHolder.shopReceiverAddress.setText(orderInfo.getUserAddress());
            // Opens DeliveryActivity with shopOrderDetail under the key "shopOrderDetailVo", using
            // the context captured at bind time; the receiving screen must read that same key.
            headerHolder.status_transport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, DeliveryActivity.class);
                    intent.putExtra("shopOrderDetailVo",shopOrderDetail);
                    context.startActivity(intent);
                }
            });
        }

    }

        static class ViewHeaderHolder extends BaseHolder {
        @Bind(R.id.shop_order_number)
        TextView shopOrderNumber;
            @Bind(R.id.shop_receiver_name)
            TextView shopReceiverName;
            @Bind(R.id.shop_receiver_phone)
            TextView shopReceiverPhone;
            @Bind(R.id.shop_receiver_address)
            TextView shopReceiverAddress;
        @Bind(R.id.shop_order_status_tv)
        TextView shopOrderStatusTv;
            @Bind(R.id.shop_order_down_success)
            TextView shop_order_down_success;
        @Bind(R.id.shop_order_status_time)
        TextView shopOrderStatusTime;
        @Bind(R.id.status_transport)
         RelativeLayout status_transport;

        ViewHeaderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * One purchased product row. Each bind restyles applyForRefund through bindRefundButton or
     * bindStatusButton, or hides it.
     */
    protected class ViewHolder extends BaseHolder {
        @Bind(R.id.shop_order_detail_item_img)
        UWImageView shopOrderDetailItemImg;
        @Bind(R.id.shop_order_detail_item_price)
        TextView shopOrderDetailItemPrice;
        @Bind(R.id.shop_order_detail_item_spec)
        TextView shopOrderDetailItemSpec;
        @Bind(R.id.shop_order_detail_item_title)
        TextView shopOrderDetailItemTitle;
        @Bind(R.id.shop_order_detail_item_num)
        TextView shopOrderDetailItemNum;
        @Bind(R.id.apply_for_refund)
        TextView applyForRefund;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Footer widgets. bindFootView switches the visibility of the pay_time and send_time
     * LinearLayout rows, while shop_order_pay_time and shop_order_send_time carry the formatted
     * times.
     */
    protected class ViewBottomHolder extends BaseHolder {
        @Bind(R.id.shop_order_detail_total_price)
        TextView shopOrderDetailTotalPrice;
        @Bind(R.id.shop_order_detail_coupon_tv)
        TextView shopOrderDetailCouponTv;
        @Bind(R.id.shop_order_detail_pay)
        TextView shopOrderDetailPay;
        @Bind(R.id.shop_order_detail_freight)
        TextView shopOrderDetailFreight;
        @Bind(R.id.shop_order_crate_time)
        TextView shopOrderCrateTime;
        @Bind(R.id.pay_time)
        LinearLayout pay_time;
        @Bind(R.id.shop_order_pay_time)
        TextView shop_order_pay_time;
        @Bind(R.id.shop_remarks)
        TextView shopRemarks;
        @Bind(R.id.send_time)
        LinearLayout send_time;
        @Bind(R.id.shop_order_send_time)
        TextView shop_order_send_time;

        ViewBottomHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
