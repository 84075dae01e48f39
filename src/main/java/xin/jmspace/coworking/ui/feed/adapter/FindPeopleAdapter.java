/*
 * Recycler adapter for a list of users, with header and footer support from
 * BaseHeaderFootRecyclerAdapter. getItemViewType takes each content row's type from its UserVo.
 * onCreateViewHolder maps type -101 to a load-more footer, type 3 to an official row and every
 * other type to a regular user row, and onBindViewHolder fills the matching holder from users at
 * the same position. Regular rows show name, first duty, first workstage, sex and constellation
 * icons, avatar, skill tags and badges; official rows show name, summary and avatar. Both kinds of
 * row report taps through the inherited itemClickListener.
 */
package xin.jmspace.coworking.ui.feed.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanlarex.businessbase.user.beans.UserTag;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.www.recyclerview.BaseHeaderFootRecyclerAdapter;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.recyclerview.FootViewHolder;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import xin.jmspace.coworking.utils.MentionSpanUtils;
import com.brarevio.loginpersonal.ui.personal.widget.AutoSplitTextView;

import java.util.ArrayList;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.manager.ImageUtils;
import com.example.jmpersonal.personal.EmojiTextView;
import xin.jmspace.coworking.ui.widget.HuntLayoutView;

public class FindPeopleAdapter extends BaseHeaderFootRecyclerAdapter {
    /**
     * The constructor replaces this list with the caller's list, so changes the caller makes to it
     * appear once the adapter is notified; the content item count is its size.
     */
    public ArrayList<UserVo> users = new ArrayList<>();
    private Context context;

    /**
     * Regular user row; its fields are filled by ButterKnife.bind in the constructor.
     */
    static class ViewHolder extends BaseHolder {
        @Bind(R.id.frameLayout)
        UWImageView frameLayout;
        @Bind(R.id.hunt_name)
        EmojiTextView huntName;
        @Bind(R.id.iv_enterType)
        ImageView ivEnterType;
        @Bind(R.id.hunt_vip)
        ImageView huntVip;
        @Bind(R.id.hunt_sex)
        ImageView huntSex;
        @Bind(R.id.hunt_stay)
        ImageView huntStay;
        @Bind(R.id.hunt_head_content)
        LinearLayout huntHeadContent;
        @Bind(R.id.hunt_post_content)
        EmojiTextView huntPostContent;
        @Bind(R.id.hunt_address)
        EmojiTextView huntAddress;
        @Bind(R.id.hunt_label)
        HuntLayoutView huntLabel;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Row for official users, chosen for view type 3.
     */
    static class OfficialViewHolder extends BaseHolder {
        @Bind(R.id.headerView)
        UWImageView mHeaderView;
        @Bind(R.id.find_people_name)
        AutoSplitTextView mFindPeopleName;
        @Bind(R.id.find_people_official_image)
        ImageView mFindPeopleOfficialImage;
        @Bind(R.id.find_people_name_layout)
        LinearLayout mFindPeopleNameLayout;
        @Bind(R.id.find_people_summary)
        TextView mFindPeopleSummary;

        OfficialViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public FindPeopleAdapter(Context context, ArrayList<UserVo> users) {
        this.context = context;
        this.users = users;
    }

