/*
 * Shows the leased items of one rent cancellation inside CancelRentDetailsActivity, one row each
 * with image, title, count, price and station type. The activity supplies the rows through
 * setRentDetails and also acts as the Context and the request channel. Tapping a row's
 * check-details text calls showCheckDetails, which asks WorkspaceManager for that item's desk list
 * through activity.request. When the response arrives, onSuccess opens
 * CancelRentCheckDetailsDialog with the list and the item's name, count and lease type. Only
 * onSuccess is overridden here.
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
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.manager.ImageUtils;
import xin.jmspace.coworking.manager.api.WorkspaceManager;
import xin.jmspace.coworking.ui.buy.activity.CancelRentDetailsActivity;
import xin.jmspace.coworking.ui.buy.models.CancelRentCheckDetailsVo;
import xin.jmspace.coworking.ui.buy.models.CancelRentDetailsListVo;
import xin.jmspace.coworking.ui.widget.CancelRentCheckDetailsDialog;

public class CancelRentInfoAdapter extends RecyclerView
        .Adapter<CancelRentInfoAdapter.StationLongLeaseInfoHolder> {

    private List<CancelRentDetailsListVo> rentDetails;
    /**
     * Typed as the concrete activity because request is called on it. It also serves inflation,
     * string lookup and image loading.
     */
    private CancelRentDetailsActivity activity;

    public CancelRentInfoAdapter(CancelRentDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * The list is held by reference and every row is redrawn; null shows no rows.
     */
    public void setRentDetails(List<CancelRentDetailsListVo> rentDetails) {
        this.rentDetails = rentDetails;
        notifyDataSetChanged();
    }

    @Override
    public StationLongLeaseInfoHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_cancel_rent_details, parent,
                false);
        return new StationLongLeaseInfoHolder(view);
    }

    @Override
    public int getItemCount() {
        return rentDetails == null ? 0 : rentDetails.size();
    }

    @Override
    public void onBindViewHolder(StationLongLeaseInfoHolder holder, final int position) {
        final CancelRentDetailsListVo item = rentDetails.get(position);
        // The same default drawable is passed for both fallback image arguments.
        ImageUtils.loadImageWithPlaceholder(activity, holder.mLongOrderDetailItemImg,
                item.getImg(),
                R.drawable.uw_default_image_bg, R.drawable.uw_default_image_bg);
        holder.mRentOrderDetailItemNum.setText(activity.getString(R.string.station_long_num, item
                .getCount()));
        holder.mLongOrderDetailItemPrice.setText(activity.getString(R.string.long_rent_desk_price,
                MoneyUtils.format(item.getPrice())));
        holder.mRentOrderDetailItemTitle.setText(item.getName());
        // The lease type id is 1-based: id 1 reads index 0 of long_rent_station_type and id 3
        // reads index 2. Ids outside 1 to the array length throw ArrayIndexOutOfBoundsException.
        holder.mRentStationType.setText(activity.getResources().getStringArray(R.array
                .long_rent_station_type)[item.getLeaseTypeId() - 1]);
        // A new listener is set on every bind, so a recycled holder opens the details of its
        // current item rather than the one it showed before.
        holder.mTvCheckDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCheckDetails(item);
            }
        });
        // With 4 rows, positions 0 to 2 show the divider and position 3 hides it. Both branches
        // set visibility because holders are reused across positions.
        if (position == rentDetails.size() - 1) {
            holder.bottom_divider.setVisibility(View.GONE);
        } else {
            holder.bottom_divider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each tap sends a new request keyed by the item's id. The TypeToken captures
     * ArrayList<CancelRentCheckDetailsVo> so the response can be parsed into that generic type,
     * which a plain class literal cannot express.
     */
    private void showCheckDetails(final CancelRentDetailsListVo item) {
        Type type = new TypeToken<ArrayList<CancelRentCheckDetailsVo>>() {
        }.getType();
        activity.request(WorkspaceManager.getInstance().getLeaseRefundDeskList(item.getId()),
                type,
                new ResponseCallback<ArrayList<CancelRentCheckDetailsVo>>
                        () {
                    @Override
                    public void onSuccess(ArrayList<CancelRentCheckDetailsVo> vo) {
                        // The final item captured from the bind supplies the dialog's name, count
                        // and lease type, so the dialog describes the row that was tapped.
                        new CancelRentCheckDetailsDialog(activity, vo,
                                item.getName(), item.getCount(), item
                                .getLeaseTypeId()).show();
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
        @Bind(R.id.bottom_divider)
        ImageView bottom_divider;

        public StationLongLeaseInfoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
