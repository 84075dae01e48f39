/*
 * Shows a fixed array of strings as a single-choice list, inflating workstage_item_layout for each
 * row. Only the row whose index equals selectedPosition shows the check icon. Each holder receives
 * its position and the inherited item click listener, so clicks are reported per row.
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

import xin.jmspace.coworking.R;

public class MeetRoomRemindAdapter extends BaseRecyclerAdapter {

    public MeetRoomRemindAdapter(String[] items) {
        this.items = items;
    }

    /**
     * Read directly by getItemCount and onBindViewHolder, so it must be non-null before the list
     * is shown.
     */
    public String[] items;

    /**
     * Public and starts at 0, so the first row is checked until the field is changed and the
     * adapter refreshed.
     */
    public int selectedPosition = 0;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View workstageItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.workstage_item_layout, null);
        return new WorkstageItemHolder(workstageItem);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final WorkstageItemHolder itemHolder = (WorkstageItemHolder) holder;
        itemHolder.contentText.setText(items[position]);
        // Sets visibility in both branches because a recycled holder keeps the icon state of the
        // row it showed before.
        if (selectedPosition == position) {
            itemHolder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            itemHolder.selectedIcon.setVisibility(View.GONE);
        }
        // Stores the position and the listener on the holder on every bind, so a recycled row
        // reports its new position when clicked.
        itemHolder.setPosition(position);
        itemHolder.setOnItemClickListener(itemClickListener);
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    class WorkstageItemHolder extends BaseHolder {

        TextView contentText;
        ImageView selectedIcon;

        public WorkstageItemHolder(View itemView) {
            super(itemView);
            contentText = (TextView) itemView.findViewById(R.id.workstage_item_content);
            selectedIcon = (ImageView) itemView.findViewById(R.id.order_paysel);
        }
    }
}
