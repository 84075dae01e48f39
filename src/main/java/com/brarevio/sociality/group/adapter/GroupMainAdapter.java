/*
 * Shows a group's feed as a RecyclerView list with one header holding the group's cover, name,
 * summary, member heads, member count and join button. The group, the total post count and the
 * header listener come in through setters and are read only when the header is bound, so set them
 * before the list is bound or refreshed. Feed rows use the superclass handling, with post types
 * mapped to extra view types. Binding the header keeps its cover view, so loadBackground can swap
 * the image later.
 */
package com.brarevio.sociality.group.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import xin.jmspace.coworking.utils.ScreenUtils;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.ImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.brarevio.infoflow.adapter.InfoFlowAdapter;
import com.brarevio.sociality.R;
import com.brarevio.sociality.feed.FeedListAdapter;
import com.brarevio.sociality.group.models.GroupVo;
import com.brarevio.sociality.group.widght.FiveHeadView;

public class GroupMainAdapter extends FeedListAdapter implements InfoFlowAdapter.ViewHolderProvider {

    /**
     * While null, bindViewHolder returns at once and the header stays unbound.
     */
    private GroupVo groupVo;
    /**
     * Shown after the all label, so 12 gives label(12); it is set separately from the number of
     * loaded items.
     */
    private int allCount;

    public void setGroupVo(GroupVo groupVo) {
        this.groupVo = groupVo;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    private OnHeaderActionListener listener;

    public void setOnHeaderActionListener(OnHeaderActionListener listener) {
        this.listener = listener;
    }

    /**
     * Has effect only after the header has been bound once, since that bind stores backgroundView;
     * earlier calls are ignored.
     */
    public void loadBackground(String url) {
        if (backgroundView == null) return;

        ImageLoader.display(backgroundView.getContext(), backgroundView, url);
    }

    private UWImageView backgroundView;

    @Override
    public BaseHolder createViewHolder(ViewGroup view) {
        View root = LayoutInflater.from(view.getContext()).inflate(R.layout.group_main_header, view, false);
        return new HeaderHolder(root);
    }

    @Override
    public int getItemViewType(int position) {
        // A nonzero type from the superclass is kept; only type 0 is refined from the post on this
        // row.
        int type = super.getItemViewType(position);
        if (type != 0) return type;

        // Rows are offset by headerCount, so with one header position 3 reads item 2; postType 1
        // gives -9001, 2 gives -9002 and any other value -9999.
        int postType = getItem(position - headerCount).getPostType();
        if (postType == 1) {
            return -9001;
        } else if (postType == 2) {
            return -9002;
        } else {
            return -9999;
        }
    }

    @Override
    protected void bindItemViewHolder(Context context, BaseHolder viewHolder, int position) {
        super.bindItemViewHolder(context, viewHolder, position);
    }

    @Override
    public int getContentItemCount() {
        return getItems() == null || getItems().isEmpty() ? 0 : getItems().size();
    }

    @Override
    public void bindViewHolder(Context context, RecyclerView.ViewHolder viewHolder) {
        if (groupVo == null) return;
        HeaderHolder holder = (HeaderHolder) viewHolder;

        backgroundView = holder.backgroundImage;
        // Asks for the cover at three quarters of screen width and of a 260dp height, using
        // integer division: a 1080 px screen asks for 810 px wide, and a height of 780 px becomes
        // 585 px.
        ImageLoader.display(holder.backgroundImage, ImageLoader.getResizedUrl(
                groupVo.getGroupImage(),
                ScreenUtils.getScreenWidth() * 3 / 4,
                DensityUtils.dp2px(context, 260.0F) * 3 / 4));
        holder.memberHead.setHeadSize(40.0F);
        holder.memberHead.setMembers(groupVo.getGroupMemberList());
        holder.titleView.setText(groupVo.getGroupName());
        holder.descView.setText(groupVo.getGroupSummary());
        holder.descView.setVisibility(TextUtils.isEmpty(groupVo.getGroupSummary()) ? View.GONE : View.VISIBLE);
        holder.memberNumView.setText(context.getResources().getQuantityString(R.plurals.group_list_member_num, groupVo.getMemberCount(), groupVo.getMemberCount()));
        // Manager values 1 and 2 both count as admin, but only 1 shows the edit icon below.
        boolean admin = groupVo.getIsManager() == 1 || groupVo.getIsManager() == 2;
        // The join button is hidden for admins and for groups of type 1; for anyone else, isApply
        // 1 shows the apply text and disables the button.
        holder.enterView.setVisibility(admin || groupVo.getGroupType() == 1 ? View.GONE : View.VISIBLE);
        if (!admin) {
            holder.enterView.setText(groupVo.getIsApply() == 1 ? R.string.group_list_apply : R.string.group_list_enter);
            holder.enterView.setEnabled(groupVo.getIsApply() != 1);
        }
        holder.updateIcon.setVisibility(groupVo.getIsManager() == 1 ? View.VISIBLE : View.GONE);
        // The empty view and the all label show in opposite cases, both decided by whether the
        // feed list is empty.
        holder.noDataView.setVisibility(isItemsEmpty() ? View.VISIBLE : View.GONE);
        holder.allView.setText(TextUtils.concat(context.getString(R.string.feed_list_all), "(", String.valueOf(allCount), ")"));
        holder.allView.setVisibility(isItemsEmpty() ? View.GONE : View.VISIBLE);
        // Click handlers are attached only when a listener is set, so setOnHeaderActionListener
        // must be called before binding.
        if (listener == null) return;

        holder.enterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the clicked button itself, so the listener can change its text or state.
                listener.onApplyClick((TextView) v);
            }
        });

        holder.updateIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onUpdateClick();
            }
        });

        holder.memberHead.setOnMemberClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onMemberClick(position);
            }
        });
    }

    public interface OnHeaderActionListener {

        void onApplyClick(TextView v);

        void onUpdateClick();

        void onMemberClick(int position);
    }

    static class HeaderHolder extends BaseHolder {

        UWImageView backgroundImage;
        FiveHeadView memberHead;
        ImageView updateIcon;
        TextView titleView;
        TextView descView;
        TextView memberNumView;
        TextView enterView;
        TextView noDataView;
        TextView allView;

        /**
         * Finds each header view by id in the group_main_header layout.
         */
        HeaderHolder(View itemView) {
            super(itemView);
            backgroundImage = itemView.findViewById(R.id.group_main_header_background);
            memberHead = itemView.findViewById(R.id.group_main_header_five);
            updateIcon = itemView.findViewById(R.id.group_main_header_update);
            titleView = itemView.findViewById(R.id.group_main_header_title);
            descView = itemView.findViewById(R.id.group_main_header_desc);
            memberNumView = itemView.findViewById(R.id.group_main_header_member_num);
            enterView = itemView.findViewById(R.id.group_main_header_enter);
            noDataView = itemView.findViewById(R.id.group_main_no_data);
            allView = itemView.findViewById(R.id.feed_list_all);
        }
    }
}
