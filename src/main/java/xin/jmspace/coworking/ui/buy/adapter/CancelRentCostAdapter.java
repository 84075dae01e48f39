/*
 * Lists the cost lines of a rent cancellation, each row showing a type name and a formatted
 * amount. The caller builds the adapter with a Context, used only for inflation, and then supplies
 * data through setCosts. Until that call the list is null and the adapter reports no rows.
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

import cn.lanlarex.www.utils.MoneyUtils;

import java.util.List;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.ui.buy.models.CancelRentCostVo;

public class CancelRentCostAdapter extends RecyclerView
        .Adapter<CancelRentCostAdapter.StationLongLeaseInfoHolder> {

    private List<CancelRentCostVo> costs;
    private Context context;

    public CancelRentCostAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list by reference and redraws every row, since notifyDataSetChanged carries no
     * finer change information. Passing null empties the view.
     */
    public void setCosts(List<CancelRentCostVo> costs) {
        this.costs = costs;
        notifyDataSetChanged();
    }

    @Override
    public StationLongLeaseInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cancel_rent_cost, parent,
                false);
        return new StationLongLeaseInfoHolder(view);
    }

    @Override
    public int getItemCount() {
        return costs == null ? 0 : costs.size();
    }

    @Override
    public void onBindViewHolder(StationLongLeaseInfoHolder holder, int position) {
        final CancelRentCostVo vo = costs.get(position);
        holder.mCostName.setText(vo.getTypeName());
        // Every amount goes through MoneyUtils.format, so all rows share one money text style.
        holder.mCostMoney.setText(MoneyUtils.format(vo.getAmount()));
    }

    class StationLongLeaseInfoHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.cost_name)
        TextView mCostName;
        @Bind(R.id.cost_money)
        TextView mCostMoney;

        public StationLongLeaseInfoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
