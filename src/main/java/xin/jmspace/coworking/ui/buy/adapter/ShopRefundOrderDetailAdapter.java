/*
 * Shows the details of one shop refund order in a RecyclerView: a header with refund status, type,
 * amount, reject reason, description and cause, one row per refunded item, and a footer with
 * amounts, ids and the creation time. It does this by overriding the create and bind hooks of
 * RefundOrderDetailAdapter. Item rows are read from the list given to the constructor. Header and
 * footer read refundOrder, so setRefundOrder must be called before those views are bound, or the
 * calls on refundOrder fail with a null reference.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import java.util.ArrayList;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.order.OrderStatusUtil;
import xin.jmspace.coworking.manager.ImageUtils;
import xin.jmspace.coworking.ui.buy.models.ShopRefundOrderItemVo;
import xin.jmspace.coworking.ui.buy.models.ShopRefundOrderVo;
import xin.jmspace.coworking.utils.DateTimeUtils;

public class ShopRefundOrderDetailAdapter extends RefundOrderDetailAdapter<ShopRefundOrderItemVo> {
    private ArrayList<ShopRefundOrderItemVo> refundItems;
    private ShopRefundOrderVo refundOrder;
    /**
     * Refund cause labels, loaded once; bindHeader indexes them by refund reason number minus one.
     */
    private final String[] refundCauses;

    public ShopRefundOrderDetailAdapter(Context context, ArrayList<ShopRefundOrderItemVo> items) {
        super(context, items);
        // bindItem reads rows by position from this same list reference.
        refundItems = items;
        refundCauses = this.context.getResources().getStringArray(R.array.apply_refund_cause);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself; passing parent
        // still applies its layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_order_detail_item, parent, false);
        return new ViewItemHolder(itemView);
    }

    @Override
    public void bindItem(Context context, RecyclerView.ViewHolder holder, final int position) {
        ViewItemHolder holderTemp = (ViewItemHolder) holder;

        // A null entry leaves a recycled row showing whatever it last displayed, though the click
        // listener is still set.
        ShopRefundOrderItemVo orderItem = refundItems.get(position);
        if (orderItem != null) {
            //图片
            ImageUtils.loadImageWithPlaceholder(this.context, holderTemp.mShopOrderDetailItemImg,
                    ImageUtils.resizeUrl(orderItem.getSkuImg(),
                            DensityUtils.dp2px(this.context, 80f), DensityUtils.dp2px(this.context, 80f)),
                    R.drawable.uw_default_image_bg, R.drawable.uw_default_image_bg);
            // The spec joins values with "|", shown with spaces instead, e.g. "Red|XL" becomes
            // "Red XL".
            String spec = orderItem.getStandard();
            if (!TextUtils.isEmpty(spec)) {
                spec = spec.replace("|", " ");
            }
            // A null or empty spec also hides this view.
            holderTemp.mShopOrderDetailItemSpec.setText(spec);
            //价格
            holderTemp.mShopOrderDetailItemSpec.setVisibility(TextUtils.isEmpty(spec) ? View.GONE : View.VISIBLE);
            // The price is formatted through the order_rental string resource.
            holderTemp.mShopOrderDetailItemPrice.setText(this.context.getString(R.string.order_rental, orderItem.getPrice()));
            //名字
            holderTemp.mShopOrderDetailItemTitle.setText(orderItem.getName());
            //数量
            holderTemp.mShopOrderDetailItemNum.setText(TextUtils.concat(
                    "× ", String.valueOf(orderItem.getCount())));


        }
        // The listener captures the position at bind time and reports it only when an
        // itemClickListener is set.
        holderTemp.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public void bindFootView(Context context, RecyclerView.ViewHolder holder) {
        ViewFooterHolder footerViewHolder = (ViewFooterHolder) holder;

        // Both the order amount and the refund amount use the shopping_cart_rmb format.
        footerViewHolder.mOrderMoney.setText(holder.itemView.getContext().getString(R.string.shopping_cart_rmb, refundOrder.getOrderAmount()));
        footerViewHolder.mOrderRefundMoney.setText(holder.itemView.getContext().getString(R.string.shopping_cart_rmb, refundOrder.getAmount()));
        footerViewHolder.mOrderReturnStateNumber.setText(String.valueOf(refundOrder.getId()));
        footerViewHolder.mOrderSource.setText(String.valueOf(refundOrder.getOrderId()));
        footerViewHolder.mRefundTime.setText(DateTimeUtils.formatSlashDateTimeSeconds(refundOrder.getCreateTime()));
    }

    @Override
    public void bindHeader(Context context, RecyclerView.ViewHolder holder) {
        ViewHeaderHolder holderTemp = (ViewHeaderHolder) holder;

        // OrderStatusUtil maps the refund status to both the icon and the status text.
        holderTemp.mShopRefundOrderStateImg.setBackgroundDrawable(this.context.getResources().getDrawable(OrderStatusUtil.getRefundIcon(refundOrder.getRefundStatus())));
        holderTemp.mShopRefundOrderState.setText(OrderStatusUtil.getRefundText(refundOrder.getRefundStatus()));

        // Refund type 1 shows the single-item text; any other value shows the whole-order text.
        holderTemp.mApplyRefundOnlyYou.setText(refundOrder.getRefundType() == 1 ? R.string.apply_refund_only_you : R.string.apply_refund_entire_order);
        holderTemp.mApplyRefundAmount.setText(context.getString(R.string.shopping_cart_rmb, refundOrder.getAmount()));

        holderTemp.mApplyRefundCloseCause.setText(refundOrder.getRejectReason());
        // The reject reason is visible only when the status is 2 and the reason is non-empty.
        holderTemp.mApplyRefundCloseCause.setVisibility(refundOrder.getRefundStatus() == 2 && !TextUtils.isEmpty(refundOrder.getRejectReason()) ? View.VISIBLE : View.GONE);

        holderTemp.mApplyRefundExplain.setText(emptyToDash(refundOrder.getRefundDesc()));

        //原因转换（编号从1开始，转为数组下标）
        int refundCauseId;
        // Reason numbers start at 1, so 3 maps to index 2; 0 maps to index 0, the same label as 1.
        // A reason above the array's length throws an index error.
        if (refundOrder.getRefundReason() != 0) {
            refundCauseId = refundOrder.getRefundReason() - 1;
        } else {
            refundCauseId = 0;
        }
        holderTemp.mApplyRefundCause.setText(refundCauses[refundCauseId]);

    }

    /**
     * Returns "-" for a null or empty text so the field never appears blank.
     */
    private String emptyToDash(String text) {
        if (TextUtils.isEmpty(text))
            return "-";
        else
            return text;
    }

    /**
     * Only stores the order; nothing is redrawn until the adapter's views are bound again.
     */
    public void setRefundOrder(ShopRefundOrderVo refundOrder) {
        this.refundOrder = refundOrder;
    }


    static class ViewItemHolder extends BaseHolder {
        @Bind(R.id.shop_order_detail_item_img)
        UWImageView mShopOrderDetailItemImg;
        @Bind(R.id.shop_order_detail_item_price)
        TextView mShopOrderDetailItemPrice;
        @Bind(R.id.shop_order_detail_item_title)
        TextView mShopOrderDetailItemTitle;
        @Bind(R.id.shop_order_detail_item_num)
        TextView mShopOrderDetailItemNum;
        @Bind(R.id.shop_order_detail_item_spec)
        TextView mShopOrderDetailItemSpec;

        ViewItemHolder(View view) {
            super(view);
            // Must run in the constructor so the fields are set before bindItem reads them.
            ButterKnife.bind(this, view);
        }
    }
}
