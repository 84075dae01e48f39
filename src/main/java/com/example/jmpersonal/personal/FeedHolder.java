/*
 * Base view holder for a feed row. The constructor looks up the author, group, like and reply
 * views and builds the like animations. bind fills these views from a FeedVo and then hands the
 * body to the subclass through bindContent. createHolder picks the general or share subclass for a
 * view type. Clicks go to a FeedActionListener. The like button plays a scale animation and
 * reports the toggled state only when a timer animation ends. Tapping the author avatar or name
 * opens a profile screen.
 */
package com.example.jmpersonal.personal;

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
import com.brarevio.loginpersonal.ui.personal.util.DateUtil;
import com.brarevio.sociality.feed.model.FeedVo;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.example.jmpersonal.R;

public abstract class FeedHolder extends BaseHolder {
    private UWHeaderView headerView;
    private UserTextView nameView;
    private TextView workstageView;
    private TextView companyView;
    private TextView timeView;
    private TextView groupNameView;
    private TextView replyCountView;
    private View likeView;
    private TextView likeTextView;
    private ImageView likeIconView;
    private View      replyView;
    private TextView likeListView;
    private ImageView recommendIcon;

    /**
     * Private and never reassigned, so the recommend icon depends only on getTop() == 1.
     */
    private boolean showTop = true;
    protected Activity activity;

    /**
     * likeAnimator runs a bare 0 to 1 value with no target. It acts as a 500 ms timer whose end
     * listener is replaced on each like tap.
     */
    private ValueAnimator likeAnimator;
    private ObjectAnimator scaleYAnimator;
    private ObjectAnimator scaleXAnimator;

    public enum FeedViewType{
        GENERAL,
        SHARE
    }

    /**
     * Maps the adapter's view type to the subclass that fits its layout.
     */
    public static FeedHolder createHolder(View itemView, FeedViewType feedViewType){
        FeedHolder holder = null;
        switch (feedViewType){
            case GENERAL:
                holder = new GeneralFeedListHolder(itemView);
                break;
            case SHARE:
                holder = new ShareFeedListHolder(itemView);
                break;
        }
        return holder;
    }

    protected FeedHolder(View itemView) {
        super(itemView);
        // The item view's context must be an Activity or this cast throws. The activity is used
        // later for strings, dp conversion and starting the profile screen.
        activity = (Activity) itemView.getContext();
        bindUserViews(itemView);
        bindGroupViews(itemView);
        bindLikeViews(itemView);
        likeListView = (TextView) itemView.findViewById(R.id.feed_like_list);
        recommendIcon = (ImageView) itemView.findViewById(R.id.feed_item_recommend);
        // Animations are built after bindLikeViews, because they target likeIconView.
        initAnimations();
    }

