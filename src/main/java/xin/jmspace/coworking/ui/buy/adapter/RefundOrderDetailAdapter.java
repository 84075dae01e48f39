/*
 * Base RecyclerView adapter for refund order detail screens, made of a header, a list of items of
 * type T and a footer. onCreateViewHolder and onBindViewHolder dispatch on view type: -100 for the
 * header layout, -101 for the footer layout, and every other type to the subclass through
 * createItemViewHolder and bindItem. Subclasses fill the header and footer through bindHeader and
 * bindFootView. These receive the holder that onCreateViewHolder built for that type, a
 * ViewHeaderHolder or a ViewFooterHolder.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanlarex.www.recyclerview.BaseHeaderFootRecyclerAdapter;
import cn.lanlarex.www.recyclerview.BaseHolder;

import java.util.ArrayList;

import xin.jmspace.coworking.R;

/**
 * 退款订单详情基础适配器
 */
public abstract class RefundOrderDetailAdapter<T extends Object> extends BaseHeaderFootRecyclerAdapter {
    protected final Context context;

    /**
     * Keeps the caller's list reference rather than a copy, so changes to that list show up once
     * the adapter is notified. A null list counts as empty.
     */
    private ArrayList<T> items;

    public RefundOrderDetailAdapter(Context context, ArrayList<T> list) {
        this.context = context;
        this.items = list;
    }

    @Override
    public int getContentItemCount() {
        if (items == null) {

            return 0;
        }
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // -100 and -101 must match the header and footer types that the base class returns from
        // getItemViewType. Any other value, including every item type, creates an item holder.
        switch (viewType) {
            case -100:
                //headerHolder
                View holder = LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_refund_order_detail_context_base, parent, false);
                return new ViewHeaderHolder(holder);
            case -101:
                //footerViewHolder
                View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_refund_order_detail_footer, parent, false);
                return new ViewFooterHolder(footerView);
            default:
                return createItemViewHolder(parent);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case -100://header
                bindHeader(context, holder);
                break;
            case -101://footer
                bindFootView(context, holder);
                break;
            default:
                // Adapter positions count the header rows first, so the item index subtracts
                // headerCount. With one header, adapter position 3 becomes item 2.
                bindItem(context, holder, position - headerCount);
                break;
        }
    }


    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent);

    public abstract void bindHeader(Context context, RecyclerView.ViewHolder viewHolder);

    public abstract void bindItem(Context context, RecyclerView.ViewHolder viewHolder, int positionInItems);

    @Override
    public abstract void bindFootView(Context context, RecyclerView.ViewHolder viewHolder);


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

        ViewHeaderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ViewFooterHolder extends BaseHolder {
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

        ViewFooterHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
