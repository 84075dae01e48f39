/*
 * Builds the row holders for the feed detail list: one holder for the post itself, picked by its
 * post type, and a FeedReplyHolder for each comment. The listeners stored by the two setters are
 * handed to each holder when it is created, so they must be set before the list creates its first
 * rows.
 */
package com.brarevio.sociality.feed;

import android.view.ViewGroup;

import com.brarevio.infoflow.adapter.InfoDetailAdapter;
import com.brarevio.infoflow.holder.InfoHolder;
import com.brarevio.infoflow.holder.InfoReplyHolder;
import com.brarevio.sociality.feed.holder.FeedHolder;
import com.brarevio.sociality.feed.holder.FeedReplyHolder;
import com.brarevio.sociality.feed.holder.NormalFeedHolder;
import com.brarevio.sociality.feed.holder.ShareFeedHolder;
import com.brarevio.sociality.feed.model.FeedReplyVo;
import com.brarevio.sociality.feed.model.FeedVo;

/**
 * 动态详情页列表项适配
 */

public class FeedDetailAdapter extends InfoDetailAdapter<FeedVo, FeedReplyVo> {

    private FeedHolder.OnFeedActionListener feedListener;
    private FeedReplyHolder.OnReplyLikeListener replyListener;

    public void setFeedListener(FeedHolder.OnFeedActionListener feedListener) {
        this.feedListener = feedListener;
    }

    public void setReplyLikeListener(FeedReplyHolder.OnReplyLikeListener replyCallback) {
        this.replyListener = replyCallback;
    }

    @Override
    protected InfoHolder createInfoHolder(ViewGroup parent, int viewType) {
        FeedHolder holder;
        // The choice reads the shared info field, not viewType. Post type 1 gets the normal
        // layout, and any other value, not only 2, gets the share layout.
        if (info.getPostType() == 1) {
            holder = new NormalFeedHolder(parent);
        } else {
            holder = new ShareFeedHolder(parent);
        }
        // The detail view shows the full text with no line limit, and hides the top marker and the
        // divider.
        holder.setShowTop(false);
        holder.setContentLinesLimit(false);
        holder.setDividerVisible(false);
        holder.setFeedActionListener(feedListener);
        return holder;
    }

    @Override
    protected InfoReplyHolder createReplyHolder(ViewGroup parent, int viewType) {
        FeedReplyHolder replyHolder = new FeedReplyHolder(parent);
        replyHolder.setReplyLikeListener(replyListener);
        return replyHolder;
    }
}
