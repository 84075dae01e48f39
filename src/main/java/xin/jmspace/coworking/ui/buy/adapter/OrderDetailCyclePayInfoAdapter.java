/*
 * Lists the payments of a cycle-pay order, one row per entry, each showing the payment method name
 * and the formatted amount. onCreateViewHolder and onBindViewHolder delegate to createHolder and
 * bindHolder. Rows inflate item_order_pay_info against the parent without attaching to it, and the
 * holder's views are filled by ButterKnife from the @Bind ids. A null list gives an empty list.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanlarex.www.utils.MoneyUtils;

import java.util.ArrayList;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.ui.buy.models.OrderDetailCyclePayInfoVo;

public class OrderDetailCyclePayInfoAdapter extends RecyclerView.Adapter {

    private ArrayList<OrderDetailCyclePayInfoVo> payInfos;
    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((OrderDetailCyclePayInfoHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Keeps the given list itself, so changes to that list appear after the adapter is notified.
     */
    public OrderDetailCyclePayInfoAdapter(ArrayList<OrderDetailCyclePayInfoVo> payInfos, Context context) {
        this.payInfos = payInfos;
        this.context = context;
    }

    public OrderDetailCyclePayInfoHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_pay_info, parent, false);
        return new OrderDetailCyclePayInfoHolder(view);
    }

    /**
     * Looks up the entry by position and formats its amount with MoneyUtils.format before
     * inserting it into the money string.
     */
    public void bindHolder(OrderDetailCyclePayInfoHolder holder, int position) {
        OrderDetailCyclePayInfoVo payInfo = payInfos.get(position);
        holder.mTvPayway.setText(context.getString(R.string.order_pay_info_payway, getPayWayName(payInfo.getPayWay())));
        holder.mTvMoney.setText(context.getString(R.string.order_pay_info_money, MoneyUtils.format(payInfo.getAmount())));
    }

    /**
     * Maps codes 1, 3 and 5 to localized payment method names. Any other code returns an empty
     * string, which leaves a blank name in the payway text.
     */
    private String getPayWayName(int payWay){
        switch (payWay){
             case 1:
                 return context.getString(R.string.alipay);
            case 3:
                 return context.getString(R.string.wechat);
            case 5:
                 return context.getString(R.string.under_line);
        }
        return "";
    }

    @Override
    public int getItemCount() {
        return payInfos == null ? 0 : payInfos.size();
    }

    class OrderDetailCyclePayInfoHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_payway)
        TextView mTvPayway;
        @Bind(R.id.tv_money)
        TextView mTvMoney;

        public OrderDetailCyclePayInfoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
