/*
 * Turns a list of UserVo items into follow-list rows. createItemViewHolder inflates
 * follow_list_item and wraps it in a FollowHolder, which looks up its child views once so later
 * binds reuse them. bindItemViewHolder then fills one reused holder for a position: the display
 * name from MentionSpanUtils, the first corporate duty as the content line, and the head image
 * loaded through ImageLoader.
 */
package com.example.jmpersonal.personal;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.LoadListFragment;
import xin.jmspace.coworking.utils.MentionSpanUtils;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.ImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.example.jmpersonal.R;

public class FollowListAdapter extends LoadListFragment.BaseListAdapter<UserVo> {

    @Override
    public BaseHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row gets layout params sized for the list, and attachToRoot
        // is false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.follow_list_item, parent, false);
        return new FollowHolder(view);
    }

    @Override
    public void bindItemViewHolder(BaseHolder h, final int i) {
        FollowHolder holder = (FollowHolder) h;

        // A null item skips all binding, so none of the holder's views are touched for that
        // position.
        final UserVo user = getDataItem(i);
        if(user != null){
            SpannableString name = new SpannableString(MentionSpanUtils.getDisplayName(user));
            holder.nameView.setText(name);

            // Both branches set visibility because holders are reused: a row that hid the content
            // line for one user must show it again for the next. GONE means the line takes no
            // space, and only the first duty is shown.
            if(user.getCorpDuties() ==null || user.getCorpDuties().isEmpty()){
                holder.contentView.setVisibility(View.GONE);
            } else {
                holder.contentView.setVisibility(View.VISIBLE);
                holder.contentView.setText(user.getCorpDuties().get(0));
            }

            // Without a head image URL no load is started and the view shows user_info_default.
            // Placeholder and error images are both user_info_default.
            if(!TextUtils.isEmpty(user.getHeadImageUrl())){
                // The URL is resized to a DEFAULT_SIZE square before loading, and the last
                // argument is 50dp converted to pixels for the current screen density.
                ImageLoader.display(holder.itemView.getContext(), holder.headerImageView, ImageLoader.getResizedUrl(user.getHeadImageUrl(), ImageLoader.DEFAULT_SIZE, ImageLoader.DEFAULT_SIZE),
                        R.drawable.user_info_default, R.drawable.user_info_default, DensityUtils.dp2px(holder.itemView.getContext(), 50f));
            } else {
                holder.headerImageView.setImageResource(R.drawable.user_info_default);
            }
        }
    }

    /**
     * Holds the row's child views after one findViewById pass in the constructor, so binding
     * avoids repeated lookups.
     */
    public class FollowHolder extends BaseHolder {

        private EmojiTextView nameView;
        private TextView contentView;
        private ImageView vipView;
        private ImageView enterTypeView;
        private UWImageView headerImageView;

        public FollowHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.follow_name);
            vipView = view.findViewById(R.id.follow_vip);
            enterTypeView = view.findViewById(R.id.follow_enterType);
            contentView = view.findViewById(R.id.follow_content);
            headerImageView = view.findViewById(R.id.follow_header_image);
        }
    }
}
