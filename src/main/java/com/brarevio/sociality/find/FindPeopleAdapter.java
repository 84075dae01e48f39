/*
 * Binds UserVo entries into a RecyclerView list that mixes official accounts and ordinary users.
 * getItemViewType keeps any nonzero type from the base adapter and otherwise asks the item itself
 * through getType(). createItemHolder and bindItemHolder both branch on type 3, so official rows
 * get the official layout and OfficialHolder and every other row gets the user layout and
 * UserHolder. Holders are recycled between rows, so each bind method sets, clears or hides every
 * view it touches.
 */
package com.brarevio.sociality.find;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.LoadListFragment;
import xin.jmspace.coworking.utils.MentionSpanUtils;
import cn.lanlarex.businessbase.user.beans.UserTag;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.utils.imageloader.ImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.brarevio.sociality.R;
import com.brarevio.loginpersonal.ui.personal.widget.AutoSplitTextView;
import com.brarevio.sociality.find.widget.HuntLayoutView;

import java.util.ArrayList;
import java.util.List;

public class FindPeopleAdapter extends LoadListFragment.BaseListAdapter<UserVo> {

    /**
     * Returns early when there are no content items, which avoids a needless full redraw;
     * otherwise it empties the shared items list and refreshes every row.
     */
    public void clear() {
        if (getContentItemCount() == 0) return;
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        int type = super.getItemViewType(position);
        if (type != 0) return type;
        // The adapter position counts header rows, so subtracting headerCount gives the index into
        // items; with one header, position 3 reads item 2.
        int outerIndex = position - headerCount;
        // Positions past the content rows, such as a trailing footer, keep the base type instead
        // of indexing beyond items.
        if (getContentItemCount() > outerIndex) {
            return getItem(outerIndex).getType();
        }
        return type;
    }

