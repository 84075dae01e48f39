/*
 * Turns the header slot of a feed list into a profile header and leaves every other row to
 * FeedAdapter. The superclass reports the header position as view type -100. getItemViewType maps
 * that to 3 when the user's getType() is 3, and to 4 otherwise or when no user is set.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it from the UserVo
 * given to setUserVo before always calling the superclass bind. A userId of -1 marks the viewer's
 * own profile, which switches editing, background change, follow count and follow/message
 * controls. Click handlers call back into the ProfileActivity passed to the constructor.
 */
package com.example.jmpersonal.personal;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import xin.jmspace.coworking.utils.ScreenUtils;
import cn.lanlarex.businessbase.user.beans.UserHometownVo;
import cn.lanlarex.businessbase.user.beans.UserTag;
import cn.lanlarex.businessbase.user.beans.UserUniversityVo;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.ImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.brarevio.chat.ChatConnectManager;
import xin.jmspace.coworking.utils.MentionSpanUtils;
import com.brarevio.loginpersonal.ui.personal.activity.PreviewUploadPhotoActivity;
import com.brarevio.loginpersonal.ui.personal.widget.AutoSplitTextView;
import com.example.jmpersonal.R;
import com.lanlarex.router.Router;

import java.util.ArrayList;
import java.util.List;

public class ProfileAdapter extends FeedAdapter {

    /**
     * 个人主页用户信息
     */
    private UserVo userVo;

    /**
     * -1 means the profile being shown is the viewer's own. Any other value shows the
     * follow/message row and hides the edit and background buttons.
     */
    public int userId = -1;

    private ProfileActivity profileActivity;

    /**
     * 默认圖片
     */
    public int defaultBackgroundRes;

    /**
     * Shown in brackets after the feed_list_all label, so 12 yields "<label>(12)".
     */
    public int allCount;

    /**
     * The profile screen, which also receives the feed callbacks.
     */
    private ProfileActivity feedCallback;

    /**
     * Holds the width from the last buildNameSpan call; it is recomputed every time an official
     * header is bound.
     */
    float ellipsizeWidth = 0;

    /**
     * Loaded once from a resource array and indexed by constellation - 1 to build a drawable name
     * of the form "hunt_star_<id>".
     */
    private final String[] constellationIds;

    /**
     * The same activity is kept both as the screen used for resources and launches and as the feed
     * callback.
     */
    public ProfileAdapter(ProfileActivity activity, FeedContentHolder.FeedContentActionListener listener) {
        super(activity, listener);
        profileActivity = activity;
        feedCallback = activity;
        constellationIds = activity.getResources().getStringArray(R.array.uw_constellation_id);
    }

    /**
     * Only stores the reference and does not notify the list, so the caller must trigger a rebind
     * for the header to change.
     */
    public void setUserVo(UserVo userVo) {
        this.userVo = userVo;
    }

