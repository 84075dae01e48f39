/*
 * Lists the lease cycles of a long-term desk order inside StationLongPaymentDetailsActivity, one
 * row per cycle. setCycles stores the list and refreshes the view. bindHolder fills each row with
 * the cycle's date range, total and paid amounts, a pay button and a paid-off mark. Rows in pay
 * status 2 or 3 become tappable: a tap fetches that cycle's payment records through the activity's
 * request and shows them in a dialog on success.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.www.utils.MoneyUtils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.manager.api.WorkspaceManager;
import xin.jmspace.coworking.ui.buy.activity.StationLongPaymentDetailsActivity;
import xin.jmspace.coworking.ui.buy.models.OrderDetailCyclePayInfoVo;
import xin.jmspace.coworking.ui.buy.models.OrderStationLongLeaseCyclesVO;
import xin.jmspace.coworking.ui.widget.RentLongorderDetailCyclePayInfoDialog;
import xin.jmspace.coworking.utils.DateTimeUtils;

/**
 * 订单详情，工位租赁循环队列
 */
public class StationLongCycleInfoAdapter extends RecyclerView.Adapter<StationLongCycleInfoAdapter.StationLongCycleInfoHolder> {

    /**
     * Kept as the concrete activity because rows call its request and showPayPanel, not
     * just Context methods.
     */
    private StationLongPaymentDetailsActivity activity;

    /**
     * Null until setCycles is called; until then getItemCount reports no rows.
     */
    private List<OrderStationLongLeaseCyclesVO> leaseCycles;

    public StationLongCycleInfoAdapter(StationLongPaymentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(StationLongCycleInfoHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public StationLongCycleInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public StationLongCycleInfoHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_rent_long_payment_circle, parent, false);
        return new StationLongCycleInfoHolder(view);
    }

    public void bindHolder(StationLongCycleInfoHolder holder, int position) {
        OrderStationLongLeaseCyclesVO cycle = leaseCycles.get(position);

        // The format string takes the start and end dates, each rendered by formatSlashDate.
        holder.mCircleTime.setText(activity.getString(R.string.meet_room_reser_item_time,
                DateTimeUtils.formatSlashDate(cycle.getStartTime()),
                DateTimeUtils.formatSlashDate(cycle.getEndTime())));

        holder.mPayMoney.setText(MoneyUtils.format(cycle.getTotalAmount()));
        holder.mPayYet.setText(MoneyUtils.format(cycle.getRealAmount()));

        //是否支持支付，按钮
        if (cycle.isCanPay() == 1) {
            // Both branches set the visibility because holders are recycled; a row reused from a
            // payable cycle would otherwise keep its button.
            holder.toPay.setVisibility(View.VISIBLE);
        } else {
           holder.toPay.setVisibility(View.GONE);
        }
        //是否支付完成的标记
        holder.mIvPayOff.setVisibility(cycle.getPayStatus() == 3 ? View.VISIBLE : View.GONE);

        // Runs on every bind, so the click listener and tip icon match the current cycle rather
        // than the one the recycled holder showed before.
        updateActions(cycle, holder);

        // The pay button opens the activity's pay panel; the row itself starts no payment.
        holder.toPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.showPayPanel();
            }
        });

    }

    /**
     * Status 2 or 3 gives the row a click that loads the cycle's payment records and shows the tip
     * icon. Any other status removes the click listener and hides the icon, undoing an earlier
     * binding of the same holder. The cycle is final so the listener can read it when tapped.
     */
    private void updateActions(final OrderStationLongLeaseCyclesVO cycle, StationLongCycleInfoHolder holder) {
        switch (cycle.getPayStatus()) {
            case 2:
            case 3:
                holder.rl_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestPayInfo(cycle.getOrderId(), cycle.getId());
                    }
                });
                holder.mIvTips.setVisibility(View.VISIBLE);
                break;

            default:
                holder.rl_layout.setOnClickListener(null);
                holder.mIvTips.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Sends orderId and the cycle id as strings. The TypeToken tells the activity's request to
     * parse the response as a list of OrderDetailCyclePayInfoVo, which onSuccess hands to a new
     * RentLongorderDetailCyclePayInfoDialog. Only onSuccess is overridden here.
     */
    private void requestPayInfo(int orderId, int id) {
        activity.request(WorkspaceManager.getInstance().getLeaseOrderCyclePayInfo(String.valueOf(orderId), String.valueOf(id)), new
                TypeToken<ArrayList<OrderDetailCyclePayInfoVo>>() {
                }.getType(), new ResponseCallback<ArrayList<OrderDetailCyclePayInfoVo>>() {
            @Override
            public void onSuccess(ArrayList<OrderDetailCyclePayInfoVo> cyclePayInfoVos) {
                RentLongorderDetailCyclePayInfoDialog dialog = new RentLongorderDetailCyclePayInfoDialog(activity, cyclePayInfoVos);
                dialog.show();
            }
        });

    }

    @Override
    public int getItemCount() {
        return leaseCycles == null ? 0 : leaseCycles.size();
    }

    /**
     * Replaces the whole list and redraws every row; passing null empties the view.
     */
    public void setCycles(List<OrderStationLongLeaseCyclesVO> leaseCycles) {
        this.leaseCycles = leaseCycles;
        notifyDataSetChanged();
    }


    class StationLongCycleInfoHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.circle_time)
        TextView mCircleTime;
        @Bind(R.id.pay_money)
        TextView mPayMoney;
        @Bind(R.id.pay_yet)
        TextView mPayYet;
        @Bind(R.id.iv_tips)
        ImageView mIvTips;

        @Bind(R.id.iv_pay_off)
        ImageView mIvPayOff;

        @Bind(R.id.rl_layout)
        View rl_layout;

        @Bind(R.id.toPay)
        TextView toPay;

        public StationLongCycleInfoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