    @Override
    public BaseHolder createItemHolder(ViewGroup parent, int viewType) {
        // Any type other than 3, including the default 0, falls through to the ordinary user
        // layout.
        if (viewType != 3) {
            return new UserHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_find_people_item, parent, false));
        }
        return new OfficialHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_find_people_official_item, parent, false));
    }

    @Override
    public void bindItemHolder(BaseHolder holder, int position) {
        // The position here is a content index, so headerCount is added back before querying the
        // type; this must agree with createItemHolder's choice or the holder cast inside the bind
        // method fails.
        if (getItemViewType(headerCount + position) == 3) {
            bindOfficialItem(holder, position);
        } else {
            bindNormalItem(holder, position);
        }
    }

    private void bindOfficialItem(BaseHolder holder, int position) {
        UserVo item = getItem(position);
        OfficialHolder viewHolder = (OfficialHolder) holder;
        viewHolder.nameView.setText(item.getRealname());
        viewHolder.summaryText.setText(item.getSummary());
        // The avatar URL is resized to the default size in both dimensions, and the same default
        // drawable is used as placeholder and error image.
        String headImageUrl = ImageLoader.getResizedUrl(item.getHeadImageUrl(), ImageLoader.DEFAULT_SIZE, ImageLoader.DEFAULT_SIZE);
        ImageLoader.display(
                viewHolder.itemView.getContext(),
                viewHolder.avatar,
                headImageUrl,
                R.drawable.user_info_default,
                R.drawable.user_info_default);
    }

    private void bindNormalItem(BaseHolder holder, int position) {
        Context context = holder.itemView.getContext();
        UserVo item = getItem(position);
        UserHolder viewHolder = (UserHolder) holder;
        //名字
        SpannableString spannableString = new SpannableString(MentionSpanUtils.getDisplayName(item));
        viewHolder.nameText.setText(spannableString);
        //职位
        if (item.getCorpDuties() != null && item.getCorpDuties().size() > 0) {
            SpannableString str = new SpannableString(item.getCorpDuties().get(0));
            viewHolder.postText.setText(str);
            viewHolder.postText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.postText.setVisibility(View.GONE);
        }

        // Like the duty line, only the first workstage name is shown, and the view is hidden when
        // there is none.
        if (item.getWorkstageNames() != null && item.getWorkstageNames().size() > 0) {
            viewHolder.addressText.setVisibility(View.VISIBLE);
            viewHolder.addressText.setText(item.getWorkstageNames().get(0));
        } else {
            viewHolder.addressText.setVisibility(View.GONE);
        }

        //性别
        if (item.getSex() == 2) {
            viewHolder.sexImage.setImageResource(R.drawable.hunt_filter_windows_sex_woman);
        } else if (item.getSex() == 1) {
            viewHolder.sexImage.setImageResource(R.drawable.hunt_filter_windows_sex_man);
        } else {
            viewHolder.sexImage.setImageDrawable(null);
        }
        //星座
        {
            // Zero or negative constellation values stay 0, which takes the clearing branch below.
            int consId = 0;
            if (item.getConstellation() > 0) {
                consId = item.getConstellation();
            }
            String[] constellationIds = context.getResources().getStringArray(R.array.uw_constellation_id);
            // The constellation value is 1-based, so 3 reads constellationIds[2] and resolves the
            // drawable named "hunt_star_" plus that entry. A value outside the array clears
            // starImage.
            if (consId > 0 && consId <= constellationIds.length) {
                viewHolder.starImage.setImageResource(context.getResources().getIdentifier("hunt_star_" + constellationIds[consId - 1],
                        "drawable", context.getPackageName()));
            } else {
                viewHolder.starImage.setImageDrawable(null);
            }
        }
        //头像
        String headImageUrl = ImageLoader.getResizedUrl(item.getHeadImageUrl(), ImageLoader.DEFAULT_SIZE, ImageLoader.DEFAULT_SIZE);
        ImageLoader.display(
                context,
                viewHolder.avatar,
                headImageUrl,
                R.drawable.user_info_default,
                R.drawable.user_info_default);

        //技能标签
        viewHolder.labelLayout.removeAllViews();
        // The label layout was emptied just above; without that, tags from earlier rows bound to
        // this holder would pile up.
        bindSkillTags(item, viewHolder);
        // The enter-type badge shows only for enter type 3, and the VIP badge only for members.
        viewHolder.enterTypeImage.setVisibility((item.getEnterType() == 3) ? View.VISIBLE : View.GONE);
        viewHolder.vipImage.setVisibility(item.isMember() ? View.VISIBLE : View.GONE);
    }


    /**
     * Joins the skill tags and then the self skill tags into one list, skipping whichever is null
     * and keeping duplicates, then adds one tag view per entry in that order. When both are null
     * or empty, the label layout is hidden instead.
     */
    private void bindSkillTags(UserVo item, UserHolder viewHolder) {
        Context context = viewHolder.itemView.getContext();

        List<UserTag> userTags=new ArrayList<>();
        if (item.getSkillTags()!=null){
            userTags.addAll(item.getSkillTags());
        }
        if (item.getSelfSkillTags()!=null){
            userTags.addAll(item.getSelfSkillTags());
        }

        if (!userTags.isEmpty()) {
            for (UserTag companyTagName : userTags) {//用户个人标签 技能标签
                viewHolder.labelLayout.addView(this.createSkillView(context, companyTagName.getTagName()));
            }
            viewHolder.labelLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.labelLayout.setVisibility(View.GONE);
        }
    }

    private View createSkillView(Context context, String name) {
        // Inflated without a parent, so the root's layout attributes from the XML are not applied;
        // the view gets its layout parameters when addView attaches it to the label layout.
        View root = LayoutInflater.from(context).inflate(R.layout.view_find_people_skill, null);
        TextView skillText = (TextView) root.findViewById(R.id.hunt_people_skill);
        skillText.setText(name);
        return root;
    }


    /**
     * Looks up the user row's child views once per inflated row so that each later bind only sets
     * their content.
     */
    class UserHolder extends BaseHolder {
        UWImageView avatar;
        TextView nameText;
        ImageView enterTypeImage;
        ImageView vipImage;
        ImageView sexImage;
        ImageView starImage;
        LinearLayout headContent;
        TextView postText;
        TextView addressText;
        HuntLayoutView labelLayout;

        UserHolder(View v) {
            super(v);
            avatar = (UWImageView) v.findViewById(R.id.frameLayout);
            nameText = (TextView) v.findViewById(R.id.hunt_name);
            enterTypeImage = (ImageView) v.findViewById(R.id.iv_enterType);
            vipImage = (ImageView) v.findViewById(R.id.hunt_vip);
            sexImage = (ImageView) v.findViewById(R.id.hunt_sex);
            starImage = (ImageView) v.findViewById(R.id.hunt_stay);
            headContent = (LinearLayout) v.findViewById(R.id.hunt_head_content);
            postText = (TextView) v.findViewById(R.id.hunt_post_content);
            addressText = (TextView) v.findViewById(R.id.hunt_address);
            labelLayout = (HuntLayoutView) v.findViewById(R.id.hunt_label);
        }
    }

    /**
     * Looks up the official row's child views once per inflated row; bindOfficialItem fills in the
     * name, summary and avatar.
     */
    class OfficialHolder extends BaseHolder {
        UWImageView avatar;
        AutoSplitTextView nameView;
        ImageView officialImage;
        LinearLayout nameLayout;
        TextView summaryText;

        OfficialHolder(View v) {
            super(v);
            avatar = (UWImageView) v.findViewById(R.id.headerView);
            nameView = (AutoSplitTextView) v.findViewById(R.id.find_people_name);
            officialImage = (ImageView) v.findViewById(R.id.find_people_official_image);
            nameLayout = (LinearLayout) v.findViewById(R.id.find_people_name_layout);
            summaryText = (TextView) v.findViewById(R.id.find_people_summary);
        }
    }
}
