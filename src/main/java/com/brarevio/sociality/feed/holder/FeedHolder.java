/*
 * Binds one feed post into a list row. It adds group name, like state, a top marker and a line
 * naming likers to what InfoHolder.bind shows. Clicks go through OnFeedActionListener, and group
 * and like clicks are wired only if a listener was set before bind. A like tap plays a scale pulse
 * and a 500 ms animator, and when that animator ends the icon flips and onLikeClick fires. The
 * FeedVo itself is never changed here, so count and liked state stay as bound until the listener
 * acts. Subclasses inflate their own layouts and call super.bind first.
 */
package com.brarevio.sociality.feed.holder;

import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import xin.jmspace.coworking.utils.MentionSpanUtils;
import cn.lanlarex.businessbase.user.beans.UserVo;

import com.brarevio.infoflow.holder.InfoHolder;
import com.brarevio.sociality.R;
import com.brarevio.sociality.feed.LikeListActivity;
import com.brarevio.sociality.feed.model.FeedLikedVo;
import com.brarevio.sociality.feed.model.FeedVo;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;

public class FeedHolder extends InfoHolder<FeedVo> {

    /**
     * Both scale animators run the same 1.0, 1.5, 0.8, 1.0 curve over 600 ms and start together,
     * giving an even pulse.
     */
    private ObjectAnimator scaleXAnimator, scaleYAnimator;
    /**
     * Animates no view; its 500 ms end is what triggers the like callback.
     */
    private ValueAnimator likeAnimator;
    private OnFeedActionListener listener;
    /**
     * Defaults to true, so top posts show the marker unless a caller turns it off.
     */
    private boolean showTop = true;
    private boolean contentLinesLimited;

    private TextView groupNameView, likeTextView, likeListView;
    private View likeView, replyButton, dividerView;
    private ImageView likeIconView, recommendView;

    public FeedHolder(View itemView) {
        super(itemView);
        groupNameView = itemView.findViewById(R.id.feed_item_group_name);
        likeView = itemView.findViewById(R.id.feed_item_handler_like);
        likeIconView = itemView.findViewById(R.id.feed_item_handler_like_icon);
        likeTextView = itemView.findViewById(R.id.feed_item_handler_like_text);
        replyButton = itemView.findViewById(R.id.feed_item_handler_reply);
        recommendView = itemView.findViewById(R.id.feed_item_recommend);
        dividerView = itemView.findViewById(R.id.feed_item_divider);
        likeListView = itemView.findViewById(R.id.feed_like_list);
        // Runs after the lookups because the scale animators target likeIconView.
        initAnimators();
    }

