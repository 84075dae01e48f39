/*
 * Shows user tags as text rows, one per UserTag in the public tags field, and routes row taps
 * through the base adapter's item click listener. tags must be assigned before the list asks for
 * its count, because getItemCount reads its size directly.
 */
package xin.jmspace.coworking.ui.personal.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanlarex.businessbase.user.beans.UserTag;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;

import xin.jmspace.coworking.R;

public class ProfileItemAdapter extends BaseRecyclerAdapter {

    public ArrayList<UserTag> tags;

    @Override
    public int getItemCount() {
        return tags.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.profile_usertag_item, parent, false);
        return new ProfileTagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Position and listener are set again on every bind, so a recycled holder reports its
        // current row.
        ProfileTagViewHolder mHolder = (ProfileTagViewHolder) holder;
        mHolder.titleView.setText(tags.get(position).getTagName());
        mHolder.setPosition(position);
        mHolder.setOnItemClickListener(itemClickListener);
    }


    class ProfileTagViewHolder extends BaseHolder {

        private TextView titleView;

        /**
         * Looks up the title view once per holder instead of on every bind.
         */
        public ProfileTagViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.title);
        }
    }


}