    @Override
    public int getItemViewType(int position) {
        // Only positions where the base class reports type 0 and that fall inside users take the
        // user's own type, e.g. a user of type 3 at position 2 gives 3; all other positions keep
        // the base type.
        if (super.getItemViewType(position) == 0 && users.size() > position) {
            return users.get(position).getType();
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Type -101 is the footer. It is inflated without a parent, which drops the root's layout
        // params, so they are set here to full width and wrapped height.
        if (viewType == -101) {
            View layoutFoot = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_more_data, null);
            layoutFoot.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            return new FootViewHolder(layoutFoot);
        } else {
            switch (viewType) {
                case 3:
                    View layoutOfficial = LayoutInflater.from(parent.getContext()).inflate(R.layout.find_people_official_item, null);
                    viewHolder = new OfficialViewHolder(layoutOfficial);
                    break;
                // Every type other than -101 and 3 gets the regular layout, so the default branch
                // in onBindViewHolder must receive a ViewHolder.
                default:
                    View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.find_people_item, null);
                    viewHolder = new ViewHolder(layout);
                    break;
            }
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is computed again here so the cast below matches the holder that
        // onCreateViewHolder made for the same type.
        int viewType = getItemViewType(position);
        if (viewType != -101) {
            switch (viewType) {
                default:
                    // The position is used directly as an index into users.
                    UserVo userVo = users.get(position);
                    ViewHolder viewHolder = (ViewHolder) holder;
                    String resizeUrl;

                    SpannableString huntNameContent = new SpannableString(MentionSpanUtils.getDisplayName(userVo));
                    viewHolder.huntName.setText(huntNameContent);

                    // 职位
                    if (userVo.getCorpDuties() != null) {
                        // Only the first duty is shown; a null or empty list hides the line, so a
                        // recycled row does not show the previous user's duty.
                        if (userVo.getCorpDuties().size() > 0) {
                            viewHolder.huntPostContent.setVisibility(View.VISIBLE);
                            SpannableString huntPostContent = new SpannableString(userVo.getCorpDuties().get(0));
                            viewHolder.huntPostContent.setText(huntPostContent);
                        } else {
                            viewHolder.huntPostContent.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolder.huntPostContent.setVisibility(View.GONE);
                    }


                    // Same rule for workstages: the first name is shown, and a null or empty list
                    // hides the address.
                    if (userVo.getWorkstageNames() != null) {
                        if (userVo.getWorkstageNames().size() > 0) {
                            viewHolder.huntAddress.setVisibility(View.VISIBLE);
                            viewHolder.huntAddress.setText(userVo.getWorkstageNames().get(0));
                        } else {
                            viewHolder.huntAddress.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolder.huntAddress.setVisibility(View.GONE);
                    }

                    // A sex value other than 1 or 2 clears the icon, so a recycled row does not
                    // keep the previous user's icon.
                    if (userVo.getSex() == 2) {
                        viewHolder.huntSex.setImageResource(R.drawable.hunt_filter_windows_sex_woman);
                    } else if (userVo.getSex() == 1) {
                        viewHolder.huntSex.setImageResource(R.drawable.hunt_filter_windows_sex_man);
                    } else {
                        viewHolder.huntSex.setImageDrawable(null);
                    }

                    // Constellation is 1-based into uw_constellation_id, so 1 reads array[0].
                    // Values outside the array clear the image.
                    int index = userVo.getConstellation();
                    String[] array = context.getResources().getStringArray(R.array.uw_constellation_id);
                    if (index > 0 && index <= array.length) {
                        // getIdentifier looks the drawable up by name at runtime, so each entry in
                        // uw_constellation_id needs a matching hunt_star_ drawable.
                        viewHolder.huntStay.setImageResource(context.getResources().getIdentifier("hunt_star_" + array[index - 1], "drawable", context.getPackageName()));
                    } else {
                        viewHolder.huntStay.setImageDrawable(null);
                    }

                    // The avatar url is resized to a square of ImageUtils.thumbHeight on each
                    // side, and user_info_default is passed for both drawable arguments.
                    resizeUrl = ImageUtils.resizeUrl(userVo.getHeadImageUrl(), ImageUtils.thumbHeight, ImageUtils.thumbHeight);
                    ImageUtils.loadImageWithPlaceholder(context, viewHolder.frameLayout, resizeUrl, R.drawable.user_info_default, R.drawable.user_info_default);

                    // 技能标签
                    viewHolder.huntLabel.removeAllViews();
                    // removeAllViews on the line above runs first, so a recycled row does not keep
                    // the previous user's tag views.
                    bindSkillTags(userVo, viewHolder);

                    // The enter-type badge shows only for enterType 3, and the VIP badge only when
                    // isMember is true.
                    viewHolder.ivEnterType.setVisibility(userVo.getEnterType() == 3 ? View.VISIBLE : View.GONE);

                    viewHolder.huntVip.setVisibility(userVo.isMember() ? View.VISIBLE : View.GONE);
                    // Position and the shared click listener are set on every bind, so a recycled
                    // holder reports the row it now shows.
                    viewHolder.setPosition(position);
                    viewHolder.setOnItemClickListener(itemClickListener);
                    break;
                case 3:
                    UserVo officialUser = users.get(position);
                    String resizeLessUrl;

                    OfficialViewHolder officialViewHolder = (OfficialViewHolder) holder;

                    // Official rows show getRealname, while regular rows use
                    // MentionSpanUtils.getDisplayName.
                    officialViewHolder.mFindPeopleName.setText(officialUser.getRealname());
                    officialViewHolder.mFindPeopleSummary.setText(officialUser.getSummary());

                    resizeLessUrl = ImageUtils.resizeUrl(officialUser.getHeadImageUrl(), ImageUtils.thumbHeight, ImageUtils.thumbHeight);
                    ImageUtils.loadImageWithPlaceholder(context, officialViewHolder.mHeaderView, resizeLessUrl, R.drawable.user_info_default, R.drawable.user_info_default);
                    // The official badge shows only when the user's type is 3.
                    if (officialViewHolder.mFindPeopleOfficialImage != null)
                        officialViewHolder.mFindPeopleOfficialImage.setVisibility(officialUser.getType() == 3 ? View.VISIBLE : View.GONE);

                    officialViewHolder.setPosition(position);
                    officialViewHolder.setOnItemClickListener(itemClickListener);
                    break;
            }
        } else {
            // Footer rows are filled by the base class's bindFootView.
            bindFootView(context, holder);
        }
    }

    /**
     * Skill tags come first, then self skill tags, each shown as a newly inflated tag view. When
     * getSkillTags is null nothing is added and the label is hidden. Otherwise visibility follows
     * the skillTags count alone, e.g. zero skill tags and two self tags add two views but hide the
     * label.
     */
    private void bindSkillTags(UserVo userVo, ViewHolder viewHolder) {
        ArrayList<UserTag> tags = new ArrayList<>();
        if (userVo.getSkillTags() != null) {
            tags.addAll(userVo.getSkillTags());
        }
        if (userVo.getSelfSkillTags() != null) {
            tags.addAll(userVo.getSelfSkillTags());
        }
        if (tags != null && userVo.getSkillTags() != null) {
            for (UserTag tag : tags) {
                View view = createSkillView(tag.getTagName());
                viewHolder.huntLabel.addView(view);
            }
            if (userVo.getSkillTags().size() > 0) {
                viewHolder.huntLabel.setVisibility(View.VISIBLE);
            } else {
                viewHolder.huntLabel.setVisibility(View.GONE);
            }
        } else {
            viewHolder.huntLabel.setVisibility(View.GONE);
        }
    }

    @Override
    public int getContentItemCount() {
        return users.size();
    }

    /**
     * Inflates a fresh tag view, without a parent, on every call and sets its text to the tag
     * name.
     */
    private View createSkillView(String skillTag) {
        View view = LayoutInflater.from(context).inflate(R.layout.hunt_fifter_laber_people_skill, null);
        TextView tagView = (TextView) view.findViewById(R.id.hunt_people_skill);
        tagView.setText(skillTag);
        return view;
    }

    /**
     * Ids equal positions, so an item's id changes when rows above it are inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

}
