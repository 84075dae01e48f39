/*
 * Adapts a list of meeting-room orders for a ListView-style widget, one row per OrderMeetVO. Each
 * row shows the time range, order id, stage and room with floor, price, payment summary, picture
 * and status. Rows are recycled through the convertView tag, which holds a ViewHolder whose views
 * ButterKnife binds. The cancel and pay buttons carry the row's order as their tag and share the
 * listener given to the constructor, which can read the order back from the clicked view. orders
 * is public and set from outside; getCount treats null as empty.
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
import xin.jmspace.coworking.ui.buy.models.OrderMeetVO;
import xin.jmspace.coworking.utils.DateTimeUtils;

public class OrderMeetAdapter extends BaseAdapter {

    /**
     * Reassigned on every getView call, so it only refers to the row most recently built.
     */
    private ViewHolder cachedHolder;

    public ArrayList<OrderMeetVO> orders;
    private Context context;
    private View.OnClickListener clickListener;

    public OrderMeetAdapter(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return orders != null ? orders.size() : 0;
    }

    /**
     * Indexes orders directly, so it is only valid for positions below getCount.
     */
    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderMeetVO vo = orders.get(position);
        // Takes the context from the parent on each call; the string and image lookups below
        // depend on it.
        context = parent.getContext();

        // A new row inflates the layout without a parent and stores its holder in the tag. A
        // recycled row reads the holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rent_hour_order_infos_list, null);
            cachedHolder = new ViewHolder(convertView);
            convertView.setTag(cachedHolder);
        } else {
            cachedHolder = (ViewHolder) convertView.getTag();
        }

        // The time text combines the compact start-to-end range with the time length.
        cachedHolder.rentHourTime.setText(context.getString(xin.jmspace.coworking.R.string.rent_hour_time_meet, DateTimeUtils.formatTimeRangeCompact(vo.getStartTime(), vo.getEndTime()), String.valueOf(vo.getTimeLength())));
        cachedHolder.orderNumberText.setText(vo.getOrderId() + "");
        cachedHolder.orderNameText.setText(vo.getStageName());
        String roomName = context.getString(R.string.rent_hour_room_order_type);
        // A room name that is empty or lacks the rent_hour_room_order_type text gets that text
        // appended. A name that already contains it is used as is.
        if (TextUtils.isEmpty(vo.getRoomName()) || !vo.getRoomName().contains(roomName)) {
            roomName = vo.getRoomName() + context.getString(R.string.rent_hour_room_order_type);
        } else {
            roomName = vo.getRoomName();
        }
        cachedHolder.rentHourFlow.setText(context.getString(R.string.rent_hour_flow_text, roomName, MentionSpanUtils.formatSignedNumber(vo.getFloor())));
        // A null rental price is passed as 0.0, so the price format always receives a number.
        cachedHolder.rentHourOrderPriceText.setText(context.getString(R.string.rent_hour_order_price_text, vo.getRentalPrice() == null ? Double.valueOf(0.0) : vo.getRentalPrice()));

        // Pay way 4 shows the amount as the literal "0.00". Every other pay way shows the order
        // amount.
        if(vo.getPayWay() == 4 ){
            cachedHolder.rentHourOrderPayMin.setText(context.getString(R.string.rent_hour_order_pay_min, String.valueOf(vo.getTimeLength()), "0.00"));
        }else {
            cachedHolder.rentHourOrderPayMin.setText(context.getString(R.string.rent_hour_order_pay_min, String.valueOf(vo.getTimeLength()), vo.getOrderAmt()));
        }
        // Tagging both buttons with the order lets the shared listener tell which order was
        // clicked.
        cachedHolder.rentHourOrderPayCance.setTag(vo);
        cachedHolder.rentHourOrderPayCance.setOnClickListener(clickListener);
        cachedHolder.rentHourOrderPayGo.setTag(vo);
        cachedHolder.rentHourOrderPayGo.setOnClickListener(clickListener);
        // An empty URL explicitly sets the default drawable, so a recycled row does not keep the
        // picture of its previous order.
        String imageUrl = vo.getPic();
        if (!TextUtils.isEmpty(imageUrl)) {
            imageUrl = ImageUtils.resizeUrl(imageUrl, ImageUtils.thumbWidth,
                    ImageUtils.thumbWidth);
            ImageUtils.loadImageWithPlaceholder(context, cachedHolder.orderImage, imageUrl,
                    R.drawable.meet_list_item_default, R.drawable.meet_list_item_default);
        } else {
            cachedHolder.orderImage.setImageResource(R.drawable.meet_list_item_default);
        }
        cachedHolder.orderPayWait.setText(OrderStatusText.getOrderStatusText(vo.getOrderStatus(), context));
        // Action buttons appear only for created or paid orders, and any other status hides the
        // whole button layout. For both statuses, isCancel decides whether the layout and the
        // cancel button show. A created order then forces the layout and the pay button visible
        // even when cancel is hidden, while a paid order hides the pay button.
        if (vo.getOrderStatus() == OrderStatus.CREATED.getValue() || vo.getOrderStatus() == OrderStatus.PAID.getValue()) {
            boolean showCancel = vo.getIsCancel() == 1; // 1代表取消按钮可显示
            cachedHolder.rentHourOrderPayLay.setVisibility(showCancel ? View.VISIBLE : View.GONE);
            cachedHolder.rentHourOrderPayCance.setVisibility(showCancel ? View.VISIBLE : View.GONE);

            if (vo.getOrderStatus() == OrderStatus.CREATED.getValue()) { // 等待支付
                cachedHolder.rentHourOrderPayLay.setVisibility(View.VISIBLE);
                cachedHolder.rentHourOrderPayGo.setVisibility(View.VISIBLE);
            } else {
                cachedHolder.rentHourOrderPayGo.setVisibility(View.GONE);
            }
        } else {
            cachedHolder.rentHourOrderPayLay.setVisibility(View.GONE);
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
