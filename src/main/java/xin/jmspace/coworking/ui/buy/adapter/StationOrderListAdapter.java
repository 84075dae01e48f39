/*
 * Shows a list of station rental orders, one row per OrderStationVO, and passes row, pay and
 * cancel taps to an OrderActionListener supplied at construction. createItemViewHolder inflates
 * the row, and ViewHolder binds its views. onBindItem then fills in the day, order id, workstage
 * name, floor, unit price, count and paid amount, loads the thumbnail, and sets the status text
 * and which action buttons are visible. Each callback receives the position that was bound. A null
 * listener turns taps into no-ops.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import xin.jmspace.coworking.utils.MentionSpanUtils;

import java.math.BigDecimal;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.LoadListFragment;
import xin.jmspace.coworking.manager.ImageUtils;
import xin.jmspace.coworking.order.OrderStatus;
import xin.jmspace.coworking.order.OrderStatusText;
import xin.jmspace.coworking.ui.buy.models.OrderStationVO;

public class StationOrderListAdapter extends LoadListFragment.BaseListAdapter<OrderStationVO> {
    /**
     * May be null; every click handler checks it before calling.
     */
    private OrderActionListener listener;

    public StationOrderListAdapter(OrderActionListener listener) {
        this.listener = listener;
    }

    @Override
    public BaseHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching keeps the row layout's own layout_ attributes.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rent_hour_order_infos_list, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindItem(BaseHolder holder, final int position) {
        // The cast holds because createItemViewHolder only ever returns this ViewHolder type.
        final ViewHolder viewHolder = (ViewHolder) holder;
        OrderStationVO model = getItem(position);

        Context context = viewHolder.itemView.getContext();
        viewHolder.mRentHourTime.setText(model.getDay());
        viewHolder.mOrderNumberText.setText(String.valueOf(model.getId()));
        viewHolder.mOrderNameText.setText(model.getWorkstageName());
        // A numeric floor is formatted; any other value is shown as it is
        int num = 0;
        // Integer.valueOf throws NumberFormatException for null, empty, non-digit text such as
        // "B1", and numbers outside int range, and all of these fall back to 0.
        try{
            num = Integer.valueOf(model.getFloor());
        }catch (NumberFormatException e){
            num = 0;
        }
        String formatedFloor;
        // 0 means no usable integer, so the literal "0" is also shown unformatted. Nonzero values,
        // negatives included, go through formatFloor. A null floor stays null, and the isEmpty
        // check below then clears the floor view.
        if (num == 0) {
            formatedFloor = model.getFloor();
        } else {
            formatedFloor = MentionSpanUtils.formatSignedNumber(num);
        }
        // Example: floor "B1" fails to parse, so it is shown as "B1". If that text already
        // contains the rent_hour_meet_floor2 string it is set unchanged; otherwise it becomes the
        // argument of the rent_hour_meet_floor format.
        if (!TextUtils.isEmpty(formatedFloor)) {
            if (formatedFloor.contains(context.getString(R.string.rent_hour_meet_floor2))){
                viewHolder.mRentHourFlow.setText(formatedFloor);
            }
            else{
                viewHolder.mRentHourFlow.setText(context.getString(R.string.rent_hour_meet_floor,formatedFloor));
            }
        } else {
            // Setting empty text instead of skipping the call means a reused holder cannot keep
            // another row's floor.
            viewHolder.mRentHourFlow.setText("");
        }
        // A null price or pay amount is shown as BigDecimal.ZERO, which prints "0". BigDecimal
        // keeps its scale, so a price of 12.50 prints "12.50".
        viewHolder.mRentHourOrderPriceText.setText(context.getString(
                R.string.rent_hour_order_price_station_text,
                (model.getPrice() == null ? BigDecimal.ZERO : model.getPrice()).toString()));
        viewHolder.mRentHourOrderPayMin.setText(context.getString(R.string.rent_hour_order_pay_min3,
                model.getCount()));
        viewHolder.mRentHourOrderPayPrice.setText(context.getString(
                R.string.rent_hour_order_pay_price3,
                (model.getPayAmount() == null ? BigDecimal.ZERO : model.getPayAmount()).toString()));

        // The model is stored as a tag, but the handlers below pass only the bound position to the
        // listener, which must look up the item itself.
        viewHolder.mRentHourOrderPayCancel.setTag(model);
        viewHolder.mRentHourOrderPayCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancelClick(position);
                }
            }
        });

        viewHolder.mRentHourOrderPayGo.setTag(model);
        viewHolder.mRentHourOrderPayGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPayClick(position);
                }
            }
        });

        // A tap on the cancel or pay button is handled by that button's own listener; a tap
        // anywhere else on the row reports onOrderClick.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOrderClick(position);
                }
            }
        });

        // Rows with no image URL show the default picture. Otherwise the URL is first resized to a
        // square thumbWidth thumbnail.
        String orderImage = model.getImg();
        if (!TextUtils.isEmpty(orderImage)){
            orderImage = ImageUtils.resizeUrl(orderImage, ImageUtils.thumbWidth, ImageUtils.thumbWidth);
            ImageUtils.loadImageWithPlaceholder(context,
                    viewHolder.mOrderImage,
                    orderImage,
                    R.drawable.desk_list_item_default,
                    R.drawable.desk_list_item_default);
        } else {
            // With no URL, the loader is still called with an empty string and the default
            // drawable as both placeholder and error image, instead of skipping the load.
            ImageUtils.loadImageWithPlaceholder(context,
                    viewHolder.mOrderImage,
                    "",
                    R.drawable.desk_list_item_default,
                    R.drawable.desk_list_item_default);
        }

        viewHolder.mOrderPayWait.setText(OrderStatusText.getSpaceStatusText(model.getOrderStatus(), context));
        // Outcomes by case. SCREATE shows the pay bar and the pay button, and the cancel button
        // only when getIsCanCancel is 1. SPAID hides the pay button; the bar and the cancel button
        // show only when getIsCanCancel is 1. Example: SPAID with getIsCanCancel 0 leaves the
        // whole bar GONE.
        if (model.getOrderStatus() == OrderStatus.SCREATE.getValue()
                || model.getOrderStatus() == OrderStatus.SPAID.getValue()) {
            boolean needCancel = model.getIsCanCancel() == 1;
            viewHolder.mRentHourOrderPayLay.setVisibility(needCancel ? View.VISIBLE : View.GONE);
            viewHolder.mRentHourOrderPayCancel.setVisibility(needCancel ? View.VISIBLE : View.GONE);
            // For a created order this overrides the hiding done just above, so the bar shows even
            // when cancelling is not allowed.
            if (model.getOrderStatus() == OrderStatus.SCREATE.getValue()) {
                viewHolder.mRentHourOrderPayLay.setVisibility(View.VISIBLE);
                viewHolder.mRentHourOrderPayGo.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mRentHourOrderPayGo.setVisibility(View.GONE);
            }
        } else {
            // For any other status only the bar is hidden; the buttons keep whatever visibility
            // they had before.
            viewHolder.mRentHourOrderPayLay.setVisibility(View.GONE);
        }
    }

    /**
     * The fields are package-private so that StationOrderListAdapter$ViewHolder$$ViewBinder can
     * assign them when the constructor calls ButterKnife.bind.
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
        @Bind(R.id.rent_hour_time)
        TextView mRentHourTime;
        @Bind(R.id.rent_hour_order_pay_min)
        TextView mRentHourOrderPayMin;
        @Bind(R.id.rent_hour_order_pay_price)
        TextView mRentHourOrderPayPrice;
        @Bind(R.id.rent_hour_order_pay_cance)
        TextView mRentHourOrderPayCancel;
        @Bind(R.id.rent_hour_order_pay_go)
        TextView mRentHourOrderPayGo;
        @Bind(R.id.rent_hour_order_pay_lay)
        RelativeLayout mRentHourOrderPayLay;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Each method receives the position captured when the row was bound; the implementer resolves
     * it to an OrderStationVO.
     */
    public interface OrderActionListener {
        void onOrderClick(int position);
        void onPayClick(int position);
        void onCancelClick(int position);
    }
}
