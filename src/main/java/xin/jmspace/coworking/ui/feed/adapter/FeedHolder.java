/*
 * Base view holder for one feed post row. The constructor finds the author header, group label,
 * like and reply controls, liked-users line and recommend badge by id, and prepares the like
 * animation. bindItem then fills them from a FeedVo in order: user, group, like actions, the
 * subclass's bindFeed, relative time and badge. A like tap plays a scale animation and, when a 500
 * ms fade timer ends, flips the icon and reports a direction of 1 or -1 to the FeedActionListener.
 * createHolder chooses the subclass from FeedViewType.
 */
package xin.jmspace.coworking.ui.feed.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import xin.jmspace.coworking.utils.MentionSpanUtils;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.SpUtils;

import com.brarevio.infoflow.widget.UserTextView;
import com.brarevio.sociality.feed.model.FeedVo;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.example.jmpersonal.personal.ProfileActivity;
import com.example.jmpersonal.personal.UWHeaderView;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.LanlaRexApp;
import xin.jmspace.coworking.utils.DateTimeUtils;

public abstract class FeedHolder extends BaseHolder {
    /**
     * The view's context cast to Activity, so rows must be inflated with an Activity context or
     * the cast throws.
     */
    protected Activity activity;
    private UWHeaderView headerView;
    private UserTextView userNameView;
    private TextView companyView;
    private TextView workstageView;
    private TextView timeView;
    private TextView likedListView;
    private TextView replyCountView;
    private TextView likeCountView;
    private View replyButton;
    private View likeButton;
    private ImageView likeIcon;
    private ImageView recommendIcon;

    /**
     * Created once per holder and reused for every like tap, even after the holder is rebound to
     * another feed.
     */
    private ObjectAnimator scaleXAnimator;
    private ObjectAnimator scaleYAnimator;
    private ValueAnimator fadeAnimator;
    private TextView groupName;
    /**
     * Read in bindItem, so it must be set before binding. The detail adapter turns it off.
     */
    private boolean topBadgeEnabled = true;

    protected FeedHolder(View view) {
        super(view);
        activity = (Activity) view.getContext();

        findHeaderViews(view);
        findGroupView(view);
        findLikeViews(view);
        // May be missing from some layouts, and bindLikedUsers returns early when it is null.
        likedListView = (TextView) view.findViewById(R.id.feed_like_list);

        recommendIcon = (ImageView) view.findViewById(R.id.feed_item_recommend);
        setupLikeAnimation();
    }

    /**
     * GENERAL builds a GeneralFeedListHolder and SHARE a ShareFeedListHolder.
     */
    public static FeedHolder createHolder(View view, FeedViewType type) {
        FeedHolder holder;
        switch (type) {
            case GENERAL: {
                holder = new GeneralFeedListHolder(view);
                break;
            }
            case SHARE: {
                holder = new ShareFeedListHolder(view);
                break;
            }
            default: {
                holder = null;
            }
        }
        return holder;
    }

