/*
 * Shows desk check-detail records in a RecyclerView, one row per record. onCreateViewHolder
 * inflates the row layout from the stored context. onBindViewHolder writes each record's lease
 * type, desk number and status into the holder's text views. The type and status arrive as
 * integers, which getTypeText and getStatusText map to string resources through the same context.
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

import java.util.ArrayList;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.ui.buy.models.OrderStationLongCheckDetailsVo;

public class StationLongCheckDetailsAdapter extends RecyclerView.Adapter<StationLongCheckDetailsAdapter.CheckDetailsHolder> {

    private Context context;

    private ArrayList<OrderStationLongCheckDetailsVo>  checkDetails;

    @Override
    public void onBindViewHolder(CheckDetailsHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public CheckDetailsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public StationLongCheckDetailsAdapter(ArrayList<OrderStationLongCheckDetailsVo> checkDetails, Context context) {
        this.checkDetails = checkDetails;
        this.context = context;
    }

    /**
     * Leaves context and the list null, so getItemCount reports 0 rows.
     */
    public StationLongCheckDetailsAdapter() {
    }

    public CheckDetailsHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rent_long_station_dialog_rv, parent, false);
        return new CheckDetailsHolder(view);
    }

    public void bindHolder(CheckDetailsHolder holder, int position) {
        OrderStationLongCheckDetailsVo vo = checkDetails.get(position);

        holder.mTvStationType.setText(getTypeText(vo.getLeaseTypeId()));
        holder.mTvStationLocation.setText(vo.getDeskNum());

        holder.mTvStationStatus.setText(getStatusText(vo.getStatus()));

    }

    /**
     * Maps status 1, 2 and 3 to their string resources; for example, 2 gives
     * R.string.apply_cancel_desk. Any other code returns an empty string, which also clears status
     * text left on a recycled row.
     */
    private String getStatusText(int status) {
        switch (status) {
            case 1:
                return context.getString(R.string.long_rent_desk_order_status_in);
            case 2:
                return context.getString(R.string.apply_cancel_desk);
            case 3:
                return context.getString(R.string.cancel_desk_yet);
        }
        return "";
    }

    /**
     * Lease type ids 1 to 3 map the same way; for example, 3 gives
     * R.string.long_rent_desk_office_str. Other ids give an empty string.
     */
    private String getTypeText(int leaseTypeId) {
        switch (leaseTypeId) {
            case 1:
                return context.getString(R.string.long_rent_desk_str);
            case 2:
                return context.getString(R.string.long_rent_desk_str2);
            case 3:
                return context.getString(R.string.long_rent_desk_office_str);
        }
        return "";
    }

    @Override
    public int getItemCount() {
        return checkDetails == null ? 0 : checkDetails.size();
    }


    class CheckDetailsHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_station_type)
        TextView mTvStationType;
        @Bind(R.id.tv_station_location)
        TextView mTvStationLocation;
        @Bind(R.id.tv_station_status)
        TextView mTvStationStatus;


        public CheckDetailsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
