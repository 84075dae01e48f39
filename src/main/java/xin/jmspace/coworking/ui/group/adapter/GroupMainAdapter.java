/*
 * Shows one group's feed with a group header on top. FeedListAdapter renders the posts, while this
 * class creates and fills the header as the InfoFlowAdapter.ViewHolderProvider. setGroup and
 * setTotalCount supply the header data and must come before binding, since bindViewHolder does
 * nothing while the group is null. The last bound header's background view is kept so that
 * loadHeaderBackground can replace its image later, and header controls report through
 * GroupHeaderListener.
 */
package xin.jmspace.coworking.ui.group.adapter;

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
import com.brarevio.sociality.feed.FeedListAdapter;
import com.brarevio.sociality.group.widght.FiveHeadView;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.ui.group.models.GroupVo;

public class GroupMainAdapter extends FeedListAdapter
        implements InfoFlowAdapter.ViewHolderProvider {

    /**
     * Group shown in the header; while it is null, header binding is skipped.
     */
    private GroupVo group;
    /**
     * Shown in brackets after the "all" label.
     */
    private int totalCount;
    private GroupHeaderListener headerListener;

    public void setGroup(GroupVo group) {
        this.group = group;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setGroupHeaderListener(GroupHeaderListener listener) {
        this.headerListener = listener;
    }

    /**
     * Set on each header bind; until the first bind, loadHeaderBackground does nothing.
     */
    private UWImageView headerBackground;

    /**
     * Loads the URL as given, without the resizing that bindViewHolder applies.
     */
    public void loadHeaderBackground(String imgUrl) {
        if (null == headerBackground) return;
        ImageLoader.display(headerBackground.getContext(), headerBackground, imgUrl);
    }

    @Override
    public BaseHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_main_header, parent, false);
        return new HeaderHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Base-class types pass through unchanged. For a post (type 0), getPostType decides: 1
        // maps to -9001, 2 to -9002, and anything else to -9999.
        int itemType = super.getItemViewType(position);
        if (itemType != 0) return itemType;
        // Removing the headers turns the position into an index into the items.
        position = position - headerCount;
        int postType = getItem(position).getPostType();
        if (postType == 1) {
            return -9001;
        } else if (postType == 2) {
            return -9002;
        }
        return -9999;
    }

    @Override
    protected void bindItemViewHolder(Context context, BaseHolder holder, int position) {
        super.bindItemViewHolder(context, holder, position);
    }

    @Override
    public int getContentItemCount() {
        // Zero when the item list is null or empty.
        return (getItems() != null && !getItems().isEmpty()) ? getItems().size() : 0;
    }

    @Override
    public void bindViewHolder(Context context, RecyclerView.ViewHolder holder) {
        // With no group, the header stays as inflated.
        if (group == null) return;
        HeaderHolder headerHolder = (HeaderHolder) holder;
        headerBackground = headerHolder.headerBackground;
        // The image is requested at three quarters of the screen width by three quarters of 260dp;
        // a 1080px-wide screen asks for a width of 810.
        ImageLoader.display(headerHolder.headerBackground, ImageLoader.getResizedUrl(group.getGroupImage(), ScreenUtils.getScreenWidth() * 3 / 4, DensityUtils.dp2px(context, 260) * 3 / 4));
        headerHolder.memberHeads.setHeadSize(40);
        headerHolder.memberHeads.setMembers(group.getGroupMemberList());
        headerHolder.titleText.setText(group.getGroupName());
        headerHolder.descText.setText(group.getGroupSummary());
        headerHolder.descText.setVisibility(TextUtils.isEmpty(group.getGroupSummary()) ? View.GONE : View.VISIBLE);
        headerHolder.memberCountText.setText(context.getResources()
                .getQuantityString(R.plurals.group_list_member_num, group.getMemberCount(), group.getMemberCount()));
        // A getIsManager() value of 1 or 2 counts as manager; the enter button is hidden for
        // managers and for groups whose getGroupType() is 1.
        boolean isManager = group.getIsManager() == 1 || group.getIsManager() == 2;
        headerHolder.enterButton.setVisibility(!isManager && group.getGroupType() != 1 ? View.VISIBLE : View.GONE);
        if (!isManager) {
            // When getIsApply() is 1, the button shows the apply text and is disabled; otherwise
            // it shows the enter text.
            headerHolder.enterButton.setText(group.getIsApply() == 1 ? R.string.group_list_apply : R.string.group_list_enter);
            headerHolder.enterButton.setEnabled(group.getIsApply() != 1);
        }
        // Only a getIsManager() value of 1 shows the update icon, so 2 hides it.
        headerHolder.updateIcon.setVisibility(group.getIsManager() == 1 ? View.VISIBLE : View.GONE);
        // isItemsEmpty shows either the empty text or the all label, never both.
        headerHolder.noDataText.setVisibility(this.isItemsEmpty() ? View.VISIBLE : View.GONE);
        // Example: a totalCount of 12 gives the label followed by "(12)".
        headerHolder.allText.setText(TextUtils.concat(context.getString(R.string.feed_list_all), "(", String.valueOf(totalCount), ")"));
        headerHolder.allText.setVisibility(this.isItemsEmpty() ? View.GONE : View.VISIBLE);
        // Without a listener, no click handlers are attached.
        if (headerListener == null) return;
        headerHolder.enterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter button itself is handed to the listener.
                headerListener.onEnterClick((TextView) v);
            }
        });
        headerHolder.updateIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headerListener.onManageClick();
            }
        });
        headerHolder.memberHeads.setOnMemberClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                headerListener.onMemberClick(position);
            }
        });
    }

    /**
     * The header layout's views are looked up once per holder.
     */
    static class HeaderHolder extends BaseHolder {

        UWImageView headerBackground;
        FiveHeadView memberHeads;
        ImageView updateIcon;
        TextView titleText;
        TextView descText;
        TextView memberCountText;
        TextView enterButton;
        TextView noDataText;
        TextView allText;

        HeaderHolder(View itemView) {
            super(itemView);
            headerBackground = (UWImageView) itemView.findViewById(R.id.group_main_header_background);
            memberHeads = (FiveHeadView) itemView.findViewById(R.id.group_main_header_five);
            updateIcon = (ImageView) itemView.findViewById(R.id.group_main_header_update);
            titleText = (TextView) itemView.findViewById(R.id.group_main_header_title);
            descText = (TextView) itemView.findViewById(R.id.group_main_header_desc);
            memberCountText = (TextView) itemView.findViewById(R.id.group_main_header_member_num);
            enterButton = (TextView) itemView.findViewById(R.id.group_main_header_enter);
            noDataText = (TextView) itemView.findViewById(R.id.group_main_no_data);
            allText = (TextView) itemView.findViewById(R.id.feed_list_all);

        }
    }

    /**
     * onMemberClick receives the index that the head strip reports.
     */
    public interface GroupHeaderListener {
        void onMemberClick(int position);

        void onManageClick();

        void onEnterClick(TextView textView);
    }
}
