/*
 * Abstract RecyclerView adapter for a refund order detail screen built from header, content and
 * footer rows, each with its own layout and holder. onCreateViewHolder picks the layout from the
 * view type. onBindViewHolder then hands the holder to one of three abstract bind methods, so a
 * subclass supplies all display logic and reads its model from the data field set through setData.
 * Each holder gets its views through ButterKnife in its constructor, before any bind method sees
 * it.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanlarex.www.recyclerview.BaseHeaderFootRecyclerAdapter;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import xin.jmspace.coworking.R;

/**
 * T is the type of the model object a subclass renders; the adapter only stores it and never
 * inspects it.
 */
public abstract class RentRefundOrderDetailAdapter<T> extends BaseHeaderFootRecyclerAdapter {
    /**
     * Passed to bindHeader and bindFootView, while inflation uses the parent's context instead.
     */
    protected final Context context;
    /**
     * Stays null until setData is called, so bind methods that run earlier see null.
     */
    protected T data;

    public RentRefundOrderDetailAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type decides the layout: -101 gives the footer holder, -100 gives the header
        // holder, and any other value, including the content row's type, gives the item holder.
        switch (viewType) {
            // footer
            case -101: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_refund_order_detail_footer, parent, false);
                return new ViewBottomHolder(view);
            }
            // header
            case -100: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_refund_order_detail_context_base, parent, false);
                return new ViewHeaderHolder(view);
            }
            default: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rent_refund_item, parent, false);
                return new ViewItemHolder(view);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch uses the same type values as onCreateViewHolder, so each holder reaches the
        // bind method that can cast it. With headerCount 1, adapter position 1 arrives at bindItem
        // as 0.
        switch (getItemViewType(position)) {
            case -101:
                bindFootView(context, holder);
                break;
            case -100:
                bindHeader(context, holder);
                break;
            default:
                // Subtracting headerCount makes the position bindItem receives count from the first
                // item row, not from the header.
                bindItem(holder, position - headerCount);
                break;
        }
    }

    /**
     * Only stores the model and does not notify the adapter, so the caller must refresh the list
     * for bound rows to show the new data.
     */
    public void setData(T data) {
        this.data = data;
    }

    /**
     * One item row: the refund data set with setData.
     */
    @Override
    public int getContentItemCount() {
        return 1;
    }

    /**
     * Receives the holder built for type -100, which a subclass can cast to ViewHeaderHolder.
     */
    public abstract void bindHeader(Context context, RecyclerView.ViewHolder viewHolder);

    /**
     * The position counts from the first content row; with the single content row it is always 0.
     */
    public abstract void bindItem(RecyclerView.ViewHolder holder, int position);

    @Override
    public abstract void bindFootView(Context context, RecyclerView.ViewHolder holder);


    static class ViewItemHolder extends BaseHolder {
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

        ViewItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Holder for the footer row, created for view type -101.
     */
    static class ViewBottomHolder extends BaseHolder {
        @Bind(R.id.order_money)
        TextView mOrderMoney;
        @Bind(R.id.order_refund_money)
        TextView mOrderRefundMoney;
        @Bind(R.id.order_return_state_number)
        TextView mOrderReturnStateNumber;
        @Bind(R.id.order_source)
        TextView mOrderSource;
        @Bind(R.id.refund_time)
        TextView mRefundTime;

        ViewBottomHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the header row, created for view type -100.
     */
    static class ViewHeaderHolder extends BaseHolder {
        @Bind(R.id.shop_refund_order_state_img)
        ImageView mShopRefundOrderStateImg;
        @Bind(R.id.shop_refund_order_state)
        TextView mShopRefundOrderState;
        @Bind(R.id.apply_refund_only_you)
        TextView mApplyRefundOnlyYou;
        @Bind(R.id.apply_refund_cause)
        TextView mApplyRefundCause;
        @Bind(R.id.apply_refund_close_cause)
        TextView mApplyRefundCloseCause;
        @Bind(R.id.apply_refund_amount)
        TextView mApplyRefundAmount;
        @Bind(R.id.apply_refund_explain)
        TextView mApplyRefundExplain;
        @Bind(R.id.apply_refund_cause_layout)
        LinearLayout mApplyRefundCauseLayout;
        @Bind(R.id.apply_refund_explain_layout)
        LinearLayout mApplyRefundExplainLayout;

        ViewHeaderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