    private void initAnimations() {
        // Example: over 600 ms the icon grows to 1.5x, shrinks to 0.8x, then returns to 1.0x, on
        // both axes.
        scaleXAnimator = ObjectAnimator.ofFloat(likeIconView,"scaleX",1.0f,1.5f,0.8f,1.0f);
        scaleXAnimator.setDuration(600);
        scaleYAnimator = ObjectAnimator.ofFloat(likeIconView,"scaleY",1.0f,1.5f,0.8f,1.0f);
        scaleYAnimator.setDuration(600);
        likeAnimator = new ValueAnimator();
        likeAnimator.setFloatValues(0.0f,1.0f);
        likeAnimator.setDuration(500);
        // The like view is disabled while the X scale runs. A second tap cannot start another
        // toggle until the 600 ms animation ends.
        scaleXAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                if(likeView !=null){
                    likeView.setEnabled(false);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if(likeView !=null){
                    likeView.setEnabled(true);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    private void bindLikeViews(View itemView) {
        likeView = itemView.findViewById(R.id.feed_item_handler_like);
        likeIconView = (ImageView) itemView.findViewById(R.id.feed_item_handler_like_icon);
        likeTextView = (TextView) itemView.findViewById(R.id.feed_item_handler_like_text);
        replyView = itemView.findViewById(R.id.feed_item_handler_reply);
        replyCountView = (TextView) itemView.findViewById(R.id.info_discuzz);
    }

    private void bindUserViews(View itemView) {
        headerView = (UWHeaderView) itemView.findViewById(R.id.view_item_user_head);
        nameView = (UserTextView) itemView.findViewById(R.id.view_item_user_name);
        timeView = (TextView) itemView.findViewById(R.id.view_item_user_time);
        companyView = (TextView) itemView.findViewById(R.id.view_item_user_company);
        workstageView = (TextView) itemView.findViewById(R.id.view_item_user_workstage);
    }

    private void bindGroupViews(View itemView) {
        groupNameView = (TextView) itemView.findViewById(R.id.feed_item_group_name);
    }

    public void bind(FeedVo feed, FeedActionListener listener) {
        // A null feed leaves the views showing what they showed before.
        if (null == feed) {
            return;
        }

        bindUser(feed.getPostUser());
        bindGroup(feed, listener);
        bindLikes(feed, listener);
        bindContent(feed, listener);

        setTime(DateUtil.formatRelativeTime(feed.getCreateAt(), activity));
        recommendIcon.setVisibility(feed.getTop() == 1 && showTop ? View.VISIBLE : View.GONE);
    }

    public void setTime(String time) {
        timeView.setText(time);
    }

    /**
     * corner is in dp and is converted to pixels; for example, 55 at density 2 gives about 110 px.
     */
    public void setHeaderCornerRadius(int corner) {
        headerView.setCornerRadius(DensityUtils.dp2px(activity, corner));
    }

    public void bindUser(UserVo userVo){
        if (null == userVo) {
            // A null user is replaced by an empty UserVo so every setter below runs on an object.
            userVo = new UserVo();
        }
        headerView.setUserVoAndShow(userVo);
        String userName = MentionSpanUtils.getDisplayName(userVo);
        SpannableString spannableString = new SpannableString(userName);
        nameView.setText(spannableString);
        nameView.setMember(userVo.isMember());
        // VIP needs enterType 3 and a type other than 3, while official is type 3, so a user is
        // never marked as both.
        nameView.setVip(userVo.getEnterType() == 3 && userVo.getType() != 3);
        nameView.setOffical(userVo.getType() == 3);
        // Only the first workstage and the first duty are shown; these views can be missing from a
        // layout, hence the null checks.
        if (workstageView != null && userVo.getWorkstageNames() != null && !userVo.getWorkstageNames().isEmpty()) {
            workstageView.setVisibility(View.VISIBLE);
            workstageView.setText(userVo.getWorkstageNames().get(0));
        } else if (workstageView != null) {
            workstageView.setVisibility(View.GONE);
        }
        if (companyView != null && userVo.getCorpDuties() != null && !userVo.getCorpDuties().isEmpty()) {
            companyView.setVisibility(View.VISIBLE);
            companyView.setText(userVo.getCorpDuties().get(0));
        } else if (companyView != null) {
            companyView.setVisibility(View.GONE);
        }
        headerView.setOnClickListener(new UserClickListener(activity, userVo));
        nameView.setOnClickListener(new UserClickListener(activity, userVo));
    }

    public static interface FeedActionListener {

        /**
         * operator is 1 to like and -1 to unlike, based on the feed's liked state before the tap.
         */
        void onLikeClick(ImageView likeIcon, TextView likeText, FeedVo feedVo, int operator, int position);

        void onGroupClick(int groupId);

        void onReplyClick(TextView replyText, FeedVo feedVo, int position);

        void onImageClick(ImageView imageView, String thumbUrl,String fullUrl);
    }

    private void bindGroup(final FeedVo feed,final FeedActionListener listener){
        // A group shows only when it has both a name and a non-zero id; with no listener the name
        // shows but no click handler is set.
        if (TextUtils.isEmpty(feed.getGroupName()) || feed.getGroupId() == 0) {
            groupNameView.setVisibility(View.GONE);
        } else {
            groupNameView.setVisibility(View.VISIBLE);
            groupNameView.setText(feed.getGroupName());
            if (null == listener) {
                return;
            }
            groupNameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onGroupClick(feed.getGroupId());
                }
            });
        }
    }

    protected abstract void bindContent(FeedVo feed, FeedActionListener listener);

    private void bindLikes(final FeedVo feed, final FeedActionListener listener){
        // A zero count shows the label text instead of 0, for both likes and replies.
        likeTextView.setText(feed.getLikedCnt() != 0 ? String.valueOf(feed.getLikedCnt()) : activity.getString(R.string.like));
        replyCountView.setText(feed.getReplyCnt() != 0 ? String.valueOf(feed.getReplyCnt()) : activity.getString(R.string.reply));
        likeIconView.setBackgroundResource(feed.getIsLiked() == 1 ? R.drawable.feed_list_item_like_ed : R.drawable.feed_list_item_like);
        //点赞监听
        if (null == listener) {
            return;
        }
        replyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the holder field, read when the click happens.
                listener.onReplyClick(replyCountView,feed,position);
            }
        });

        likeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Listeners from the previous tap are removed first, so each run reports once,
                // with this binding's feed.
                likeAnimator.removeAllListeners();
                likeAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    //动画结束后切换点赞图标并回调
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // The icon flips to the opposite of the feed's liked state, and the
                        // operator matches it: a liked feed (1) sends -1, any other state sends 1.
                        likeIconView.setBackgroundResource(feed.getIsLiked() ==1?R.drawable.feed_list_item_like:R.drawable.feed_list_item_like_ed);
                        listener.onLikeClick(likeIconView,likeTextView,feed,feed.getIsLiked()==1?-1:1,position);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });

                // All three animators start together. The icon scales for 600 ms, and the toggle
                // fires when the 500 ms likeAnimator ends.
                scaleXAnimator.start();
                scaleYAnimator.start();
                likeAnimator.start();
            }
        });
    }

    private class UserClickListener implements View.OnClickListener {

        private final Activity  activity;
        private final UserVo userVo;

        UserClickListener(Activity activity, UserVo userVo) {
            this.activity = activity;
            this.userVo = userVo;
        }

        @Override
        public void onClick(View v) {
            if (null == userVo) {
                return;
            }

            // Does nothing when the tap comes from inside a ProfileActivity, or when the user id
            // is 0.
            if (activity instanceof ProfileActivity) {
                return;
            }
            if (userVo.getId() == 0) {
                return;
            }

            // The signed-in uid comes from shared preferences, with 0 as the default. When it
            // equals the tapped user's id, no uid extra is sent.
            int uid = (int) SpUtils.get(activity, "USER_INFO", "USER_INFO_UID", 0);
            Intent intent = new Intent(activity, ProfileActivity.class);
            if (uid != userVo.getId()) {
                intent.putExtra("uid", userVo.getId());
            }
            activity.startActivity(intent);
        }
    }
}
