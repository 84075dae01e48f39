/*
 * Binds a flat list in which each row's id picks its layout. Rows with id 0 use the title layout
 * and show the city; all other rows use the item layout with the stage name and a check icon. The
 * icon is shown where the bound position equals selectedPosition. After setData or
 * setSelectedPosition, the caller must refresh the adapter before rows on screen change. A click
 * on a workstage row goes to the base class's itemClickListener with that row's position.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.ui.buy.models.WorkStageItemVo;

/**
 * Workstage picker list: city header rows (id 0, showing the city) followed by that city's
 * workstages, with a check icon on the selected row. Same layouts as RentWorkStageAdapter.
 */
public class WorkStageAdapter extends BaseRecyclerAdapter {

    /**
     * Starts as an empty list, so getItemCount returns 0 before setData is called. The list must
     * not be null, because getItemCount calls size() on it.
     */
    private ArrayList<WorkStageItemVo> items = new ArrayList<>();
    /** Adapter position of the checked row; -1 checks none. */
    private int selectedPosition = -1;

    /** Only the reference is swapped; the caller notifies the adapter. */
    public void setData(ArrayList<WorkStageItemVo> items) {
        this.items = items;
    }

    /**
     * Positions count header rows too: in the list [city header, stage A, stage B], position 2
     * checks stage B.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // getItemViewType returns 1 for header rows; every other view type gets the workstage row.
        if (viewType == 1) {
            return new TitleHolder(inflater.inflate(R.layout.workstage_item_title_layout, parent, false));
        }
        return new ItemHolder(inflater.inflate(R.layout.workstage_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position indexes items directly, so the headers and workstages share one sequence of
        // positions.
        WorkStageItemVo vo = items.get(position);
        if (getItemViewType(position) == 1) {
            ((TitleHolder) holder).titleText.setText(vo.getCity());
        } else {
            ItemHolder itemHolder = (ItemHolder) holder;
            itemHolder.contentText.setText(vo.getStageName());
            itemHolder.checkIcon.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
            // Position and listener are set on every bind because a recycled holder may have shown
            // a different row before.
            itemHolder.setPosition(position);
            itemHolder.setOnItemClickListener(itemClickListener);
        }
    }

    /** 1 for a city header row (id 0), 2 for a workstage. */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).getId() == 0 ? 1 : 2;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class TitleHolder extends BaseHolder {
        TextView titleText;

        TitleHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.workstage_item_title);
        }
    }

    class ItemHolder extends BaseHolder {
        TextView contentText;
        ImageView checkIcon;

        ItemHolder(View itemView) {
            super(itemView);
            contentText = (TextView) itemView.findViewById(R.id.workstage_item_content);
            // The check icon is looked up under the order_paysel id inside the workstage row
            // layout.
            checkIcon = (ImageView) itemView.findViewById(R.id.order_paysel);
        }
    }
}
