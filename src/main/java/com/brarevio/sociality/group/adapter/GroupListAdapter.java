/*
 * Lays out two sections of groups as a list of two-cell rows: a title and the user's own groups,
 * then, when any exist, a title and the recommended groups. Positions are not stored;
 * getItemViewType, getContentItemCount and getRowGroups each derive them from the two list sizes
 * and headerCount, so all three must agree whenever the layout changes. The own-group section
 * always ends with a "more" cell, placed beside a lone last group or on a row of its own. Clicks
 * reach an OnGroupActionListener set by the caller, and the data setters and adders do not notify,
 * so the caller must refresh after changing data.
 */
package com.brarevio.sociality.group.adapter;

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
import cn.lanlarex.www.utils.imageloader.ImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.brarevio.sociality.R;
import com.brarevio.sociality.group.models.GroupVo;
import com.brarevio.sociality.group.widght.FiveHeadView;

import java.util.ArrayList;
import java.util.List;

public class GroupListAdapter extends BaseHeaderFootRecyclerAdapter {

    /**
     * The setters keep the given list by reference, so the add methods later append to that same
     * list.
     */
    private List<GroupVo> myGroups;
    private List<GroupVo> recommendGroups;

    public void setMyGroups(List<GroupVo> myGroups) {
        this.myGroups = myGroups;
    }

    public List<GroupVo> getMyGroups() {
        return myGroups;
    }

    public void addMyGroups(List<GroupVo> vos) {
        // The list is created on first use, so adds work before any set.
        if (this.myGroups == null) {
            this.myGroups = new ArrayList<>();
        }
        this.myGroups.addAll(vos);
    }

    public void setRecommendGroups(List<GroupVo> recommendGroups) {
        this.recommendGroups = recommendGroups;
    }

    public void addRecommendGroups(List<GroupVo> vos) {
        if (this.recommendGroups == null) {
            this.recommendGroups = new ArrayList<>();
        }
        this.recommendGroups.addAll(vos);
    }

    public boolean isAllGroupsEmpty() {
        // Null and empty count alike, so this is true only when neither section has a group.
        return (myGroups == null || myGroups.isEmpty()) && (recommendGroups == null || recommendGroups.isEmpty());
    }

    @Override
    public int getContentItemCount() {
        // Own rows plus their title, then recommended rows plus their title only when there is at
        // least one recommended row; 3 own and 3 recommended give 2 + 1 + 2 + 1 = 6.
        return getMyGroupRowCount() + 1 + (getRecommendRowCount() == 0 ? 0 : getRecommendRowCount() + 1);
    }

    public int getMyGroupRowCount() {
        // The extra +1 reserves a slot for the "more" cell before halving: 3 groups give (3+2)/2 =
        // 2 rows, 4 give 3 rows with "more" alone, and an empty list still gives 1 row for "more".
        return (myGroups == null || myGroups.isEmpty()) ? 1 : (myGroups.size() + 1 + 1) / 2;
    }

    public int getRecommendRowCount() {
        // Pairs rounded up: 3 groups give 2 rows, the last with an empty right cell.
        return (recommendGroups == null || recommendGroups.isEmpty()) ? 0 : (recommendGroups.size() + 1) / 2;
    }

    public interface OnGroupActionListener {
        void onGroupClick(GroupVo groupVo);

        void onMoreClick();
    }

    /**
     * When null, the bind methods wire no click handlers.
     */
    private OnGroupActionListener listener;

    public void setListener(OnGroupActionListener listener) {
        this.listener = listener;
    }

    //返回一行的数据，如果不足则补齐位null
    private GroupVo[] getRowGroups(int position) {
        // The -1 skips the own-groups title; with headerCount 0 and 3 own groups, pos 2 gives
        // index 1, so slots 2 and 3 hold group 2 and a null.
        int index = position - headerCount - 1;
        if (index < 0) {
            return null;
        }
        GroupVo[] result = new GroupVo[2];
        // The empty-list check sends the lone "more" row of an empty own list past this branch, as
        // it does positions past the own rows.
        if (myGroups != null && !myGroups.isEmpty() && index < getMyGroupRowCount()) {
            int indexInMyGroup = index * 2;
            if (indexInMyGroup < myGroups.size()) {
                result[0] = myGroups.get(indexInMyGroup);
            }
            if (indexInMyGroup + 1 < myGroups.size()) {
                result[1] = myGroups.get(indexInMyGroup + 1);
            }
            return result;
        }
        // Skips the own rows and the recommended title; with 3 own and 3 recommended, pos 5 gives
        // index 4, then 4 - 3 = 1, so recommended group 2 and a null.
        index -= getMyGroupRowCount() + 1;
        if (index < 0) {
            return null;
        }
        if (recommendGroups != null && !recommendGroups.isEmpty() && index < getRecommendRowCount()) {
            int indexInRecommend = index * 2;
            if (indexInRecommend < recommendGroups.size()) {
                result[0] = recommendGroups.get(indexInRecommend);
            }
            if (indexInRecommend + 1 < recommendGroups.size()) {
                result[1] = recommendGroups.get(indexInRecommend + 1);
            }
            return result;
        }
        return null;
    }

