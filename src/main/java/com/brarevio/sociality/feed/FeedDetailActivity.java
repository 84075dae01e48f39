/*
 * Runs the feed detail screen. It supplies a FeedDetailFragment that reports back to this
 * activity, and it maps the base class's reply, pin and delete hooks onto FeedApi calls. When the
 * fragment reports a post like or a comment deletion, onFeedChanged sets the inherited dataChanged
 * flag.
 */
package com.brarevio.sociality.feed;

import com.brarevio.infoflow.activity.InfoDetailActivity;
import com.brarevio.infoflow.fragment.InfoDetailFragment;

import request.ApiCall;

import java.util.Map;

/**
 * 动态详情
 *
 */

public class FeedDetailActivity extends InfoDetailActivity implements FeedDetailFragment.OnFeedChangeListener {

    @Override
    protected InfoDetailFragment createDetailFragment() {
        return createFeedDetailFragment();
    }

    protected FeedDetailFragment createFeedDetailFragment() {
        FeedDetailFragment detailFragment = new FeedDetailFragment();
        // Registering the activity here is what lets like and delete results in the fragment reach
        // onFeedChanged.
        detailFragment.setOnFeedChangeListener(this);
        return detailFragment;
    }

    @Override
    protected ApiCall replyRequest(Map params) {
        return FeedApi.getInstance().addComment(params);
    }

    @Override
    protected ApiCall deleteReplyRequest(Map params) {
        return null;
    }

    @Override
    protected ApiCall setTopRequest(int infoId, int setTop) {
        return FeedApi.getInstance().setNewsTop(infoId, setTop);
    }

    @Override
    protected ApiCall deleteInfoRequest(int infoId) {
        return FeedApi.getInstance().deleteNews(infoId);
    }

    @Override
    public void onFeedChanged() {
        dataChanged = true;
    }
}
