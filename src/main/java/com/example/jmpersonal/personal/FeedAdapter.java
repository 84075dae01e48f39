/*
 * Recycler adapter for a feed list whose base class supplies header and footer rows. Feeds build
 * up through addFeeds. getItemViewType maps each content row's post type to a view type,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder passes the feed at the
 * header-adjusted index to that holder. Subclasses create and bind the header holder. Post types
 * other than 1 and 2 get a plain text row that asks the user to upgrade.
 */
package com.example.jmpersonal.personal;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.www.recyclerview.BaseHeaderFootRecyclerAdapter;
import cn.lanlarex.www.recyclerview.FootViewHolder;

import com.brarevio.sociality.feed.model.FeedVo;
import com.example.jmpersonal.R;

import java.util.ArrayList;
import java.util.List;

public abstract class FeedAdapter extends BaseHeaderFootRecyclerAdapter {
    /**
     * Content view types are negative and differ from the -100 header and -101 footer types used
     * below, so the switches can tell all of them apart.
     */
    private static final int FEED_GENERAL = -9001;
    private static final int FEED_SHARE   = -9002;
    private static final int FEED_UNKNOWN = -9999;
    /**
     * Stays null until the first non-empty addFeeds call; getFeed, isFeedsEmpty, clearFeeds and
     * getContentItemCount treat null as an empty list.
     */
    protected List<FeedVo>              feeds;
    protected Activity activity;
    protected FeedContentHolder.FeedContentActionListener actionListener;

    public FeedAdapter(Activity activity, FeedContentHolder.FeedContentActionListener actionListener) {
        this.activity = activity;
        this.actionListener = actionListener;
    }

    /**
     * Appends to the list rather than replacing it, and ignores null or empty lists. It calls no
     * notify method, so the list view updates only when the caller notifies the adapter.
     */
    public void addFeeds(List<FeedVo> list) {
        if (null == list || list.isEmpty()) {
            return;
        }
        if (null == feeds) {
            feeds = new ArrayList<>();
        }
        feeds.addAll(list);
    }

    public FeedVo getFeed(int position) {
        // position is an index into feeds, not an adapter position; an index outside the list
        // throws.
        return feeds == null ? null : feeds.get(position);
    }

    public boolean isFeedsEmpty() {
        return feeds == null || feeds.isEmpty();
    }

    public void clearFeeds() {
        if (isFeedsEmpty()) {
            return;
        }
        feeds.clear();
    }

    @Override
    public int getContentItemCount() {
        return feeds == null ? 0 : feeds.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A non-zero base result (header or footer row) is returned as it is; only zero falls
        // through to the post-type lookup.
        int viewType = super.getItemViewType(position);
        if (viewType != 0) {
            return viewType;
        }

        // Example: with one header, adapter position 3 maps to feeds index 2.
        position = position - headerCount;
        int postType = feeds.get(position).getPostType();

        switch (postType) {
        case 1:
            viewType = FEED_GENERAL;
            break;
        case 2:
            viewType = FEED_SHARE;
            break;
        default:
            viewType = FEED_UNKNOWN;
            break;
        }
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
        case FEED_SHARE:
            holder = FeedHolder.createHolder(LayoutInflater.from(parent.getContext()).inflate(
                            R.layout.item_feed_share, parent, false), FeedHolder.FeedViewType.SHARE);
            break;
        case FEED_GENERAL:
            holder = FeedHolder.createHolder(LayoutInflater.from(parent.getContext()).inflate(
                            R.layout.item_feed_general, parent, false), FeedHolder.FeedViewType.GENERAL);
            break;
        case -101:
            // 底部加载更多
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_more_data, null);
            // Inflating with a null parent drops the layout root's params, so full-width,
            // wrap-content params are set by hand.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
            holder = new FootViewHolder(view);
            break;
        case -100:
            holder = createHeaderHolder(parent, viewType);
            break;
        default:
            // Any view type not matched above, including FEED_UNKNOWN, gets a text row with the
            // upgrade notice.
            UnknownView view1 = new UnknownView(activity);
            holder = new UnknownHolder(view1);
            break;
        }
        return holder;
    }

    public class UnknownView extends TextView {
        public UnknownView(Context context) {
            super(context);
            setText("您当前的客户端版本不支持此功能，请升级到最新客户端");
        }
    }

    public class UnknownHolder extends RecyclerView.ViewHolder {

        public UnknownHolder(View view) {
            super(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The type is recomputed from the position; unknown rows bind nothing, because their text
        // is fixed when the view is created.
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
        case -101:
            bindFootView(activity, viewHolder);
            break;
        case FEED_SHARE:
        case FEED_GENERAL:
            bindFeedContent(viewHolder, position);
            break;
        case -100:
            bindHeaderHolder(viewHolder, position);
            break;
        }
    }

    private void bindFeedContent(RecyclerView.ViewHolder viewHolder, int position) {
        // The same feeds index goes to the holder, so holders see content positions that start at
        // 0 after the headers.
        position = position - headerCount;
        ((FeedContentHolder) viewHolder).bindFeed(feeds.get(position), actionListener, position);
    }

    protected abstract RecyclerView.ViewHolder createHeaderHolder(ViewGroup parent, int viewType);

    protected abstract void bindHeaderHolder(RecyclerView.ViewHolder holder, int position);

}
