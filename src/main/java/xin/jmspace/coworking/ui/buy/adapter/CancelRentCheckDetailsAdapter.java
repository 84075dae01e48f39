/*
 * Shows a read-only list of desks, one row per CancelRentCheckDetailsVo. Rows are inflated from a
 * fixed layout, their views are attached by ButterKnife, and onBindViewHolder fills them in. The
 * station type label comes from the single stationType given at construction, so every row shows
 * the same label, while the desk number and status come from each item. Codes without a mapping
 * become an empty string.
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
import xin.jmspace.coworking.ui.buy.models.CancelRentCheckDetailsVo;

public class CancelRentCheckDetailsAdapter extends RecyclerView
        .Adapter<CancelRentCheckDetailsAdapter.CheckDetailsHolder> {
    /**
     * The caller's list is used directly, not copied. A null list counts as empty in getItemCount.
     */
    private ArrayList<CancelRentCheckDetailsVo> details;
    private Context context;
    /**
     * One lease type shared by all rows; stationTypeText turns it into the label.
     */
    private int stationType;

    public CancelRentCheckDetailsAdapter(ArrayList<CancelRentCheckDetailsVo> details, Context
            context, int stationType) {
        this.details = details;
        this.context = context;
        this.stationType = stationType;
    }

    /**
     * With this constructor details stays null, so getItemCount reports zero rows.
     */
    public CancelRentCheckDetailsAdapter() {
    }

    @Override
    public CheckDetailsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout
                .item_rent_long_station_dialog_rv, parent, false);
        return new CheckDetailsHolder(view);
    }

    @Override
    public void onBindViewHolder(CheckDetailsHolder holder, int position) {
        // position comes from RecyclerView and is always below getItemCount, so get cannot run
        // past the list.
        final CancelRentCheckDetailsVo vo = details.get(position);
        holder.mTvStationType.setText(stationTypeText(stationType));
        holder.mTvStationLocation.setText(vo.getDeskNum());
        holder.mTvStationStatus.setText(statusText(vo.getStatus()));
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

    /**
     * Maps a desk status code to text: 1 gives renting, 2 gives apply_cancel_desk and 3 gives
     * cancel_desk_yet. Any other code, such as 0, gives an empty string.
     */
    private String statusText(int status) {
        switch (status) {
            case 1:
                return context.getString(R.string.renting);
            case 2:
                return context.getString(R.string.apply_cancel_desk);
            case 3:
                return context.getString(R.string.cancel_desk_yet);
        }
        return "";
    }

    /**
     * Same pattern for the lease type: 1, 2 and 3 each select one of three long-rent strings, and
     * any other value gives an empty label.
     */
    private String stationTypeText(int type) {
        switch (type) {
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
        return details == null ? 0 : details.size();
    }
}
