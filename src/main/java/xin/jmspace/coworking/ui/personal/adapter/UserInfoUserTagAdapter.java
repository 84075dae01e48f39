/*
 * Shows a list of user tags and marks as selected those also present in selectedTags.
 * onBindViewHolder checks membership with ArrayList.indexOf, which relies on UserTag's equals. It
 * then sets the title text, the position and the base-class click listener. Both public lists must
 * be assigned before the list is drawn.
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

public class UserInfoUserTagAdapter extends BaseRecyclerAdapter {

    public ArrayList<UserTag> tags;
    public ArrayList<UserTag> selectedTags;

    @Override
    public int getItemCount() {
        return tags.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.user_info_item, parent, false);
        return new UserInfoTagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        UserInfoTagViewHolder mHolder = (UserInfoTagViewHolder) holder;

        // Selected state is set in both branches so a recycled row never keeps the previous tag's
        // selection. For example, if selectedTags holds only the tag at position 2, row 2 becomes
        // selected and every other row is cleared.
        if(selectedTags.indexOf(tags.get(position)) >= 0){
            mHolder.titleView.setSelected(true);
        } else{
            mHolder.titleView.setSelected(false);
        }

        mHolder.titleView.setText(tags.get(position).getTagName());
        // Position and click listener are refreshed on each bind so that taps report the current
        // row.
        mHolder.setPosition(position);
        mHolder.setOnItemClickListener(itemClickListener);
    }


    class UserInfoTagViewHolder extends BaseHolder {

        private TextView titleView;

        public UserInfoTagViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.title);
        }
    }


}
