/*
 * Feeds a RecyclerView from the two string arrays the caller passes in, which the adapter holds by
 * reference. The selection lives only in the public selectedPosition field, and it is applied in
 * onBindViewHolder. A caller that changes selectedPosition must therefore notify the adapter
 * itself. Each bound cell carries its id as its view tag and its position in the holder, and it
 * forwards clicks to the base adapter's itemClickListener.
 */
package com.brarevio.loginpersonal.ui.login.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarevio.loginpersonal.R;

import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;

/**
 * The constellation grid of the complete-profile wizard: one cell per name, the cell at
 * selectedPosition shown selected (-1 = none). ids run parallel to names.
 */
public class PerfectStep2Adapter extends BaseRecyclerAdapter {

    /**
     * -1 matches no position, so no cell shows as selected until a caller sets this field.
     */
    public int selectedPosition = -1;
    private final LayoutInflater inflater;
    private final String[] ids;
    private final String[] names;

    public PerfectStep2Adapter(Activity activity, String[] ids, String[] names) {
        this.inflater = LayoutInflater.from(activity);
        this.ids = ids;
        this.names = names;
    }

    @Override
    public int getItemCount() {
        // The row count comes from names alone; a null names array gives an empty grid.
        return names == null ? 0 : names.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ConstellationHolder(inflater.inflate(R.layout.user_info_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ConstellationHolder cell = (ConstellationHolder) holder;
        // Set on every bind, because a recycled view keeps the selected state of the cell it
        // showed before.
        cell.itemView.setSelected(position == selectedPosition);
        cell.titleText.setText(names[position]);
        // If ids is null or shorter than names, the extra cells get a null tag instead of
        // throwing.
        cell.itemView.setTag(ids == null || position >= ids.length ? null : ids[position]);
        cell.setPosition(position);
        cell.setOnItemClickListener(itemClickListener);
    }

    static class ConstellationHolder extends BaseHolder {
        final TextView titleText;

        ConstellationHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.title);
        }
    }
}