    private GroupVo getLastRecommendGroup() {
        if (recommendGroups != null && !recommendGroups.isEmpty()) {
            return recommendGroups.get(recommendGroups.size() - 1);
        }
        return null;
    }

    /**
     * False when there are no recommended groups. True when there is no row or no right cell.
     * Otherwise it is true only if the row holds the last recommended group. With no
     * recommendations, no pair row counts as last.
     */
    private boolean isLastRow(GroupVo[] rowGroups) {
        GroupVo lastRecommendGroup = getLastRecommendGroup();
        if (lastRecommendGroup == null) {
            return false;
        }
        if (rowGroups == null || rowGroups[1] == null) {
            return true;
        }
        // Matching uses GroupVo.equals, so a full last recommended row is found by either cell
        // holding the final group.
        return lastRecommendGroup.equals(rowGroups[0]) || lastRecommendGroup.equals(rowGroups[1]);
    }

    /**
     * Content types; TYPE_ROW serves the pair rows of both sections, and none equals 0, which
     * getItemViewType treats as content.
     */
    private static final int TYPE_ROW = 100;
    private static final int TYPE_MY_LAST_ROW = 101;
    private static final int TYPE_MY_MORE_ROW = 102;
    private static final int TYPE_TITLE_MY = 110;
    private static final int TYPE_TITLE_RE = 111;

