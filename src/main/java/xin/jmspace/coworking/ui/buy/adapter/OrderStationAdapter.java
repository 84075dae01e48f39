/*
 * Turns a list of workstation orders into rows for an AdapterView, filling each row's date,
 * number, name, floor, prices, image, status text and action buttons from one OrderStationVO. The
 * caller assigns the public orderStations list directly and passes one click listener at
 * construction. getView tags the cancel and pay buttons with their order, so that single listener
 * can tell which order was tapped. Rows are recycled through convertView with the ViewHolder kept
 * as the view's tag, so every field getView touches is rewritten on each call.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanlarex.www.utils.imageloader.UWImageView;

import xin.jmspace.coworking.utils.MentionSpanUtils;

import java.util.ArrayList;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.manager.ImageUtils;
import xin.jmspace.coworking.order.OrderStatus;
import xin.jmspace.coworking.order.OrderStatusText;
import xin.jmspace.coworking.ui.buy.models.OrderStationVO;

/**
 * 工位订单列表
 */
public class OrderStationAdapter extends BaseAdapter {


    /**
     * Assigned from outside. getCount treats null as empty, but getItem and getView index into it
     * directly and need it non-null.
     */
    public ArrayList<OrderStationVO> orderStations;
    /**
     * Refreshed from the parent view on every getView call and used for the string and image
     * lookups of that call.
     */
    private Context context;

    /**
     * Holds only the holder of the row being bound right now; each getView call overwrites it.
     */
    private ViewHolder viewHolder;
    private View.OnClickListener clickListener;

    public OrderStationAdapter(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        if (orderStations != null) {
            return orderStations.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return orderStations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderStationVO orderStationVO = orderStations.get(position);
        context = parent.getContext();
        // A row is inflated only when there is no recycled view. Its holder is stored as the tag
        // so a later reuse skips all view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rent_hour_order_infos_list, null);
            viewHolder = new ViewHolder(convertView);
            viewHolder.orderImage = (UWImageView) convertView.findViewById(R.id.orderImage);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.rentHourTime.setText(orderStationVO.getDay());
        viewHolder.orderNumberText.setText(orderStationVO.getId() + "");
        viewHolder.orderNameText.setText(orderStationVO.getWorkstageName());//下单名称
        int floor = 0;
        // A null or non-numeric floor string makes Integer.valueOf throw NumberFormatException,
        // which leaves floor at 0. For example, "3" gives 3 and is formatted by MentionSpanUtils,
        // while "B1" stays 0 and the raw text "B1" is shown. A literal "0" also falls back to the
        // raw text.
        try {

            floor = Integer.valueOf(orderStationVO.getFloor())   ;
        } catch (NumberFormatException e) {

        }
        String roomNumber = floor == 0 ? orderStationVO.getFloor() : MentionSpanUtils.formatSignedNumber(floor);
        // When the floor is null or empty, the floor label is cleared.
        if (!TextUtils.isEmpty(roomNumber)) {
            // Text that already contains the rent_hour_meet_floor2 string is shown unchanged.
            // Otherwise it is inserted into the rent_hour_meet_floor template, so wording already
            // present is not wrapped again.
            if (roomNumber.contains(context.getString(R.string.rent_hour_meet_floor2))) {
                viewHolder.rentHourFlow.setText(roomNumber);

            } else {
                viewHolder.rentHourFlow.setText(context.getString(R.string.rent_hour_meet_floor, roomNumber));
            }
        } else {
            viewHolder.rentHourFlow.setText("");
        }
        viewHolder.rentHourOrderPriceText.setText(context.getString(R.string.rent_hour_order_price_station_text, orderStationVO.getPrice().toString()));//单价
        //订单总额
        viewHolder.rentHourOrderPayMin.setText(context.getString(R.string.rent_hour_order_pay_min3, orderStationVO.getPayAmount(), orderStationVO.getCount()));
        // Both buttons carry the bound order as their tag and share one listener. The listener
        // must read the clicked view's tag to know which order is meant.
        viewHolder.rentHourOrderPayCance.setTag(orderStationVO);
        viewHolder.rentHourOrderPayCance.setOnClickListener(clickListener);
        viewHolder.rentHourOrderPayGo.setTag(orderStationVO);
        viewHolder.rentHourOrderPayGo.setOnClickListener(clickListener);
        String url = orderStationVO.getImg();
        // A null or empty URL sets the default drawable directly, which also replaces any image
        // left over from a recycled row. Otherwise the URL is resized to a square of thumbWidth
        // and loaded with the same drawable as both placeholder and error image.
        if (!TextUtils.isEmpty(url)) {
            url = ImageUtils.resizeUrl(url, ImageUtils.thumbWidth,  ImageUtils.thumbWidth);
            ImageUtils.loadImageWithPlaceholder(context, viewHolder.orderImage, url, R.drawable.desk_list_item_default, R.drawable.desk_list_item_default);
        } else {
            viewHolder.orderImage.setImageResource(R.drawable.desk_list_item_default);
        }
        //状态
        viewHolder.orderPayWait.setText(OrderStatusText.getSpaceStatusText(orderStationVO.getOrderStatus(), context));
        // Action buttons appear only for SCREATE and SPAID orders. The container and cancel button
        // follow getIsCanCancel() == 1, and for SCREATE the container and pay button are then
        // forced visible. So SCREATE with 0 shows only pay, SPAID with 1 shows only cancel, and
        // SPAID with 0 hides the container.
        if (orderStationVO.getOrderStatus() == OrderStatus.SCREATE.getValue() || orderStationVO.getOrderStatus() == OrderStatus.SPAID.getValue()) {
            boolean showCanceledBtn = orderStationVO.getIsCanCancel() == 1;
            viewHolder.rentHourOrderPayLay.setVisibility(showCanceledBtn ? View.VISIBLE : View.GONE);
            viewHolder.rentHourOrderPayCance.setVisibility(showCanceledBtn ? View.VISIBLE : View.GONE);
            if (orderStationVO.getOrderStatus() == OrderStatus.SCREATE.getValue()) {
                viewHolder.rentHourOrderPayLay.setVisibility(View.VISIBLE);
                viewHolder.rentHourOrderPayGo.setVisibility(View.VISIBLE);
            } else {
                viewHolder.rentHourOrderPayGo.setVisibility(View.GONE);
            }
        } else {
            // Hiding the container hides both buttons without resetting their own visibility. The
            // branch above rewrites that whenever the row is reused for a SCREATE or SPAID order.
            viewHolder.rentHourOrderPayLay.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.rent_hour_order_text)
        TextView rentHourOrderText;
        @Bind(R.id.order_number_text)
        TextView orderNumberText;
        @Bind(R.id.order_pay_wait)
        TextView orderPayWait;
        @Bind(R.id.orderImage)
        UWImageView orderImage;
        @Bind(R.id.order_name_text)
        TextView orderNameText;
        @Bind(R.id.rent_hour_order_price_text)
        TextView rentHourOrderPriceText;
        @Bind(R.id.rent_hour_flow)
        TextView rentHourFlow;
        @Bind(R.id.rent_hour_time)
        TextView rentHourTime;
        @Bind(R.id.rent_hour_order_pay_min)
        TextView rentHourOrderPayMin;
        @Bind(R.id.rent_hour_order_pay_cance)
        TextView rentHourOrderPayCance;
        @Bind(R.id.rent_hour_order_pay_go)
        TextView rentHourOrderPayGo;
        @Bind(R.id.rent_hour_order_pay_lay)
        RelativeLayout rentHourOrderPayLay;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
