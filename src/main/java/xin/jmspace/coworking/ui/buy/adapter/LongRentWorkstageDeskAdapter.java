/*
 * Fills the rows of a desk-count picker, one per LongRentWorkstageDeskVo, using the
 * item_long_rent_workstage_desk_pop row layout. The constructor reads the station-type label array
 * once. createItemViewHolder inflates a row and wraps it in ViewHolder, whose views ButterKnife
 * binds. onBindItem then writes each item's name, type label, formatted price and selected count
 * into those views, and shows the divider on every row but the final one.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.utils.MoneyUtils;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.LoadListFragment;
import xin.jmspace.coworking.ui.buy.models.LongRentWorkstageDeskVo;

/**
 * 长租工位租赁办公桌数量选择 adapter
 */
public class LongRentWorkstageDeskAdapter extends LoadListFragment.BaseListAdapter<LongRentWorkstageDeskVo> {
    /**
     * Kept from the constructor and used only to get the LayoutInflater in createItemViewHolder.
     */
    private Context context;
    /**
     * Type labels looked up by lease type id minus one in onBindItem.
     */
    private final String[] stationTypes;

    public LongRentWorkstageDeskAdapter(Context context) {
        stationTypes = context.getResources().getStringArray(R.array.long_rent_station_type);
        this.context = context;
    }

    @Override
    public BaseHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_long_rent_workstage_desk_pop, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindItem(BaseHolder holder, int position) {
        LongRentWorkstageDeskVo longRentWorkstageDeskVo = getItem(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.mTvWorkstageDeskName.setText(longRentWorkstageDeskVo.getName());
        // Lease type ids are treated as 1-based: id 1 reads index 0 and id 3 reads index 2. An id
        // of 0 or below is held at index 0, so it shows the first label.
        viewHolder.mTvWorkstageDeskStyle.setText(stationTypes[longRentWorkstageDeskVo.getLeaseTypeId() - 1 < 0 ? 0 : longRentWorkstageDeskVo.getLeaseTypeId() - 1]);
        viewHolder.mTvWorkstageDeskPrice.setText(MoneyUtils.format(longRentWorkstageDeskVo.getPrice()));
        // The count gets an "x" prefix, so a selected count of 3 shows as "x3".
        viewHolder.mLlWorkstageDeskCount.setText(String.format("x%d", longRentWorkstageDeskVo.getSelectCount()));
        // 最后一个 item 不显示分割线
        viewHolder.mDividerWorkstageDesk.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
    }

    class ViewHolder extends BaseHolder {

        @Bind(R.id.tv_workstage_desk_price)
        TextView mTvWorkstageDeskPrice;
        @Bind(R.id.ll_workstage_desk_count)
        TextView mLlWorkstageDeskCount;
        @Bind(R.id.tv_workstage_desk_name)
        TextView mTvWorkstageDeskName;
        @Bind(R.id.tv_workstage_desk_style)
        TextView mTvWorkstageDeskStyle;
        @Bind(R.id.divider_workstage_desk)
        View mDividerWorkstageDesk;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