    private void initAnimators() {

        scaleXAnimator = ObjectAnimator.ofFloat(likeIconView, "scaleX", new float[]{1.0f, 1.5f, 0.8f, 1.0f});
        scaleXAnimator.setDuration(600L);

        scaleYAnimator = ObjectAnimator.ofFloat(likeIconView, "scaleY", new float[]{1.0f, 1.5f, 0.8f, 1.0f});
        scaleYAnimator.setDuration(600L);

        likeAnimator = new ValueAnimator();
        likeAnimator.setObjectValues(new Object[]{0f, 1f});
        likeAnimator.setDuration(500L);

        // keeps the like button disabled while the scale animation runs
        scaleXAnimator.addListener(new Animator.AnimatorListener() {
            // Only scaleX carries this listener; since both scale animators share a duration and
            // start together, it covers the whole pulse.
            @Override
            public void onAnimationStart(Animator animation) {
                if (likeView != null)
                    likeView.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (likeView != null)
                    likeView.setEnabled(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    public void setFeedActionListener(OnFeedActionListener listener) {
        this.listener = listener;
    }

    public void setShowTop(boolean showTop) {
        this.showTop = showTop;
    }

    @Override
    public void bind(final FeedVo vo) {
        // bindGroupName and bindLikeState read listener, so setFeedActionListener must come before
        // bind for their clicks to be attached.
        super.bind(vo);
        bindGroupName(vo);
        bindLikeState(vo);
        showTopIcon(vo);
        bindLikedUsers(vo);
    }

    protected void showTopIcon(FeedVo vo) {
        // Shown only when top is exactly 1 and showTop is true; top 1 with showTop false hides it.
        recommendView.setVisibility(vo.getTop() == 1 && showTop ? View.VISIBLE : View.GONE);
    }

    protected void bindGroupName(final FeedVo vo) {
        // Needs both a non-empty name and a non-zero group id; a name with group id 0 hides the
        // view.
        if (!TextUtils.isEmpty(vo.getGroupName()) && vo.getGroupId() != 0) {
            groupNameView.setVisibility(View.VISIBLE);
            groupNameView.setText(vo.getGroupName());
            // Without a listener the name is shown but no click handler is attached.
            if (listener == null) return;

            groupNameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onGroupClick(vo.getGroupId());
                }
            });
        } else {
            groupNameView.setVisibility(View.GONE);
        }
    }

    protected void bindLikeState(final FeedVo vo) {
        // A zero count shows the feed_like label instead of a number, so 0 shows the label and 5
        // shows "5".
        likeTextView.setText(vo.getLikedCnt() != 0 ? String.valueOf(vo.getLikedCnt()) : context.getString(R.string.feed_like));
        likeIconView.setBackgroundResource(vo.getIsLiked() == 1 ? R.drawable.feed_list_item_like_ed : R.drawable.feed_list_item_like);
        if (listener == null) return;

        likeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Listeners from earlier taps are dropped first, so each run of likeAnimator
                // reports only the latest tap, once.
                likeAnimator.removeAllListeners();
                likeAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Flips to the opposite of the bound state, because vo.getIsLiked() still
                        // holds the value from before the tap.
                        likeIconView.setBackgroundResource(vo.getIsLiked() == 1 ? R.drawable.feed_list_item_like : R.drawable.feed_list_item_like_ed);
                        // likeFlag is -1 to unlike a liked item and +1 to like an unliked one. position
                        // is the adapter position at callback time.
                        listener.onLikeClick(likeIconView, likeTextView, vo, vo.getIsLiked() == 1 ? -1 : 1, position);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                // All three start at once; scaleX's listener keeps likeView disabled for 600 ms,
                // which outlasts the 500 ms before the callback fires.
                scaleXAnimator.start();
                scaleYAnimator.start();
                likeAnimator.start();
            }
        });
    }

    public void setDividerVisible(boolean visible) {
        dividerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void bindLikedUsers(final FeedVo vo){
        // When the layout has no liker line, likeListView is null and the method does nothing.
        if(likeListView == null) return;

        if (null != vo && null != vo.getPostLikeds() && !vo.getPostLikeds().isEmpty()) {
            SpannableString ss;
            String likedText = "";
            // Picks a template by count. One liker names one user, and two likers name both. Three
            // or more name the first two plus the total, so five likers give
            // feed_detail_reply_text3 with two names and "5".
            if (vo.getPostLikeds().size() == 1) {
                // With one liker, a null entry or null user leaves likedText empty, yet the line
                // is still made visible.
                if (vo.getPostLikeds().get(0) != null && vo.getPostLikeds().get(0).getLikedUser() != null) {
                    UserVo first = vo.getPostLikeds().get(0).getLikedUser();
                    likedText = context.getString(R.string.feed_detail_reply_text,
                            MentionSpanUtils.getDisplayName(first));
                }
            } else if (vo.getPostLikeds().size() == 2) {
                UserVo first = vo.getPostLikeds().get(0).getLikedUser();
                UserVo second = vo.getPostLikeds().get(1).getLikedUser();
                likedText = context.getString(R.string.feed_detail_reply_text2,
                        MentionSpanUtils.getDisplayName(first),
                        MentionSpanUtils.getDisplayName(second));
            } else {
                UserVo first = vo.getPostLikeds().get(0).getLikedUser();
                UserVo second = vo.getPostLikeds().get(1).getLikedUser();
                likedText = context.getString(R.string.feed_detail_reply_text3,
                        MentionSpanUtils.getDisplayName(first),
                        MentionSpanUtils.getDisplayName(second),
                        String.valueOf(vo.getPostLikeds().size()));
            }
            ss = new SpannableString(likedText);

            likeListView.setText(ss);
            likeListView.setVisibility(View.VISIBLE);
            likeListView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, LikeListActivity.class);
                    // Every liker that has a user is copied into the extra, not just the two
                    // names shown in the line.
                    ArrayList<UserVo> likeUsers = new ArrayList<>();
                    for (FeedLikedVo likedVo : vo.getPostLikeds()) {
                        if (likedVo != null && likedVo.getLikedUser() != null) {
                            likeUsers.add(likedVo.getLikedUser());
                        }
                    }
                    intent.putExtra("UserVo", likeUsers);
                    context.startActivity(intent);
                }
            });
        } else {
            likeListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setContentLinesLimit(boolean isLimited) {
        contentLinesLimited = isLimited;
    }


    /**
     * Implemented by the list's owner; onLikeClick gets the icon and count views with the post,
     * likeFlag and adapter position.
     */
    public interface OnFeedActionListener {
        void onGroupClick(int groupId);

        void onLikeClick(ImageView likeIconView, TextView likeTextView, FeedVo vo, int likeFlag, int position);
    }
}
