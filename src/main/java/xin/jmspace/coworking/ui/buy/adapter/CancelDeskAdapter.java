/*
 * Lists the long-lease stations of an order in a cancel-rent screen, with a counter on each row
 * for the number to cancel. setItems supplies the list and refreshes. bindHolder fills a row and
 * registers this adapter as that row's counter listener, using the row position as the tag. onAdd
 * and onSubtract write the new count back into the item at that tag and then call
 * CountChangeListener. setListener must be called before any counter is pressed, since listener is
 * used without a null check.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanlarex.www.utils.MoneyUtils;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import java.util.List;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.manager.ImageUtils;
import xin.jmspace.coworking.ui.buy.activity.ApplyCancelRentActivity;
import xin.jmspace.coworking.ui.buy.models.OrderStationLongLeaseInfosVO;
import xin.jmspace.coworking.ui.widget.NumAddAndSubCancelRent;

public class CancelDeskAdapter extends RecyclerView.Adapter<CancelDeskAdapter.StationLongLeaseInfoHolder> implements NumAddAndSubCancelRent.OnCountChangeListener {
    private ApplyCancelRentActivity activity;
    /**
     * Null until setItems runs, and getItemCount reports 0 until then. The list passed in is
     * stored as given, and count changes are written into its elements.
     */
    private List<OrderStationLongLeaseInfosVO> items;
    private CountChangeListener listener;

    public CancelDeskAdapter(ApplyCancelRentActivity activity) {
        this.activity = activity;
    }

    public void setItems(List<OrderStationLongLeaseInfosVO> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public StationLongLeaseInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(StationLongLeaseInfoHolder holder, int position) {
        bindHolder(holder, position);
    }

    class StationLongLeaseInfoHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.long_order_detail_item_img)
        UWImageView mLongOrderDetailItemImg;
        @Bind(R.id.long_order_detail_item_price)
        TextView mLongOrderDetailItemPrice;
        @Bind(R.id.rent_order_detail_item_title)
        TextView mRentOrderDetailItemTitle;
        @Bind(R.id.rent_station_type)
        TextView mRentStationType;
        @Bind(R.id.rent_order_detail_item_num)
        TextView mRentOrderDetailItemNum;
        @Bind(R.id.rent_order_detail_item_spec)
        TextView mRentOrderDetailItemSpec;
        @Bind(R.id.widget_add_sub)
        NumAddAndSubCancelRent widget_add_sub;

        public StationLongLeaseInfoHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);


        }
    }

    /**
     * Inflates with the parent for layout params but attachToRoot false, leaving the attaching to
     * RecyclerView.
     */
    public StationLongLeaseInfoHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).
                inflate(R.layout.item_cancel_desk_station, parent, false);


        return new StationLongLeaseInfoHolder(v);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void bindHolder(StationLongLeaseInfoHolder holder, int position) {
        OrderStationLongLeaseInfosVO stationLongLeaseInfosVO = items.get(position);
        ImageUtils.loadImageWithPlaceholder(activity, holder.mLongOrderDetailItemImg, stationLongLeaseInfosVO.getImg(), R.drawable.uw_default_image_bg, R.drawable.uw_default_image_bg);
        holder.mRentOrderDetailItemNum.setText(activity.getString(R.string.station_long_num, stationLongLeaseInfosVO.getLeftCount()));
        holder.mLongOrderDetailItemPrice.setText(activity.getString(R.string.long_rent_desk_price, MoneyUtils.format(stationLongLeaseInfosVO.getBuyPrice())));

        holder.mRentOrderDetailItemTitle.setText(stationLongLeaseInfosVO.getName());
        // The lease type id is a 1-based index into long_rent_station_type: id 1 reads element 0
        // and id 3 reads element 2. An id of 0, or one past the array's length, throws
        // ArrayIndexOutOfBoundsException.
        holder.mRentStationType.setText(activity.getResources().getStringArray(R.array.long_rent_station_type)[stationLongLeaseInfosVO.getLeaseTypeId() - 1]);
        // Lease type 3 formats the area with station_long_area1; every other type uses
        // station_long_area.
        if (stationLongLeaseInfosVO.getLeaseTypeId() == 3) {
            holder.mRentOrderDetailItemSpec.setText(activity.getString(R.string.station_long_area1, String.valueOf(stationLongLeaseInfosVO.getArea())));
        } else {
            holder.mRentOrderDetailItemSpec.setText(activity.getString(R.string.station_long_area, String.valueOf(stationLongLeaseInfosVO.getArea())));

        }
        // The counter's maximum is the item's left count. Its current value is restored from the
        // item, so a row that is bound again shows the count chosen earlier.
        holder.widget_add_sub.setMaxValue(stationLongLeaseInfosVO.getLeftCount());
        holder.widget_add_sub.setCurrentValue(stationLongLeaseInfosVO.getCurrentNum());
        // The position passed here comes back as tag in onAdd and onSubtract, where it indexes
        // items.
        holder.widget_add_sub.setButtonListener(this, position);
    }

    /**
     * Reaching the maximum needs no action here, so this callback is left empty.
     */
    @Override
    public void onMaxReached(View v, int currentValue) {

    }

    /**
     * The item is updated before the listener is called, so the listener sees the new count when
     * it reads items.
     */
    @Override
    public void onSubtract(View v, int currentValue, int tag) {
        items.get(tag).setCurrentNum(currentValue);
        listener.onCountChanged();
    }

    @Override
    public void onAdd(View v, int currentValue, int tag) {
        items.get(tag).setCurrentNum(currentValue);
        listener.onCountChanged();
    }

    public void setListener(CountChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Fires after any row's count changes. It carries no data, so the receiver must read the
     * counts from the items itself.
     */
    public interface CountChangeListener {
        public void onCountChanged();
    }
}
