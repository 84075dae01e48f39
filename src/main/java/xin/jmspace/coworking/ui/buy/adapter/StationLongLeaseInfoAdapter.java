/*
 * Lists the lease items of a long-term desk order inside RentStationLongOrderDetailsActivity, one
 * row per item. setLeaseInfos stores the list and refreshes the view. bindHolder fills each row
 * with image, count, price, name, station type and area, and makes its check-details text
 * tappable. A tap asks the activity to request the item's desk details. On success these are shown
 * in a RentLongStationCheckDetailsDialog together with the item's name and count.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.www.utils.imageloader.UWImageView;
import cn.lanlarex.www.utils.MoneyUtils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.manager.ImageUtils;
import xin.jmspace.coworking.manager.api.WorkspaceManager;
import xin.jmspace.coworking.ui.buy.activity.RentStationLongOrderDetailsActivity;
import xin.jmspace.coworking.ui.buy.models.OrderStationLongCheckDetailsVo;
import xin.jmspace.coworking.ui.buy.models.OrderStationLongLeaseInfosVO;
import xin.jmspace.coworking.ui.widget.RentLongStationCheckDetailsDialog;

/**
 * 订单详情，工位租赁租赁详细信息
 */
public class StationLongLeaseInfoAdapter extends RecyclerView.Adapter<StationLongLeaseInfoAdapter.StationLongLeaseInfoHolder> {

    /**
     * Null until setLeaseInfos runs; getItemCount treats null as no rows.
     */
    private List<OrderStationLongLeaseInfosVO> leaseInfos;
    private RentStationLongOrderDetailsActivity activity;

    @Override
    public void onBindViewHolder(StationLongLeaseInfoHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public StationLongLeaseInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Kept as the concrete order details activity because detail requests go through its
     * request.
     */
    public StationLongLeaseInfoAdapter(RentStationLongOrderDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * Replaces the list and redraws every row; passing null clears the view.
     */
    public void setLeaseInfos(List<OrderStationLongLeaseInfosVO> leaseInfos) {
        this.leaseInfos = leaseInfos;
        notifyDataSetChanged();
    }

    public StationLongLeaseInfoHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.rent_long_station_details, parent, false);
        return new StationLongLeaseInfoHolder(view);
    }

    @Override
    public int getItemCount() {
        return leaseInfos == null ? 0 : leaseInfos.size();
    }

    public void bindHolder(StationLongLeaseInfoHolder holder, int position) {
        // Final so the click listener below can capture this row's item.
        final OrderStationLongLeaseInfosVO leaseInfo = leaseInfos.get(position);

        ImageUtils.loadImageWithPlaceholder(activity, holder.mLongOrderDetailItemImg, leaseInfo.getImg(), R.drawable.desk_list_item_default, R.drawable.desk_list_item_default);
        holder.mRentOrderDetailItemNum.setText(activity.getString(R.string.station_long_num, leaseInfo.getCount()));
        holder.mLongOrderDetailItemPrice.setText(activity.getString(R.string.long_rent_desk_price, MoneyUtils.format(leaseInfo.getBuyPrice())));
        holder.mRentOrderDetailItemTitle.setText(leaseInfo.getName());
        // The station type text comes from a string array indexed by lease type id minus one, so
        // id 1 reads entry 0 and id 3 reads entry 2. An id below 1 or beyond the array length
        // throws ArrayIndexOutOfBoundsException.
        holder.mRentStationType.setText(activity.getResources().getStringArray(R.array.long_rent_station_type)[leaseInfo.getLeaseTypeId() - 1]);

        // Lease type 3 uses the station_long_area1 format and every other type uses
        // station_long_area. Both receive the area as a string; for example, area 20 becomes "20".
        if (leaseInfo.getLeaseTypeId() == 3) {
            holder.mRentOrderDetailItemSpec.setText(activity.getString(R.string.station_long_area1, String.valueOf(leaseInfo.getArea())));
        } else {
            holder.mRentOrderDetailItemSpec.setText(activity.getString(R.string.station_long_area, String.valueOf(leaseInfo.getArea())));
        }

        // The listener is set on each bind, replacing the one a recycled holder carried, so a tap
        // always requests the item now shown.
        holder.mTvCheckDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               requestCheckDetails(leaseInfo);
            }
        });
    }

    /**
     * Sends the item's order id and lease info id as strings. The TypeToken makes the activity's
     * request parse an ArrayList of OrderStationLongCheckDetailsVo. Only onSuccess is overridden;
     * it opens the dialog with the returned list plus the item's name and count.
     */
    private void requestCheckDetails(final OrderStationLongLeaseInfosVO info) {
        activity.request(WorkspaceManager.getInstance().getLeaseOrderDeskDetail(String.valueOf(info.getOrderId()), String.valueOf(info.getLeaseInfoId())), new TypeToken<ArrayList<OrderStationLongCheckDetailsVo>>() {
        }.getType(), new ResponseCallback<ArrayList<OrderStationLongCheckDetailsVo>>() {
            @Override
            public void onSuccess(ArrayList<OrderStationLongCheckDetailsVo> orderStationLongCheckDetailsVos) {
                RentLongStationCheckDetailsDialog dialog = new RentLongStationCheckDetailsDialog(activity,// 显示数据
                        orderStationLongCheckDetailsVos, info.getName(), info.getCount());
                dialog.show();
            }
        });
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
        @Bind(R.id.tv_check_details)
        TextView mTvCheckDetails;

        public StationLongLeaseInfoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
