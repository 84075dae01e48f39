/*
 * Lists users by name with a mark on the row at selectedPosition, which starts at 0, so the first
 * row is marked until the caller sets another. Holder creation goes through
 * createIdentityViewHolder for every view type.
 */
package com.brarevio.sociality.group.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.www.recyclerview.BaseHolder;

import com.brarevio.sociality.R;

public class GroupIdentityAdapter extends LoadListFragment.BaseListAdapter<UserVo> {

    private int selectedPosition=0;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row, whatever type the base reports, gets the same
        // identity layout.
        return  createIdentityViewHolder(parent, viewType);
    }

    public void setSelectedPosition(int position) {
        // Only stores the index, so the caller must notify the adapter for the mark to move.
        selectedPosition = position;
    }

    @Override
    public BaseHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new IdentityViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.group_send_news_item, parent, false));
    }

    @Override
    public void bindItemViewHolder(BaseHolder holder, int position) {
        IdentityViewHolder identityHolder = (IdentityViewHolder) holder;
        identityHolder.groupName.setText(getDataItem(position).getRealname());
        // The mark shows only on the row equal to selectedPosition.
        identityHolder.selectedIcon.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
    }



    /**
     * Inflates the same layout as createItemViewHolder; the two differ only in where they are
     * called from.
     */
    public IdentityViewHolder createIdentityViewHolder(ViewGroup parent,
                                                        int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.group_send_news_item, parent,
                false);

        return new IdentityViewHolder(view);
    }

    public class IdentityViewHolder extends BaseHolder
    {

        ImageView selectedIcon;
        TextView groupName;
        public IdentityViewHolder(View itemView) {
            super(itemView);
            selectedIcon = itemView.findViewById(R.id.iv_selected);
            groupName = itemView.findViewById(R.id.group_name);
        }
    }

}