    private void setupLikeAnimation() {
        // Scales the icon 1 to 1.5 to 0.8 to 1 over 600 ms on both axes.
        scaleXAnimator = ObjectAnimator.ofFloat(likeIcon, "scaleX", new float[]{1.0F, 1.5F, 0.8F, 1.0F});
        scaleXAnimator.setDuration(600L);
        scaleYAnimator = ObjectAnimator.ofFloat(likeIcon, "scaleY", new float[]{1.0F, 1.5F, 0.8F, 1.0F});
        scaleYAnimator.setDuration(600L);
        // Has no target and only serves as a 500 ms timer. Its end triggers the like callback 100
        // ms before the scaling finishes.
        fadeAnimator = new ValueAnimator();
        fadeAnimator.setObjectValues(new Object[]{Float.valueOf(0.0F), Float.valueOf(1.0F)});
        fadeAnimator.setDuration(500L);
        // Only the X animation has a listener. Both run for 600 ms, so the like button is disabled
        // for the length of the animation, which blocks repeat taps.
        scaleXAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                if (likeButton != null) {
                    likeButton.setEnabled(false);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (likeButton != null) {
                    likeButton.setEnabled(true);
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    private void findLikeViews(View view) {
        // 点赞/评论相关
        likeButton = view.findViewById(R.id.feed_item_handler_like);
        likeIcon = (ImageView) view.findViewById(R.id.feed_item_handler_like_icon);
        likeCountView = (TextView) view.findViewById(R.id.feed_item_handler_like_text);
        replyButton = view.findViewById(R.id.feed_item_handler_reply);
        replyCountView = (TextView) itemView.findViewById(R.id.info_discuzz);
    }

    private void findHeaderViews(View view) {
        // 头象相关
        headerView = (UWHeaderView) view.findViewById(R.id.view_item_user_head);
        userNameView = (UserTextView) view.findViewById(R.id.view_item_user_name);
        timeView = (TextView) view.findViewById(R.id.view_item_user_time);
        companyView = (TextView) view.findViewById(R.id.view_item_user_company);
        workstageView = (TextView) view.findViewById(R.id.view_item_user_workstage);
    }

    private void findGroupView(View view) {
        // 查找布局
        groupName = (TextView) view.findViewById(R.id.feed_item_group_name);
    }

    public void setTopBadgeEnabled(boolean topBadgeEnabled) {
        this.topBadgeEnabled = topBadgeEnabled;
    }

    public void setTimeText(String time) {
        timeView.setText(time);
    }

    /**
     * Builds the line of who liked the post from the like count. One like names that user, two
     * name both, and three or more name the first two plus the total. With 5 likes, for example,
     * the text is the first two names and "5".
     */
    public void bindLikedUsers(final FeedVo feed, final FeedVoListener listener) {
        if (likedListView == null) {
            return;
        }

        if (feed == null || feed.getPostLikeds() == null || feed.getPostLikeds().isEmpty()) {
            likedListView.setVisibility(View.GONE);
            return;
        }

        String likeText = "";
        if (feed.getPostLikeds().size() == 1) {
            // When the single entry or its user is null, the text stays empty but the line is
            // still shown.
            if (feed.getPostLikeds().get(0) != null && feed.getPostLikeds().get(0).getLikedUser() != null) {
                UserVo likedUser = feed.getPostLikeds().get(0).getLikedUser();
                likeText = activity.getString(R.string.feed_detail_reply_text, MentionSpanUtils.getDisplayName(likedUser));
            }
        } else if (feed.getPostLikeds().size() == 2) {
            UserVo likedUser1 = feed.getPostLikeds().get(0).getLikedUser();
            UserVo likedUser2 = feed.getPostLikeds().get(1).getLikedUser();
            likeText = activity.getString(R.string.feed_detail_reply_text2, MentionSpanUtils.getDisplayName(likedUser1),
                    MentionSpanUtils.getDisplayName(likedUser2));
        } else {
            UserVo likedUser1 = feed.getPostLikeds().get(0).getLikedUser();
            UserVo likedUser2 = feed.getPostLikeds().get(1).getLikedUser();
            likeText = activity.getString(R.string.feed_detail_reply_text3, MentionSpanUtils.getDisplayName(likedUser1),
                    MentionSpanUtils.getDisplayName(likedUser2), String.valueOf(feed.getPostLikeds().size()));
        }
        SpannableString span = new SpannableString(likeText);
        likedListView.setText(span);
        likedListView.setVisibility(View.VISIBLE);

        // Tapping the line hands the whole feed to onFeedClick.
        if (listener == null) {
            return;
        }
        likedListView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onFeedClick(feed);
            }
        });
    }

    /**
     * The size is in dp and is converted to pixels for the avatar's corner radius.
     */
    public void setAvatarSize(int size) {
        headerView.setCornerRadius(DensityUtils.dp2px(LanlaRexApp.getInstance(), size));
    }

    public void bindUser(UserVo user) {
        // A null author is replaced by an empty UserVo, so every view still gets a value and the
        // profile click does nothing, since its id is 0.
        if (user == null) {
            user = new UserVo();
        }
        headerView.setUserVoAndShow(user);

        SpannableString userNameSpan = new SpannableString(MentionSpanUtils.getDisplayName(user));
        userNameView.setText(userNameSpan);

        userNameView.setMember(user.isMember());
        // The VIP mark needs enter type 3 and any type other than 3. Type 3 sets the official mark
        // instead, so the two never show together.
        userNameView.setVip(user.getEnterType() == 3 && user.getType() != 3);
        userNameView.setOffical(user.getType() == 3);

        // Only the first workstage and the first company duty are shown. Each view is hidden when
        // its list is null or empty.
        if (workstageView != null && user.getWorkstageNames() != null && !user.getWorkstageNames().isEmpty()) {
            workstageView.setVisibility(View.VISIBLE);
            workstageView.setText(user.getWorkstageNames().get(0));
        } else if (workstageView != null) {
            workstageView.setVisibility(View.GONE);
        }
        if (companyView != null && user.getCorpDuties() != null && !user.getCorpDuties().isEmpty()) {
            companyView.setVisibility(View.VISIBLE);
            companyView.setText(user.getCorpDuties().get(0));
        } else if (companyView != null) {
            companyView.setVisibility(View.GONE);
        }

        headerView.setOnClickListener(new UserProfileClickListener(activity, user));
        userNameView.setOnClickListener(new UserProfileClickListener(activity, user));
    }

