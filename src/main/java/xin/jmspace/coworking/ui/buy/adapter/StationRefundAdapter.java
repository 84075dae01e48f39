/*
 * Lists refund requests for station orders, one row per OrderRefundStationVO, with no click
 * handling. createItemViewHolder inflates the refund row layout, and ViewHolder binds its views
 * through ButterKnife. onBindItem writes the order id, workstage name, floor, total and refunded
 * amounts, and review status text, then loads a resized thumbnail. The floor is parsed as in
 * StationOrderListAdapter.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import xin.jmspace.coworking.utils.MentionSpanUtils;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.LoadListFragment;
import xin.jmspace.coworking.manager.ImageUtils;
import xin.jmspace.coworking.order.OrderStatusText;
import xin.jmspace.coworking.ui.buy.models.OrderRefundStationVO;

public class StationRefundAdapter extends LoadListFragment.BaseListAdapter<OrderRefundStationVO> {

    @Override
    public BaseHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rent_hour_order_infos_refund_list, null);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindItem(BaseHolder holder, int position) {
        // The cast holds because createItemViewHolder only creates this ViewHolder type.
        ViewHolder viewHolder = (ViewHolder) holder;
        OrderRefundStationVO model = getItem(position);

        viewHolder.mOrderNumberText.setText(String.valueOf(model.getId()));
        viewHolder.mOrderNameText.setText(model.getWorkstageName());
        // A numeric floor is formatted; any other value is shown as it is
        int num = 0;
        try{
            // Text that is null, empty, non-numeric or out of int range throws
            // NumberFormatException and leaves num at 0, so the raw floor string is used.
            num = Integer.valueOf(model.getFloor());
        }catch (NumberFormatException e){
            num = 0;
        }
        String formatedFloor;
        if (num == 0) {
            formatedFloor = model.getFloor();
        } else {
            formatedFloor = MentionSpanUtils.formatSignedNumber(num);
        }
        if (!TextUtils.isEmpty(formatedFloor)) {
            // Unlike the order list, the suffix here is appended directly instead of going through
            // the rent_hour_meet_floor format. Example: "B1" without the suffix becomes "B1"
            // followed by the rent_hour_meet_floor2 text.
            String floorSuffix = viewHolder.itemView.getContext().getString(R.string.rent_hour_meet_floor2);
            if (formatedFloor.contains(floorSuffix)){
                viewHolder.mRentHourFlow.setText(formatedFloor);
            }
            else {
                viewHolder.mRentHourFlow.setText(formatedFloor.concat(floorSuffix));
            }
        } else {
            viewHolder.mRentHourFlow.setText("");
        }
        // getTotalAmount and getRefundAmt go into the format strings as they are, with no zero
        // default.
        viewHolder.mOrderReturnReserveActual.setText(viewHolder.itemView.getContext().getString(R.string.order_return_reserve_actual, model.getTotalAmount()));
        viewHolder.mOrderReturnReserveMoney.setText(viewHolder.itemView.getContext().getString(R.string.order_return_state_actual, model.getRefundAmt()));

        // The status text comes from getReviewStatusText and is keyed by the refund status, not by
        // the order status.
        viewHolder.mOrderPayWait.setText(OrderStatusText.getReviewStatusText(model.getRefundStatus(), viewHolder.itemView.getContext()));

        // There is no empty-URL branch here: resizeUrl receives whatever getImg returns, and the
        // default drawable serves as both placeholder and error image.
        ImageUtils.loadImageWithPlaceholder(viewHolder.itemView.getContext(),
                viewHolder.mOrderImage, ImageUtils.resizeUrl(model.getImg(), ImageUtils.thumbWidth, ImageUtils.thumbWidth),
                R.drawable.desk_list_item_default, R.drawable.desk_list_item_default);
    }

    /**
     * The fields are package-private so that StationRefundAdapter$ViewHolder$$ViewBinder can
     * assign them during ButterKnife.bind.
     */
    static class ViewHolder extends BaseHolder {
        @Bind(R.id.rent_hour_order_text)
        TextView mRentHourOrderText;
        @Bind(R.id.order_number_text)
        TextView mOrderNumberText;
        @Bind(R.id.order_pay_wait)
        TextView mOrderPayWait;
        @Bind(R.id.orderImage)
        UWImageView mOrderImage;
        @Bind(R.id.order_name_text)
        TextView mOrderNameText;
        @Bind(R.id.rent_hour_order_price_text)
        TextView mRentHourOrderPriceText;
        @Bind(R.id.rent_hour_flow)
        TextView mRentHourFlow;
        @Bind(R.id.order_return_reserve_actual)
        TextView mOrderReturnReserveActual;
        @Bind(R.id.order_return_reserve_money)
        TextView mOrderReturnReserveMoney;
        @Bind(R.id.order_return_reserve_money_text)
        TextView mOrderReturnReserveMoneyText;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
