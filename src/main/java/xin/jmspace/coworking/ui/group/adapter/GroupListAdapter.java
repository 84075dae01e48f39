/*
 * Shows the user's groups and recommended groups as one recycler list made of title rows and
 * two-cell rows, with a "more" control closing the first section. getContentItemCount and
 * getItemViewType work out the layout from the two lists and the inherited headerCount.
 * onBindViewHolder then asks getRowGroups which groups fill a row, so all three must use the same
 * row arithmetic. The setters only replace or append to the lists and never notify the adapter, so
 * callers refresh it afterwards. Clicks go to the OnGroupActionListener, which takes effect only
 * on rows bound after it is set.
 */
package xin.jmspace.coworking.ui.group.adapter;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.www.recyclerview.BaseHeaderFootRecyclerAdapter;
import cn.lanlarex.www.recyclerview.FootViewHolder;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import java.util.ArrayList;
import java.util.List;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.manager.ImageUtils;
import xin.jmspace.coworking.ui.group.models.GroupVo;
import xin.jmspace.coworking.ui.widget.FiveHeadView;

public class GroupListAdapter extends BaseHeaderFootRecyclerAdapter {
    /**
     * Receives group and "more" clicks; while it is null, binding attaches no click handlers at
     * all.
     */
    private OnGroupActionListener listener;
    /**
     * Groups of the first section; every reader below treats null and empty alike.
     */
    private List<GroupVo> myGroups;
    /**
     * Groups of the recommended section; when null or empty, the whole section, including its
     * title, is left out.
     */
    private List<GroupVo> recommendGroups;

    public List<GroupVo> getMyGroups() {
        return myGroups;
    }

    public void setMyGroups(List<GroupVo> myGroups) {
        this.myGroups = myGroups;
    }

    /**
     * Appends, creating a list when none is held; a list passed to setMyGroups is held as is, so
     * appending here also changes the caller's list.
     */
    public void addMyGroups(List<GroupVo> myGroups) {
        if (this.myGroups == null) this.myGroups = new ArrayList<>();
        this.myGroups.addAll(myGroups);
    }

    public void setRecommendGroups(List<GroupVo> recommendGroups) {
        this.recommendGroups = recommendGroups;
    }

    /**
     * Same as addMyGroups: a list given to setRecommendGroups is appended to directly.
     */
    public void addRecommendGroups(List<GroupVo> recommendGroups) {
        if (this.recommendGroups == null) this.recommendGroups = new ArrayList<>();
        this.recommendGroups.addAll(recommendGroups);
    }

    /**
     * True only when both sections are null or empty.
     */
    public boolean hasNoGroups() {
        return (myGroups == null || myGroups.isEmpty())
                && (recommendGroups == null || recommendGroups.isEmpty());
    }

    @Override
    public int getContentItemCount() {
        // The first section always counts its title plus its rows, and the second counts only when
        // it has rows. Example: 3 own groups give 2 rows plus a title, and 5 recommended give 3
        // rows plus a title, so 7 items.
        int count = 0;
        count += getMyRowCount() + 1;
        count += getRecommendRowCount() != 0 ? getRecommendRowCount() + 1 : 0;
        return count;
    }

    /**
     * An empty first section still has one row, which holds only the more button. Otherwise one
     * extra slot is reserved for the more control and slots are paired: 3 groups give (3+2)/2 = 2
     * rows, the last holding a group and the control; 4 groups give 3 rows, the last holding only
     * the control.
     */
    public int getMyRowCount() {
        if (myGroups == null || myGroups.isEmpty()) return 1;
        return (myGroups.size() + 1 + 1) / 2;
    }

    /**
     * Rounds up so that an odd count leaves a last row with one group: 5 groups give 3 rows.
     */
    public int getRecommendRowCount() {
        if (recommendGroups == null || recommendGroups.isEmpty())
            return 0; //推荐榜为空的情况
        return (recommendGroups.size() + 1) / 2;
    }

    public void setOnGroupActionListener(OnGroupActionListener listener) {
        this.listener = listener;
    }

    /**
     * Maps an adapter position to the two groups of its row. It returns null for headers, titles
     * and positions past the data, and a slot past the end of its list stays null.
     */
    private GroupVo[] getRowGroups(int position) {
        // Removes the headers and the first title, so 0 becomes the first own row.
        position = position - headerCount - 1;
        if (position < 0) return null;
        GroupVo[] result = new GroupVo[2];
        //not a row of my groups
        if (myGroups == null || myGroups.isEmpty() || position >= getMyRowCount()) {
            // Past the own rows, it also removes those rows and the second title. Example with no
            // headers and 3 own groups: adapter position 4 becomes 3, then 3 - 2 - 1 = 0, the
            // first recommended row. With no own groups, position 0 also lands here, becomes -2
            // and returns null, since that row holds only the more button.
            position = position - getMyRowCount() - 1;
            if (position < 0) return null;
            if (recommendGroups == null || recommendGroups.isEmpty() || position >= getRecommendRowCount())
                return null;
            // Row r takes items 2r and 2r+1 of its list.
            int i = position * 2;
            if (i < recommendGroups.size()) {
                result[0] = recommendGroups.get(i);
            }
            i += 1;
            if (i < recommendGroups.size()) {
                result[1] = recommendGroups.get(i);
            }
        } else {
            // The more-button-only row would index past the end and get two nulls, but that row
            // type never calls this method.
            int i = position * 2;
            if (i < myGroups.size()) {
                result[0] = myGroups.get(i);
            }
            i += 1;
            if (i < myGroups.size()) {
                result[1] = myGroups.get(i);
            }
        }
        return result;
    }