    @Override
    public int getItemViewType(int position) {
        int type = super.getItemViewType(position);
        // Only the header position is remapped; a null user falls back to the regular header (4)
        // so binding can still run and return early.
        if (type == -100) {
            if (userVo == null)
                return 4;
            if (userVo.getType() == 3) {
                return 3;
            } else {
                return 4;
            }
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // Types 3 and 4 come only from the remapping above; every other type is created by
        // FeedAdapter.
        if (type == 3) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.profile_official_header_layout, null);
            return new OfficialHeaderHolder(view);
        } else if (type == 4) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.profile_header_layout, null);
            return new ProfileHeaderHolder(view);
        }
        return super.onCreateViewHolder(viewGroup, type);
    }

    /**
     * Headers are created and bound through the type 3/4 branches of onCreateViewHolder and
     * onBindViewHolder, so these superclass hooks are left empty here.
     */
    @Override
    protected RecyclerView.ViewHolder createHeaderHolder(ViewGroup viewGroup, int type) {
        return null;
    }

    @Override
    protected void bindHeaderHolder(RecyclerView.ViewHolder viewHolder, int position) {

    }

    /**
     * The header-specific bind runs first, and the superclass bind still runs for every position,
     * header included.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == 3) {
            bindOfficialHeader((OfficialHeaderHolder) viewHolder, profileActivity);
        } else if (getItemViewType(position) == 4) {
            ProfileHeaderHolder holder = (ProfileHeaderHolder) viewHolder;
            bindHeader(holder, profileActivity);
        }
        super.onBindViewHolder(viewHolder, position);
    }

    /**
     * Fills the regular header in order: avatar, background, name, sex, follow controls,
     * constellation, work details, tags, hometown, school, then the action buttons. It returns
     * without touching the views while userVo is null.
     */
    private void bindHeader(ProfileHeaderHolder holder, final ProfileActivity activity) {
        if (userVo == null) {
            return;
        }
        // The avatar is resized to a DEFAULT_SIZE square; the preview receives both the original
        // and the resized URL plus the view itself.
        final String heaaderUrl = ImageLoader.getResizedUrl(userVo.getHeadImageUrl(), ImageLoader.DEFAULT_SIZE, ImageLoader.DEFAULT_SIZE);
        ImageLoader.display(activity, holder.headerImage, heaaderUrl,
                R.drawable.head_photo_default, R.drawable.head_photo_default, DensityUtils.dp2px(profileActivity, 93.0F));
        holder.headerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, PreviewUploadPhotoActivity.class);
                // isSelf is evaluated at click time from the current userId.
                intent.putExtra("isSelf", userId == -1);
                PreviewUploadPhotoActivity.putSinglePhotoExtras(intent, holder.headerImage, userVo.getHeadImageUrl(), heaaderUrl);
                activity.startActivity(intent);
            }
        });
        if (!TextUtils.isEmpty(userVo.getBackgroundImgUrl())) {
            String backgroundUrl = ImageLoader.getResizedUrl(userVo.getBackgroundImgUrl(), 750, 360);
            // The view's tag remembers the last resized background URL, so rebinding with the same
            // URL skips a reload.
            if (!TextUtils.equals(backgroundUrl, (String) holder.backgroundImage.getTag())) {
                ImageLoader.display(activity, holder.backgroundImage, backgroundUrl);
                holder.backgroundImage.setTag(backgroundUrl);
            }
        } else {
            ImageLoader.display(activity, holder.backgroundImage, TextUtils.concat("res:///", String.valueOf(defaultBackgroundRes)).toString());
        }

        SpannableString name = new SpannableString(MentionSpanUtils.getDisplayName(userVo));
        holder.nameText.setText(name);

        // Values 1 and 2 select the two sex drawables; any other value hides the icon.
        switch (userVo.getSex()){
            case 1:
                holder.sexIcon.setVisibility(View.VISIBLE);
                holder.sexIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.hunt_filter_windows_sex_man));
                break;
            case 2:
                holder.sexIcon.setVisibility(View.VISIBLE);
                holder.sexIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.hunt_filter_windows_sex_woman));
                break;
            default:
                holder.sexIcon.setVisibility(View.GONE);
                break;
        }
        // The follow count appears only on the viewer's own profile, and only when enterType is 3
        // or the user is a member.
        if (userId == -1 && (userVo.getEnterType() == 3 || userVo.isMember())) {
            holder.followText.setVisibility(View.VISIBLE);
            holder.followText.setText(activity.getString(R.string.profile_header_follow_text, String.valueOf(userVo.getFollowCnt())));
            holder.followText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    // This listener is attached only while userId is -1, so at that point the list
                    // is opened with "0" as the id.
                    if (userId != -1)
                        intent.putExtra("userId", String.valueOf(userId));
                    else
                        intent.putExtra("userId", String.valueOf(0));
                    Router.getInstance().open(activity, "userFollowList", intent);
                }
            });
        } else
            holder.followText.setVisibility(View.GONE);

        if (userId == -1) {
            holder.followMessageLayout.setVisibility(View.GONE);
        } else {
            holder.followMessageLayout.setVisibility(View.VISIBLE);
            holder.followIcon.setVisibility(userVo.getBeFollowed() ? View.GONE : View.VISIBLE);
            if (userVo.getBeFollowed()) {
                holder.followStatusText.setSelected(true);
                holder.followStatusText.setText(activity.getString(R.string.profile_header_follow_text2));
            } else {
                holder.followStatusText.setSelected(false);
                holder.followStatusText.setText(activity.getString(R.string.profile_header_follow_text3));
            }
            holder.followLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The follow state is read when clicked: a followed user opens the follow
                    // menu, otherwise the activity follows the user.
                    if (userVo.getBeFollowed())
                        activity.showFollowMenu();
                    else
                        activity.followUser();
                }
            });
        }
        // Accepts constellation values 1 to constellationIds.length, so 3 uses
        // constellationIds[2]. A value of 0 or one out of range leaves whatever image the recycled
        // holder already shows.
        if (userVo.getConstellation() > 0 && userVo.getConstellation() - 1 < constellationIds.length) {
            String star = constellationIds[userVo.getConstellation() - 1];
            holder.constellationIcon.setImageResource(activity.getResources().getIdentifier("hunt_star_" + star, "drawable", activity.getPackageName()));
        }
        bindCorpDuties(holder);

        // Non-null workstage names are joined with a full-width bar, for example ["A", "B"]
        // becomes "A｜B". An empty or null list hides the whole community row.
        if (userVo.getWorkstageNames() != null && !userVo.getWorkstageNames().isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();

            for (int i = 0; i < userVo.getWorkstageNames().size(); i ++) {
                if (userVo.getWorkstageNames().get(i) != null) {
                    stringBuilder.append(userVo.getWorkstageNames().get(i));
                    if (i != userVo.getWorkstageNames().size()-1)
                        stringBuilder.append("｜");
                }
            }

            holder.communityText.setText(stringBuilder);
            holder.communityLayout.setVisibility(View.VISIBLE);
        } else
            holder.communityLayout.setVisibility(View.GONE);

        bindSkillTags(holder, activity);
        bindInterestTags(holder, activity);

        bindHometowns(holder, activity);

        bindUniversities(holder, activity);

        holder.messageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChatConnectManager.startChatIfNewUser(userVo, activity);
            }
        });

        // The edit entry exists only on the viewer's own profile; its result is delivered to
        // profileActivity.
        holder.editLayout.setVisibility(userId == -1 ? View.VISIBLE : View.GONE);
        holder.editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // The result comes back to profileActivity with request code 2058.
                Router.getInstance().open(
                        profileActivity, Router.getInstance().getBaseUrl() + "UserInfo", intent, 2058);
            }
        });

        // The label shows allCount and is hidden while the feed list is empty.
        String all = activity.getString(R.string.feed_list_all);
        holder.allListText.setText(TextUtils.concat(all, "(", String.valueOf(allCount), ")"));
        holder.allListText.setVisibility(isFeedsEmpty() ? View.GONE : View.VISIBLE);
        // The background change button shows only on the viewer's own profile and asks the
        // activity to pick an image.
        holder.updateBackground.setVisibility(userId == -1 ? View.VISIBLE : View.GONE);
        holder.updateBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.pickBackgroundImage();
            }
        });
    }

    /**
     * Preset interest tags come first and self-added ones after, in one list that setTagText
     * joins.
     */
    private void bindInterestTags(final ProfileHeaderHolder holder, final ProfileActivity activity) {
        //兴趣标签
        ArrayList<UserTag> interestTags = new ArrayList<>();
        if (userVo.getInterestTags() != null)
            interestTags.addAll(userVo.getInterestTags());
        if (userVo.getSelfInterestTags() != null)
            interestTags.addAll(userVo.getSelfInterestTags());

        setTagText(activity, interestTags, holder.interestDefaultText);
    }

    /**
     * Skill tags are merged the same way: preset tags first, then self-added ones.
     */
    private void bindSkillTags(final ProfileHeaderHolder holder, final ProfileActivity activity) {
        //技能标签
        ArrayList<UserTag> skillTags = new ArrayList<>();
        if (userVo.getSkillTags() != null)
            skillTags.addAll(userVo.getSkillTags());
        if (userVo.getSelfSkillTags() != null)
            skillTags.addAll(userVo.getSelfSkillTags());

        setTagText(activity, skillTags, holder.skillDefaultText);
    }

    /**
     * Only the first hometown is shown, even when several are present.
     */
    private void bindHometowns(final ProfileHeaderHolder holder, final ProfileActivity activity) {
        //家乡
        List<UserHometownVo> hometownVos = userVo.getUserHometowns();
        if (hometownVos != null && !hometownVos.isEmpty()) {
            holder.hometownLayout.setVisibility(View.VISIBLE);
            holder.hometownDefaultText.setText(formatHometown(hometownVos.get(0)));

        } else
            holder.hometownLayout.setVisibility(View.GONE);
    }

    /**
     * All universities are shown, one per line; an empty or null list hides the row.
     */
    private void bindUniversities(ProfileHeaderHolder holder, ProfileActivity activity) {
        //学校
        List<UserUniversityVo> universityVoList = userVo.getUserUniversities();

        if (universityVoList != null && !universityVoList.isEmpty()) {
            holder.schoolLayout.setVisibility(View.VISIBLE);
            holder.schoolDefaultText.setText(formatUniversities(universityVoList));
        } else
            holder.schoolLayout.setVisibility(View.GONE);
    }

    /**
     * A countryId of 10086 yields the fixed text 其他. Any other value gives country·province·city,
     * e.g. "A·B·C".
     */
    private String formatHometown(UserHometownVo userHometownVo) {
        if (userHometownVo.getCountryId() == 10086)
            return "其他";
        return String.format("%s·%s·%s", userHometownVo.getCountryName(), userHometownVo.getProvinceName(), userHometownVo.getCityName());
    }

    /**
     * Each entry is written as name·degree, with a newline before every entry after the first, so
     * two schools give "X·BSc\nY·MSc".
     */
    private String formatUniversities(List<UserUniversityVo> userUniversityVos) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < userUniversityVos.size(); i++) {
            if (i != 0) {
                stringBuffer.append("\n");
            }
            stringBuffer.append(userUniversityVos.get(i).getUniversityName());
            stringBuffer.append("·");
            stringBuffer.append(userUniversityVos.get(i).getDegreeName());
        }
        return stringBuffer.toString();
    }

    /**
     * Non-null tag names are joined with a full-width bar. An empty list shows the
     * profile_header_default string instead, so the row is never blank.
     */
    private void setTagText(ProfileActivity activity, ArrayList<UserTag> tagVos, TextView viewText) {
        StringBuilder stringBuilder = new StringBuilder();
        if (!tagVos.isEmpty()) {
            for (int i = 0; i < tagVos.size(); i++) {
                if (tagVos.get(i) != null) {
                    stringBuilder.append(tagVos.get(i).getTagName());
                    if (i != tagVos.size() - 1)
                        stringBuilder.append("｜");
                }
            }
            viewText.setText(stringBuilder.toString());
        } else {
            viewText.setText(activity.getString(R.string.profile_header_default));
        }
    }

    /**
     * Each duty is split on "·" and only the last segment is kept, so "Corp·Engineer" gives
     * "Engineer". Results are joined with " | ". A duty that is exactly "·" splits to an empty
     * array and adds "".
     */
    private void bindCorpDuties(ProfileHeaderHolder holder) {
        if (userVo.getCorpDuties() != null && !userVo.getCorpDuties().isEmpty()) {
            holder.companyLayout.setVisibility(View.VISIBLE);
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < userVo.getCorpDuties().size(); i++) {
                String[] strArr = userVo.getCorpDuties().get(i).split("·");
                String s = strArr != null && strArr.length > 0 ? strArr[strArr.length - 1] : "";
                stringBuilder.append(s);
                if (i < userVo.getCorpDuties().size() - 1)
                    stringBuilder.append(" | ");
            }
            holder.companyText.setText(stringBuilder.toString());
        } else
            holder.companyLayout.setVisibility(View.GONE);
    }

    /**
     * Binds the header for type-3 users. It reuses the avatar and background logic of bindHeader,
     * shows the name with a badge and hides the summary row when the summary is empty.
     */
    private void bindOfficialHeader(final OfficialHeaderHolder holder, final ProfileActivity activity) {
        if (userVo == null)
            return;
        final String heaaderUrl = ImageLoader.getResizedUrl(userVo.getHeadImageUrl(), ImageLoader.DEFAULT_SIZE, ImageLoader.DEFAULT_SIZE);
        ImageLoader.display(activity, holder.headerImage, heaaderUrl,
                R.drawable.head_photo_default, R.drawable.head_photo_default, DensityUtils.dp2px(profileActivity, 93.0F));
        holder.headerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, PreviewUploadPhotoActivity.class);
                intent.putExtra("isSelf", userId == -1);
                PreviewUploadPhotoActivity.putSinglePhotoExtras(intent, holder.headerImage, userVo.getHeadImageUrl(), heaaderUrl);
                activity.startActivity(intent);
            }
        });
        if (!TextUtils.isEmpty(userVo.getBackgroundImgUrl())) {
            String backgroundUrl = ImageLoader.getResizedUrl(userVo.getBackgroundImgUrl(), 750, 360);
            if (!TextUtils.equals(backgroundUrl, (String) holder.backgroundImage.getTag())) {
                ImageLoader.display(activity, holder.backgroundImage, backgroundUrl);
                holder.backgroundImage.setTag(backgroundUrl);
            }
        } else {
            ImageLoader.display(activity, holder.backgroundImage, TextUtils.concat("res:///", String.valueOf(defaultBackgroundRes)).toString());
        }

        SpannableStringBuilder name = buildNameSpan(holder, activity);
        holder.nameText.setText(name);

        holder.summaryText.setText(userVo.getSummary());
        holder.summaryLayout.setVisibility(TextUtils.isEmpty(userVo.getSummary()) ? View.GONE : View.VISIBLE);
        activity.getString(R.string.feed_list_all);
    }

    /**
     * Limits the real name to (screen width - 153dp) * 2 - padding pixels, where padding is twice
     * the truncated text size. For example, 1080 px, 153dp = 459 px and a 48 px text size give
     * (1080 - 459) * 2 - 96 = 1146. A space and a three-character placeholder are then appended
     * for the badge.
     */
    private SpannableStringBuilder buildNameSpan(OfficialHeaderHolder holder, Context context) {
        SpannableStringBuilder builder = null;

        TextPaint paint = holder.nameText.getPaint();
        int padding = (int) paint.getTextSize() * 2;
        ellipsizeWidth = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(profileActivity, 153.0F))*2 - padding;
        String ellipsize = (String) TextUtils.ellipsize(userVo.getRealname(), paint, ellipsizeWidth, TextUtils.TruncateAt.END);
        String name = (String) (TextUtils.concat(ellipsize, " "));

        // placeholder text replaced by the official badge image
        String icon = "img";
        // The span covers exactly the placeholder: a name "Ann " of length 4 gives the range 4 to
        // 7.
        int start = name.length();
        int end = start + icon.length();
        builder = new SpannableStringBuilder(name + icon);
        Drawable drawable = context.getResources().getDrawable(R.drawable.user_official);
        // ImageSpan needs explicit bounds to draw, so the drawable is set to its intrinsic size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        ImageSpan span = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
        builder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return builder;
    }

    /**
     * View references for the official header layout, found once by id; here sexIcon is the
     * container found under profile_ll.
     */
    static class OfficialHeaderHolder extends BaseHolder {
        UWImageView backgroundImage, headerImage;
        ImageView coverImage;
        AutoSplitTextView nameText;
        LinearLayout sexIcon;
        TextView summaryText;
        LinearLayout summaryLayout;

        OfficialHeaderHolder(View itemView) {
            super(itemView);
            backgroundImage = (UWImageView) itemView.findViewById(R.id.group_main_header_background);
            coverImage = (ImageView) itemView.findViewById(R.id.group_main_header_cover);
            headerImage = (UWImageView) itemView.findViewById(R.id.proflie_header_view);
            nameText = (AutoSplitTextView) itemView.findViewById(R.id.profile_name);
            sexIcon = (LinearLayout) itemView.findViewById(R.id.profile_ll);
            summaryText = (TextView) itemView.findViewById(R.id.profile_official_summary);
            summaryLayout = (LinearLayout) itemView.findViewById(R.id.profile_official_summary_ll);
        }
    }
}
