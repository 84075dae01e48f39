/*
 * Hosts a vertical list made of a refund status header, a number of detail rows, and a summary
 * footer. Subclasses supply the row holders and their binding, plus the header and footer data
 * objects. The inner adapter asks the activity for each part while it creates or binds a view.
 * setUpViews must therefore run before the list is shown, because it builds the adapter, adds the
 * header and footer slots, and connects item clicks back to this activity.
 */
package com.brarevio.orderbase.refund;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.www.recyclerview.ABaseLinearLayoutManager;
import cn.lanlarex.www.recyclerview.BaseHeaderFootRecyclerAdapter;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;

import com.brarevio.orderbase.R;

public abstract class RefundDetailActivity extends BaseActivity implements BaseRecyclerAdapter.OnItemClickListener {

    private RecyclerView recyclerView;
    private RefundDetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_detail);

        setUpViews();
    }

    @Override
    public void setUpViews() {
        setTitleRes(R.string.order_return_state_activity);
        // The header and footer slots are added before the adapter is attached, so the first
        // layout already includes them.
        adapter = new RefundDetailAdapter();
        adapter.addHeader();
        adapter.addFooter();
        adapter.setOnItemClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.shop_order_rv);
        // setHasFixedSize tells RecyclerView that content changes never resize the list view
        // itself, which lets it skip relayout of the container.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new ABaseLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Defaults to one detail row; subclasses that show several items override it, and 0 leaves
     * only the header and footer.
     */
    protected int getDetailRowCount() {
        return 1;
    }

    protected abstract BaseHolder createDetailHolder(ViewGroup parent);

    protected abstract void bindDetailHolder(BaseHolder holder, int position);

    protected abstract RefundHeader getRefundHeader();

    protected abstract RefundFooter getRefundFooter();

    /**
     * Routes each view type to its own builder and binder. Header and footer use fixed layouts
     * filled from getRefundHeader and getRefundFooter, and every other type is delegated to the
     * subclass hooks.
     */
    class RefundDetailAdapter extends BaseHeaderFootRecyclerAdapter {

        @Override
        public int getContentItemCount() {
            return getDetailRowCount();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View type -100 is built as the header and -101 as the footer; any other type,
            // including subclass types, goes to createDetailHolder.
            switch (viewType) {
                case -100:
                    View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_refund_detail_header, parent, false);
                    return new RefundHeaderHolder(headerView);
                case -101:
                    View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_refund_detail_footer, parent, false);
                    return new RefundFooterHolder(footerView);
                default:
                    return createDetailHolder(parent);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (getItemViewType(position)) {
                case -100:
                    bindHeader(holder);
                    break;
                case -101:
                    bindFooter(holder);
                    break;
                default:
                    // Subtracting headerCount turns an adapter position into a detail index, for
                    // example adapter position 1 with one header becomes detail row 0.
                    bindDetail((BaseHolder) holder, position - headerCount);
                    break;
            }
        }

        private void bindHeader(RecyclerView.ViewHolder holder) {
            RefundHeader header = getRefundHeader();
            // With no header data, the inflated layout is left unchanged rather than being
            // cleared.
            if (header == null) return;
            RefundHeaderHolder h = (RefundHeaderHolder) holder;

            //设置图标，与标签
            h.stateIcon.setBackgroundResource(header.getIcon());
            h.stateText.setText(header.getStatus());

            h.onlyYouText.setText(header.getType());
            h.refundAmountText.setText(header.getRefund());//退款金额

            // TextUtils.isEmpty is true for both null and "", so either hides the close reason.
            // Each optional row is set explicitly to GONE or VISIBLE so a recycled holder never
            // keeps an earlier state.
            if (TextUtils.isEmpty(header.getRejectReason())) {
                h.closeCauseText.setVisibility(View.GONE);//退款关闭原因
            } else {
                h.closeCauseText.setVisibility(View.VISIBLE);
                h.closeCauseText.setText(header.getRejectReason());
            }

            if (TextUtils.isEmpty(header.getRefundDesc())) {
                h.refundExplainLayout.setVisibility(View.GONE);//退款说明
            } else {
                h.refundExplainLayout.setVisibility(View.VISIBLE);
                h.refundExplainText.setText(header.getRefundDesc());
            }

            if (TextUtils.isEmpty(header.getRefundReason())) {
                h.refundCauseLayout.setVisibility(View.GONE);//退款原因
            } else {
                h.refundCauseLayout.setVisibility(View.VISIBLE);
                h.refundCauseText.setText(header.getRefundReason());
            }

        }

        private void bindFooter(RecyclerView.ViewHolder holder) {
            RefundFooter footer = getRefundFooter();
            // A null footer leaves whatever text the footer views already hold.
            if (footer == null) return;
            RefundFooterHolder h = (RefundFooterHolder) holder;

            h.orderMoney.setText(footer.getCost());
            h.refundMoney.setText(footer.getRefund());
            h.returnStateNumber.setText(footer.getrNumber());
            h.orderSource.setText(footer.getoNumber());
            h.refundTime.setText(footer.getTime());
        }

        private void bindDetail(BaseHolder holder, int position) {
            // The holder gets the detail index rather than the adapter position, so the click it
            // reports through the adapter's listener counts rows from zero after the header.
            holder.setPosition(position);
            holder.setOnItemClickListener(itemClickListener);
            bindDetailHolder(holder, position);
        }

        class RefundHeaderHolder extends BaseHolder {

            ImageView stateIcon;
            TextView stateText;

            TextView onlyYouText;

            TextView closeCauseText;//退款关闭原因
            TextView refundAmountText;//退款金额

            TextView refundExplainText;
            LinearLayout refundExplainLayout;
            LinearLayout refundCauseLayout;
            TextView refundCauseText;

            RefundHeaderHolder(View itemView) {
                super(itemView);
                stateIcon = (ImageView) itemView.findViewById(R.id.shop_refund_order_state_img);
                stateText = (TextView) itemView.findViewById(R.id.shop_refund_order_state);
                onlyYouText = (TextView) itemView.findViewById(R.id.apply_refund_only_you);
                refundCauseText = (TextView) itemView.findViewById(R.id.apply_refund_cause);
                closeCauseText = (TextView) itemView.findViewById(R.id.apply_refund_close_cause);
                refundAmountText = (TextView) itemView.findViewById(R.id.apply_refund_amount);
                refundExplainText = (TextView) itemView.findViewById(R.id.apply_refund_explain);
                refundCauseLayout = (LinearLayout) itemView.findViewById(R.id.apply_refund_cause_layout);
                refundExplainLayout = (LinearLayout) itemView.findViewById(R.id.apply_refund_explain_layout);
            }
        }

        class RefundFooterHolder extends BaseHolder {
            TextView orderMoney;
            TextView refundMoney;
            TextView returnStateNumber;
            TextView orderSource;
            TextView refundTime;

            RefundFooterHolder(View itemView) {
                super(itemView);
                orderMoney = (TextView) itemView.findViewById(R.id.order_money);
                refundMoney = (TextView) itemView.findViewById(R.id.order_refund_money);
                returnStateNumber = (TextView) itemView.findViewById(R.id.order_return_state_number);
                orderSource = (TextView) itemView.findViewById(R.id.order_source);
                refundTime = (TextView) itemView.findViewById(R.id.refund_time);
            }
        }
    }
}
