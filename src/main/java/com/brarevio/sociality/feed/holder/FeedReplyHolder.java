/*
 * Binds one reply row inflated from view_feed_reply_item, adding a like count and liked icon to
 * what InfoReplyHolder shows. A tap on either the count text or the icon calls onLikeClick with
 * the bound reply, but only if a listener was set before bind. The holder itself never changes the
 * like state.
 */
package com.brarevio.sociality.feed.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarevio.infoflow.holder.InfoReplyHolder;
import com.brarevio.sociality.R;
import com.brarevio.sociality.feed.model.FeedReplyVo;

public class FeedReplyHolder extends InfoReplyHolder<FeedReplyVo> {

    private TextView likeTextView;
    private ImageView likeIconView;
    private OnReplyLikeListener listener;

    public FeedReplyHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_feed_reply_item, parent, false));
        likeTextView = itemView.findViewById(R.id.feed_reply_like);
        likeIconView = itemView.findViewById(R.id.feed_reply_like_icon);
    }

    public void setReplyLikeListener(OnReplyLikeListener listener) {
        this.listener = listener;
    }

    @Override
    public void bind(final FeedReplyVo vo) {
        super.bind(vo);
        bindLike(vo);
    }

    protected void bindLike(final FeedReplyVo vo) {

        // The count always goes through the feed_reply_like format, so zero is formatted like any
        // other number instead of being swapped for a label.
        likeTextView.setText(context.getString(R.string.feed_reply_like, vo.getLikedCnt()));
        likeIconView.setBackgroundResource(vo.getIsLiked() == 1 ? R.drawable.feed_list_item_like_ed : R.drawable.feed_list_item_like);

        // With no listener, neither view gets a click handler.
        if (listener == null) return;
        likeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLikeClick(vo);
            }
        });
        likeIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLikeClick(vo);
            }
        });

    }

    public interface OnReplyLikeListener {
        void onLikeClick(FeedReplyVo itemVo);
    }
}