    private GroupVo getLastRecommendGroup() {
        if (recommendGroups == null || recommendGroups.isEmpty()) {
            return null;
        }
        return recommendGroups.get(recommendGroups.size() - 1);
    }

    /**
     * True when the row holds the final recommended group. With no recommendations it is false;
     * otherwise it is also true when there is no row or the right slot is empty.
     */
    private boolean isLastRecommendInRow(GroupVo[] rowGroups) {
        // The answer decides whether bindPairRow adds 11dp of bottom padding to the row.
        GroupVo lastGroup = getLastRecommendGroup();
        if (lastGroup == null) return false;
        if (rowGroups == null || rowGroups[1] == null) return true;
        return lastGroup.equals(rowGroups[0]) || lastGroup.equals(rowGroups[1]);
    }

    @Override
    public int getItemViewType(int position) {
        // Nonzero types from the base class, including the -101 footer handled below, are returned
        // unchanged; 0 marks a content position.
        int type = super.getItemViewType(position);
        if (type != 0) return type;
        position -= headerCount;//去掉header
        if (position == 0) return TYPE_MY_TITLE;
        position -= 1;
        // Every own row except the last is a plain pair.
        if (position < getMyRowCount() - 1) {
            return TYPE_GROUP_PAIR;
        } else if (position == getMyRowCount() - 1) {
            return myGroups != null && (myGroups.size() % 2) != 0 ? TYPE_GROUP_WITH_MORE : TYPE_MORE_BUTTON;
        } else if (position - getMyRowCount() == 0) {
            return TYPE_RECOMMEND_TITLE;
        } else {
            return TYPE_GROUP_PAIR;
        }
    }