    /**
     * Hidden when the group name is empty or the group id is 0. The feed must be non-null, which
     * bindItem ensures before calling this.
     */
    private void bindGroup(final FeedVo feed, final FeedActionListener listener) {
        if (TextUtils.isEmpty(feed.getGroupName()) || feed.getGroupId() == 0) {
            groupName.setVisibility(View.GONE);
            return;
        }

        groupName.setVisibility(View.VISIBLE);
        groupName.setText(feed.getGroupName());
        if (listener == null) {
            return;
        }
        groupName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onGroupClick(feed.getGroupId());
            }
        });
    }

    private void bindLikeActions(final FeedVo feed, final FeedActionListener listener) {
        // A count of zero shows the "like" or "reply" word instead of the number.
        likeCountView.setText(feed.getLikedCnt() != 0 ? String.valueOf(feed.getLikedCnt()) : activity.getString(R.string
                .like));
        replyCountView.setText(feed.getReplyCnt() != 0 ? String.valueOf(feed.getReplyCnt()) : activity.getString(R
                .string.reply));
        likeIcon.setBackgroundResource(feed.getIsLiked() == 1 ? R.drawable.feed_list_item_like_ed :
                R.drawable.feed_list_item_like);
        // With no listener, the counts and icon are shown but the buttons get no new handlers.
        if (listener == null) {
            return;
        }
        replyButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onReplyClick(replyCountView, feed, position);
            }
        });
        likeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The timer is shared across binds, so handlers from earlier taps or earlier feeds
                // are removed first. Otherwise they would report on a stale feed.
                fadeAnimator.removeAllListeners();
                fadeAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // Flips the icon based on the feed's liked state when the timer ends,
                        // without changing the feed itself.
                        likeIcon.setBackgroundResource(feed.getIsLiked() == 1 ? R.drawable.feed_list_item_like : R
                                .drawable.feed_list_item_like_ed);
                        // The direction is -1 to remove an existing like and 1 to add one, and the
                        // listener receives the holder's position at that moment.
                        listener.onLikeClick(likeIcon, likeCountView, feed, feed.getIsLiked() == 1 ? -1 : 1, position);
                    }

                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });
                scaleXAnimator.start();
                scaleYAnimator.start();
                fadeAnimator.start();
            }
        });
    }

    public void bindItem(FeedVo feed, FeedActionListener listener) {
        // A null feed returns before any view is touched, so the row keeps whatever it showed
        // before.
        if (feed == null) {
            return;
        }
        bindUser(feed.getPostUser());
        bindGroup(feed, listener);
        bindLikeActions(feed, listener);
        bindFeed(feed, listener);
        // Relative time. The detail adapter overwrites it afterwards with an absolute time.
        setTimeText(DateTimeUtils.formatRelativeTime(feed.getCreateAt()));
        // The badge needs the feed's top value to be 1 and the badge to be enabled.
        recommendIcon.setVisibility(feed.getTop() == 1 && topBadgeEnabled ? View.VISIBLE : View.GONE);
    }

    protected abstract void bindFeed(FeedVo feed, FeedActionListener listener);

    public enum FeedViewType {
        GENERAL, SHARE
    }

    /**
     * Opens the profile page for the user on the tapped avatar or name.
     */
    private class UserProfileClickListener implements View.OnClickListener {

        private final Activity activity;
        private final UserVo user;

        UserProfileClickListener(Activity activity, UserVo user) {
            this.activity = activity;
            this.user = user;
        }

        @Override
        public void onClick(View v) {
            // Does nothing for a null user, a user id of 0, or when the current screen is already
            // a ProfileActivity.
            if (user == null || activity instanceof ProfileActivity || user.getId() == 0) {
                return;
            }
            // Stored uid under USER_INFO, 0 when none is stored.
            int uid = (int) SpUtils.get(activity, "USER_INFO", "USER_INFO_UID", 0);
            Intent intent = new Intent(activity, ProfileActivity.class);
            // The uid extra is added only when the tapped user differs from the stored uid.
            if (uid != user.getId()) {
                intent.putExtra("uid", user.getId());
            }
            activity.startActivity(intent);
        }
    }

    /**
     * Used by the liked-users line to open the whole feed.
     */
    public interface FeedVoListener {
        void onFeedClick(FeedVo feed);
    }

    /**
     * Actions a feed row reports. The like callback receives the direction worked out when the
     * timer ends, plus the views that show the icon and count.
     */
    public interface FeedActionListener {
        /**
         * @param likeIcon  用于属性动画
         * @param likeText  修改文字使用
         * @param feed      动态
         * @param direction 点赞方向,1 为赞 -1 为取消
         * @param position
         */
        void onLikeClick(ImageView likeIcon, TextView likeText, FeedVo feed, int direction, int position);

        void onImageClick(ImageView imageView, String compressedUrl, String originalUrl);

        void onGroupClick(int groupId);

        void onReplyClick(TextView replyCountView, FeedVo feed, int position);
    }

}
