/*
 * Renders long-rent desk orders as list rows for LoadListFragment. createItemViewHolder inflates a
 * row, and onBindItem fills it from the LongRentDeskOrderVo at that position and wires its clicks.
 * The order status decides the status text, whether the pay bar shows (isPayable), the pay
 * button's label and whether cancel shows. Every click is forwarded to the OrderActionListener
 * with the row position, and a null listener turns all clicks into no-ops.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.utils.MoneyUtils;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.order.OrderStatusText;
import xin.jmspace.coworking.base.LoadListFragment;
import xin.jmspace.coworking.ui.buy.models.LongRentDeskOrderVo;
import xin.jmspace.coworking.ui.buy.widget.LongRentDeskOrderListView;

public class LongRentDeskOrderListAdapter extends LoadListFragment.BaseListAdapter<LongRentDeskOrderVo> {
    /**
     * May be null; every click handler checks it before calling it.
     */
    private OrderActionListener listener;

    public LongRentDeskOrderListAdapter(OrderActionListener listener) {
        this.listener = listener;
    }

    @Override public BaseHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_long_rent_desk_order_list, parent, false);
        return new ViewHolder(view);
    }

    @Override public void onBindItem(BaseHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final LongRentDeskOrderVo vo = getItem(position);
        // Taken from the row view, so the adapter needs no Context of its own.
        Context context = viewHolder.itemView.getContext();

        viewHolder.mTvWorkstageName.setText(vo.getWorkStageName());
        viewHolder.mTvWorkstageName.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // position is captured when the row is bound, and the listener receives that index
                // and looks up the order itself.
                if (listener != null) {
                    listener.onWorkstageClick(position);
                }
            }
        });
        viewHolder.mTvOrderStatus.setText(context.getString(OrderStatusText.getLongRentDeskStatusRes(vo.getOrderStatus())));
        viewHolder.mLrdolvGoods.setData(vo.getLeaseOrderInfos());
        viewHolder.mRentHourOrderPayMin.setText(context.getString(R.string.long_rent_desk_order_list_total, vo.getGoodsSize()));
        viewHolder.mRentHourOrderPayPrice.setText(MoneyUtils.format(vo.getTotalAmount()));
        // Example: an order with status 8 and a current lease cycle gets the order_pay_continue
        // label below, but isPayable returns false for status 8, so the whole pay bar stays
        // hidden.
        viewHolder.mRentHourOrderPayLay.setVisibility(isPayable(vo) ? View.VISIBLE : View.GONE);
        // The continue label needs both one of statuses 4, 8 or 9 and a non-null current lease
        // cycle; for example, status 4 without a cycle gets order_pay_now.
        viewHolder.mRentHourOrderPayGo.setText(
                (vo.getOrderStatus() == 4 || vo.getOrderStatus() == 8 || vo.getOrderStatus() == 9) && vo.getCurrentLeaseOrderCycle() != null
                ? R.string.order_pay_continue : R.string.order_pay_now);
        // Cancel is hidden for statuses 7 and 4, so for status 7 the visible pay bar offers only
        // the pay button; every other status shows cancel.
        viewHolder.mRentHourOrderPayCancel.setVisibility(vo.getOrderStatus() == 7 || vo.getOrderStatus() == 4 ? View.GONE : View.VISIBLE);
        // The order is stored as the tag of both buttons, while the click handlers here pass only
        // the position.
        viewHolder.mRentHourOrderPayCancel.setTag(vo);
        viewHolder.mRentHourOrderPayCancel.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (listener != null) {
                    listener.onCancelClick(position);
                }
            }
        });
        viewHolder.mRentHourOrderPayGo.setTag(vo);
        viewHolder.mRentHourOrderPayGo.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (listener != null) {
                    listener.onPayClick(position);
                }
            }
        });
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        // Tapping the goods count view reports onItemClick, the same callback as tapping the whole
        // row.
        viewHolder.mLrdolvGoods.setOnCountViewClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    /**
     * Whether the pay bar is shown for this order.
     */
    private boolean isPayable(LongRentDeskOrderVo vo) {
        // Three cases open the bar: status 1, status 7, or status 4 with a non-null current lease
        // cycle. Status 4 without a cycle returns false, and so does every other status.
        boolean unpay = vo.getOrderStatus() == 1;
        boolean remnant = vo.getOrderStatus() == 7;
        boolean duePay = vo.getOrderStatus() == 4 && vo.getCurrentLeaseOrderCycle() != null;
        return unpay || remnant || duePay;
    }

    static class ViewHolder extends BaseHolder {
        @Bind(R.id.tv_workstage_name)
        TextView mTvWorkstageName;
        @Bind(R.id.tv_order_status)
        TextView mTvOrderStatus;
        @Bind(R.id.lrdolv_goods)
        LongRentDeskOrderListView mLrdolvGoods;
        @Bind(R.id.rent_hour_order_pay_price)
        TextView mRentHourOrderPayPrice;
        @Bind(R.id.rent_hour_order_pay_min)
        TextView mRentHourOrderPayMin;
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
     * Each callback receives the adapter position of the clicked row; the implementer maps it back
     * to an order.
     */
    public interface OrderActionListener {
        void onWorkstageClick(int position);

        void onItemClick(int position);

        void onPayClick(int position);

        void onCancelClick(int position);
    }
}