    /**
     * Content row types; they differ from the -101 footer type handled in onCreateViewHolder.
     */
    public static final int TYPE_MY_TITLE = 110;
    public static final int TYPE_RECOMMEND_TITLE = 111;
    public static final int TYPE_GROUP_PAIR = 100;
    public static final int TYPE_GROUP_WITH_MORE = 101;
    public static final int TYPE_MORE_BUTTON = 102;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case TYPE_MY_TITLE:
            case TYPE_RECOMMEND_TITLE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_list_title, null);
                holder = new TitleHolder(view);
                break;
            case -101: // load-more footer
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_more_data, null);
                // The view is inflated without a parent, so the footer gets explicit full-width
                // layout params.
                view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new FootViewHolder(view);
                break;
            case TYPE_GROUP_WITH_MORE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_list_row2, null);
                holder = new GroupWithMoreHolder(view);
                break;
            case TYPE_MORE_BUTTON:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_list_row3, null);
                holder = new MoreButtonHolder(view);
                break;
            case TYPE_GROUP_PAIR:
            // Any unlisted type falls back to a pair row.
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_list_row, null);
                holder = new GroupPairHolder(view);
                break;

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position so that binding matches creation; types not
        // listed here are not bound by this method.
        int type = getItemViewType(position);
        switch (type) {
            case -101: // load-more footer
                bindFootView(holder.itemView.getContext(), holder);
                break;
            case TYPE_MY_TITLE:
                bindTitleRow(holder, R.string.group_list_my, false);
                break;
            case TYPE_RECOMMEND_TITLE:
                bindTitleRow(holder, R.string.group_list_re, true);
                break;
            case TYPE_GROUP_PAIR:
                bindPairRow(holder, getRowGroups(position));
                break;
            case TYPE_GROUP_WITH_MORE:
                bindGroupWithMoreRow(holder, getRowGroups(position));
                break;
            case TYPE_MORE_BUTTON:
                bindMoreRow(holder);
                break;
        }
    }

    /**
     * A null row leaves both cells invisible, and 11dp of bottom padding goes under the row that
     * holds the last recommendation.
     */
    private void bindPairRow(RecyclerView.ViewHolder holder, final GroupVo[] rowGroups) {
        GroupPairHolder h = (GroupPairHolder) holder;
        bindGroupCell(rowGroups == null ? null : rowGroups[0], h.leftCell);
        bindGroupCell(rowGroups == null ? null : rowGroups[1], h.rightCell);
        ViewCompat.setPaddingRelative(holder.itemView, 0, 0, 0
                , isLastRecommendInRow(rowGroups) ? DensityUtils.dp2px(holder.itemView.getContext(), 11) : 0);
        if (listener == null) return;
        // Each click passes the group captured at bind time; an empty slot's cell is INVISIBLE and
        // so receives no touches.
        h.leftCell.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onGroupClick(rowGroups[0]);
            }
        });
        h.rightCell.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onGroupClick(rowGroups[1]);
            }
        });
    }

    /**
     * Used only for the odd-count last own row, so rowGroups[0] is that row's lone group, and the
     * right view triggers "more".
     */
    private void bindGroupWithMoreRow(RecyclerView.ViewHolder holder, final GroupVo[] rowGroups) {
        GroupWithMoreHolder h = (GroupWithMoreHolder) holder;
        bindGroupCell(rowGroups[0], h.leftCell);
        if (listener == null) return;
        h.leftCell.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onGroupClick(rowGroups[0]);
            }
        });
        h.rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMoreClick();
            }
        });
    }

    /**
     * Only a click handler is bound, because this row carries no group data.
     */
    private void bindMoreRow(RecyclerView.ViewHolder holder) {
        MoreButtonHolder h = (MoreButtonHolder) holder;
        if (listener == null) return;
        h.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMoreClick();
            }

        });
    }

    /**
     * The divider shows only above the recommended title.
     */
    private void bindTitleRow(RecyclerView.ViewHolder holder, int titleRes, boolean showDivider) {
        TitleHolder h = (TitleHolder) holder;
        h.titleText.setText(titleRes);
        h.divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
    }

    /**
     * INVISIBLE, unlike GONE, keeps the empty slot's space in the row layout.
     */
    private void bindGroupCell(GroupVo groupVo, GroupCell cell) {
        if (groupVo == null) {
            cell.container.setVisibility(View.INVISIBLE);
            return;
        }
        cell.container.setVisibility(View.VISIBLE);
        // The cover is requested as a square, thumbHeight on each side.
        ImageUtils.loadDraweeImage(cell.cover, ImageUtils.resizeUrl(groupVo.getGroupImage(), ImageUtils.thumbHeight, ImageUtils.thumbHeight));
        cell.memberHeads.setMembers(groupVo.getGroupMemberList());
        cell.titleText.setText(groupVo.getGroupName());
        // The member count picks the plural form and is also the format argument.
        cell.memberCountText.setText(cell.container.getContext().getResources().getQuantityString(R.plurals.group_list_member_num, groupVo.getMemberCount(), groupVo.getMemberCount()));
        // The badge shows only when getGroupType() returns 1.
        cell.officialBadge.setVisibility(groupVo.getGroupType() == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * onGroupClick comes from group cells; onMoreClick comes from both the with-more row's right
     * view and the more-button row.
     */
    public interface OnGroupActionListener {
        void onGroupClick(GroupVo vo);

        void onMoreClick();
    }

    class GroupPairHolder extends RecyclerView.ViewHolder {
        GroupCell leftCell;
        GroupCell rightCell;

        public GroupPairHolder(View itemView) {
            super(itemView);
            // The left and right cells are built from the row's two fixed child ids.
            leftCell = new GroupCell(itemView.findViewById(R.id.group_list_row_l));
            rightCell = new GroupCell(itemView.findViewById(R.id.group_list_row_r));
        }
    }

    class GroupWithMoreHolder extends RecyclerView.ViewHolder {
        GroupCell leftCell;
        View rightButton;

        public GroupWithMoreHolder(View itemView) {
            super(itemView);
            leftCell = new GroupCell(itemView.findViewById(R.id.group_list_row_l));
            // Here the right id is a plain clickable view, not a group cell.
            rightButton = itemView.findViewById(R.id.group_list_row_r);
        }
    }

    class MoreButtonHolder extends RecyclerView.ViewHolder {
        View moreButton;

        public MoreButtonHolder(View itemView) {
            super(itemView);
            // The more-button layout reuses the right-slot id.
            moreButton = itemView.findViewById(R.id.group_list_row_r);
        }
    }

    static class TitleHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        View divider;

        TitleHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.group_list_title);
            divider = itemView.findViewById(R.id.group_list_title_divider);
        }
    }

    /**
     * Holds one cell's views; container is the view that is hidden, shown and made clickable.
     */
    class GroupCell {
        View container;
        UWImageView cover;
        FiveHeadView memberHeads;
        TextView titleText;
        TextView memberCountText;
        ImageView officialBadge;

        GroupCell(View root) {
            container = root;
            cover = (UWImageView) root.findViewById(R.id.group_list_one_img);
            officialBadge = (ImageView) root.findViewById(R.id.group_list_one_offical);
            memberHeads = (FiveHeadView) root.findViewById(R.id.group_list_one_five);
            titleText = (TextView) root.findViewById(R.id.group_list_one_title);
            memberCountText = (TextView) root.findViewById(R.id.group_list_one_member_num);
        }
    }
}
