/*
 * Feed row for a plain post: FeedHolder binds the shared parts, then bindContent fills
 * tv_feed_content from view_feed_normal_item.
 */
package com.brarevio.sociality.feed.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brarevio.infoflow.widget.InfoTextView;
import com.brarevio.sociality.R;
import com.brarevio.sociality.feed.model.FeedVo;

public class NormalFeedHolder extends FeedHolder{

    private InfoTextView contentView;

    public NormalFeedHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_feed_normal_item, parent, false));
        contentView = itemView.findViewById(R.id.tv_feed_content);
    }

    @Override
    public void bind(FeedVo vo) {
        super.bind(vo);
        bindContent(contentView, vo);
    }
}
