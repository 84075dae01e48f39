/*
 * Lists groups by name and marks with an icon each group whose id matches selectedId.
 */
package com.brarevio.sociality.group.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.www.recyclerview.BaseHolder;

import com.brarevio.sociality.R;
import com.brarevio.sociality.group.models.GroupVo;

public class GroupNewsSendAdapter extends LoadListFragment.BaseListAdapter<GroupVo> {

    /**
     * Defaults to 0, so until it is set only a group with id 0 is marked.
     */
    private int selectedId;

    /**
     * Rows already on screen keep their old mark until they are rebound, because this setter
     * triggers no refresh.
     */
    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    @Override
    public BaseHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_send_news_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void bindItemViewHolder(BaseHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        GroupVo vo = getDataItem(position);

        viewHolder.nameView.setText(vo.getGroupName());
        // Matches on id, so if several groups share the selected id, each of them is marked.
        viewHolder.selectedView.setVisibility(vo.getId() == selectedId ? View.VISIBLE : View.GONE);
    }

    public class ViewHolder extends BaseHolder {

        TextView nameView;

        ImageView selectedView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.group_name);
            selectedView = itemView.findViewById(R.id.iv_selected);
        }
    }
}
