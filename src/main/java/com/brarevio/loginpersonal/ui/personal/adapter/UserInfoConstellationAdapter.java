/*
 * Shows an array of strings as a RecyclerView list with one highlighted row at selectedPosition.
 * selectedPosition starts at 0, so the first row is highlighted until a caller sets another
 * position. Clicks are reported through the inherited itemClickListener, using the position stored
 * on each holder.
 */
package com.brarevio.loginpersonal.ui.personal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;

import com.brarevio.loginpersonal.R;

/**
 * 选择星座的adapter
 */

public class UserInfoConstellationAdapter extends BaseRecyclerAdapter{

    private LayoutInflater inflater;
    /**
     * The constructor replaces this default, and a null array is treated as an empty list by
     * getItemCount.
     */
    private String[] items = new String[0];
    private int selectedPosition;

    public UserInfoConstellationAdapter(Context context, String[] items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * This does not refresh the list, so the caller must notify the adapter before the new
     * highlight is drawn.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override public int getItemCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_info_item, parent, false);
        return new ConstellationHolder(rootView);
    }

    /**
     * setSelected is called with true or false on every bind, so a recycled holder never keeps an
     * old highlight. For example, with selectedPosition 2, only row 2 is marked selected.
     */
    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ConstellationHolder)holder).rootView.setSelected(position == selectedPosition);
        ((ConstellationHolder)holder).titleText.setText(items[position]);
        ((ConstellationHolder)holder).setPosition(position);
        ((ConstellationHolder)holder).setOnItemClickListener(itemClickListener);
    }

    static class ConstellationHolder extends BaseHolder {

        public View rootView;
        public TextView titleText;

        ConstellationHolder(View rootView) {
            super(rootView);
            // The field named rootView holds the child view with id uw_root_layout, not the
            // inflated root passed in, and that child is the view whose selected state is toggled.
            this.rootView = rootView.findViewById(R.id.uw_root_layout);
            titleText = (TextView) rootView.findViewById(R.id.title);
        }
    }

}