    @Override
    public int getItemViewType(int position) {
        // A non-zero type from the base adapter is returned unchanged, and only 0 is mapped to a
        // content type below.
        int type = super.getItemViewType(position);
        if (type != 0) {
            return type;
        }
        // With headerCount 0, 3 own and 3 recommended: 0 is the own title, 1 a pair row, 2 the
        // lone group with "more", 3 the recommended title, and 4 and 5 pair rows.
        position -= headerCount;
        if (position == 0) {
            return TYPE_TITLE_MY;
        }
        position--;
        if (position < getMyGroupRowCount() - 1) {
            return TYPE_ROW;
        } else if (position == getMyGroupRowCount() - 1) {
            // An odd count puts the final group and "more" in one row. An even or empty count
            // gives "more" a row of its own.
            if (myGroups != null && myGroups.size() % 2 != 0) {
                return TYPE_MY_LAST_ROW;
            }
            return TYPE_MY_MORE_ROW;
        } else if (position - getMyGroupRowCount() == 0) {
            return TYPE_TITLE_RE;
        } else {
            return TYPE_ROW;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            // load-more footer
            case -101:
                // Inflated without a parent, so the footer is given full-width layout params
                // explicitly.
                View foot = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_more_data, null);
                foot.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                return new FootViewHolder(foot);
            case TYPE_TITLE_MY:
            case TYPE_TITLE_RE:
                View titleRoot = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_list_title, null);
                return new TitleHolder(titleRoot);
            case TYPE_ROW:
                View rowRoot = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_list_row, null);
                return new PairGroupRowHolder(rowRoot);
            case TYPE_MY_LAST_ROW:
                View rowRoot1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_list_row2, null);
                return new SingleGroupRowHolder(rowRoot1);
            case TYPE_MY_MORE_ROW:
                View rowRoot2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_list_row3, null);
                return new MoreRowHolder(rowRoot2);
        }
        // Unknown types fall back to a pair row holder.
        View rowRoot = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_list_row, null);
        return new PairGroupRowHolder(rowRoot);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        // The type is recomputed from the position and must match the one that created the holder;
        // types not listed here are left unbound.
        int type = getItemViewType(pos);
        switch (type) {
            case -101:
                bindFootView(holder.itemView.getContext(), holder);
                break;
            case TYPE_TITLE_MY:
                bindTitleRow(holder, R.string.group_list_my, false);
                break;
            case TYPE_TITLE_RE:
                bindTitleRow(holder, R.string.group_list_re, true);
                break;
            case TYPE_ROW:
                // Pair rows of both sections go through getRowGroups, which picks the list by
                // position.
                GroupVo[] rowGroups = getRowGroups(pos);
                bindPairRow(holder, rowGroups);
                break;
            case TYPE_MY_LAST_ROW:
                GroupVo[] rowGroups2 = getRowGroups(pos);
                // The first slot holds the final own group; the second is null.
                bindLastMyGroupRow(holder, rowGroups2);
                break;
            case TYPE_MY_MORE_ROW:
                bindMoreRow(holder);
                break;
        }
    }

    private void bindPairRow(RecyclerView.ViewHolder holder, GroupVo[] rowGroups) {
        PairGroupRowHolder pairGroupRowHolder = (PairGroupRowHolder) holder;
        // A null row hides both cells instead of failing.
        bindGroupCell(rowGroups == null ? null : rowGroups[0], pairGroupRowHolder.leftCell);
        bindGroupCell(rowGroups == null ? null : rowGroups[1], pairGroupRowHolder.rightCell);
        // Rows that isLastRow accepts get 11 dp of bottom padding; others are reset to 0 because
        // holders are reused.
        ViewCompat.setPaddingRelative(holder.itemView, 0, 0, 0,
                isLastRow(rowGroups) ? DensityUtils.dp2px(holder.itemView.getContext(),11.0F) : 0);
        if (listener == null) {
            return;
        }
        // The handlers capture this binding's rowGroups, so rebinding a reused holder replaces
        // them with the new row's groups.
        pairGroupRowHolder.leftCell.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onGroupClick(rowGroups[0]);
            }
        });
        pairGroupRowHolder.rightCell.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onGroupClick(rowGroups[1]);
            }
        });
    }

    private void bindLastMyGroupRow(RecyclerView.ViewHolder holder, GroupVo[] rowGroups) {
        SingleGroupRowHolder singleGroupRowHolder = (SingleGroupRowHolder) holder;
        // Only the left cell holds a group, and the right view of this layout is the "more"
        // target.
        bindGroupCell(rowGroups[0], singleGroupRowHolder.leftCell);
        if (listener == null) {
            return;
        }
        singleGroupRowHolder.leftCell.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onGroupClick(rowGroups[0]);
            }
        });
        singleGroupRowHolder.rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMoreClick();
            }
        });
    }

    private void bindMoreRow(RecyclerView.ViewHolder holder) {
        MoreRowHolder moreRowHolder = (MoreRowHolder) holder;
        // With no listener, the "more" view gets no handler.
        if (listener == null) {
            return;
        }
        moreRowHolder.moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMoreClick();
            }
        });
    }

    private void bindTitleRow(RecyclerView.ViewHolder holder, int title, boolean showDivider) {
        TitleHolder titleHolder = (TitleHolder) holder;
        titleHolder.titleText.setText(title);
        // The divider shows only above the recommended title.
        titleHolder.divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
    }

    private void bindGroupCell(GroupVo vo, GroupCell cell) {
        if (vo == null) {
            // INVISIBLE rather than GONE keeps the cell's space, so a lone group stays in the left
            // half.
            cell.container.setVisibility(View.INVISIBLE);
            return;
        }
        cell.container.setVisibility(View.VISIBLE);
        ImageLoader.display(cell.image, ImageLoader.getResizedUrl(vo.getGroupImage(), ImageLoader.DEFAULT_SIZE, ImageLoader.DEFAULT_SIZE));
        cell.fiveHeads.setMembers(vo.getGroupMemberList());
        cell.title.setText(vo.getGroupName());
        // getQuantityString picks the plural form from the member count and also formats the count
        // into the text.
        cell.memberCount.setText(cell.container.getContext().getResources().getQuantityString(
                R.plurals.group_list_member_num, vo.getMemberCount(), vo.getMemberCount()));
        // The official mark shows only when getGroupType() returns 1.
        cell.officialIcon.setVisibility(vo.getGroupType() == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Static since it uses no adapter state, while the other holders are inner classes.
     */
    static class TitleHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        View divider;

        TitleHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.group_list_title);
            divider = itemView.findViewById(R.id.group_list_title_divider);
        }
    }

    class PairGroupRowHolder extends RecyclerView.ViewHolder {
        GroupCell leftCell, rightCell;

        public PairGroupRowHolder(View itemView) {
            super(itemView);
            // Both halves share child ids, so each GroupCell searches only inside its own
            // container.
            leftCell = new GroupCell(itemView.findViewById(R.id.group_list_row_l));
            rightCell = new GroupCell(itemView.findViewById(R.id.group_list_row_r));
        }
    }

    class SingleGroupRowHolder extends RecyclerView.ViewHolder {
        GroupCell leftCell;
        View rightView;

        public SingleGroupRowHolder(View itemView) {
            super(itemView);
            leftCell = new GroupCell(itemView.findViewById(R.id.group_list_row_l));
            // It has the same id as a pair row's right cell, but here it is a plain view used as
            // the "more" target.
            rightView = itemView.findViewById(R.id.group_list_row_r);
        }
    }

    class MoreRowHolder extends RecyclerView.ViewHolder {
        View moreView;

        public MoreRowHolder(View itemView) {
            super(itemView);
            moreView = itemView.findViewById(R.id.group_list_row_r);
        }
    }

    /**
     * Not a ViewHolder: it groups the child views of one half-row so pair and single rows bind
     * their cells the same way.
     */
    class GroupCell {
        View container;
        UWImageView image;
        ImageView officialIcon;
        FiveHeadView fiveHeads;
        TextView title;
        TextView memberCount;

        GroupCell(View container) {
            this.container = container;
            image = container.findViewById(R.id.group_list_one_img);
            officialIcon = container.findViewById(R.id.group_list_one_offical);
            fiveHeads = container.findViewById(R.id.group_list_one_five);
            title = container.findViewById(R.id.group_list_one_title);
            memberCount = container.findViewById(R.id.group_list_one_member_num);
        }
    }

}
