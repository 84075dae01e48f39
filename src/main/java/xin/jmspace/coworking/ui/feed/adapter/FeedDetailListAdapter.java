/*
 * Drives the comment list of a feed detail page. The post sits in a header row, followed by reply
 * rows, a middle "show all replies" row and the load-more footer. getItemViewType turns the base
 * adapter's type into a concrete row type: content rows take the reply's own holder type, the
 * footer stays -101, and other rows become -111 for posts with post type 2 or -100 otherwise.
 * onCreateViewHolder inflates the layout for that type, and onBindViewHolder fills it from the
 * feed set with setFeed and the shared replies list. One DetailActionListener serves the feed
 * holder, the reply holders and the middle row.
 */
package xin.jmspace.coworking.ui.feed.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.lanlarex.www.recyclerview.BaseHeaderFootRecyclerAdapter;
import cn.lanlarex.www.recyclerview.FootViewHolder;

import com.brarevio.sociality.feed.model.FeedReplyVo;
import com.brarevio.sociality.feed.model.FeedVo;

import java.util.ArrayList;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.utils.DateTimeUtils;

/**
 * 动态评论列表
 */
public class FeedDetailListAdapter extends BaseHeaderFootRecyclerAdapter {
    private FeedVo feed = null;
    public int selectedPosition = -1;
    private FragmentActivity activity;
    /**
     * Held by reference, so the caller's changes show up once the adapter is notified. Its size is
     * the content count.
     */
    private ArrayList<FeedReplyVo> replies;
    private DetailActionListener listener;

    public FeedDetailListAdapter(FragmentActivity activity, ArrayList<FeedReplyVo> replies,
                                 DetailActionListener adapterListener) {
        this.replies = replies;
        this.activity = activity;
        this.listener = adapterListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // -111 share post, -100 general post, -101 load-more footer, 1 middle row, and any other
        // value a reply row.
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case -111: {
                View shareView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_share, null);
                holder = FeedHolder.createHolder(shareView, FeedHolder.FeedViewType.SHARE);
                break;
            }
            case -100: {
                View generalView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_general, null);
                generalView.setLayoutParams(new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                holder = FeedHolder.createHolder(generalView, FeedHolder.FeedViewType.GENERAL);
                break;
            }
            case -101: {
                View footView = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_more_data, null);
                footView.setLayoutParams(new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                holder = new FootViewHolder(footView);
                break;
            }
            // A reply entry whose holder type is 1 becomes this middle row instead of a reply.
            case 1: {
                View midView = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_detail_load_more_data,
                        null);
                midView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT));
                holder = new FeedDetailMidHolder(midView);
                break;
            }
            default: {
                View replyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_reply, null);
                holder = new FeedReplyHolder(replyView);
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final int holderType = getItemViewType(position);
        switch (holderType) {
            case -111:
            case -100: {
                FeedContentHolder feedHolder = (FeedContentHolder) holder;
                // The detail header never shows the top badge, and the full body is shown.
                feedHolder.setTopBadgeEnabled(false);
                // Set before binding, so the body is bound whole.
                feedHolder.setCollapsible(false);
                // The post is the header, so it is bound at position 0.
                feedHolder.bindItemAt(feed, listener, 0);
                feedHolder.bindLikedUsers(feed, listener);
                // Replaces the relative time that bindItem set with a month, day and time, or with
                // an empty string when there is no feed.
                feedHolder.setTimeText(feed == null ? "" : DateTimeUtils.formatMonthDayTimeLocalized(feed.getCreateAt()));
                if (feedHolder instanceof GeneralFeedListHolder) {
                    ((GeneralFeedListHolder) feedHolder).setFixedRatio(true);
                }
                break;
            }
            case -101:
                bindFootView(activity, holder);
                break;
            case 1: {
                final FeedDetailMidHolder midHolder = (FeedDetailMidHolder) holder;
                midHolder.viewFlipper.setDisplayedChild(1);
                // The text includes the feed's reply count, so a feed must already be set when
                // this row binds.
                midHolder.footText.setText(activity.getString(R.string.feed_detail_mid, feed.getReplyCnt()));
                midHolder.footText.setTextColor(activity.getResources().getColor(R.color.uw_text_color_blue));
                midHolder.footText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Switches the flipper back to child 0 before asking the listener to load
                        // every reply.
                        midHolder.viewFlipper.setDisplayedChild(0);
                        if (listener != null) {
                            listener.onShowAllReplies();
                        }
                    }
                });
                break;
            }
            default: {
                FeedReplyHolder replyHolder = (FeedReplyHolder) holder;
                // Subtracting headerCount turns the adapter position into a reply index. With one
                // header, position 3 is reply 2.
                replyHolder.bindReply(replies.get(position - headerCount), position - headerCount, listener);
                // A tap on the row opens the reply menu (reply, delete) at that index.
                replyHolder.setOnItemClickListener(itemClickListener);
                // Shows the divider only on the last reply, and only while the footer state is not
                // 1.
                replyHolder.setDividerVisible(position - headerCount == replies.size() - 1 && footState != 1);
                break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        int typeByFoot = super.getItemViewType(position);
        // Type 0 from the base adapter marks a content row. The row's type then comes from the
        // reply itself, which is how a reply with holder type 1 becomes the middle row.
        if (typeByFoot == 0) {
            return replies.get(position - headerCount).getHolderType();
        }
        // With no feed set, the base type is returned unchanged.
        if (feed == null) {
            return typeByFoot;
        }
        if (typeByFoot == -101) {
            return typeByFoot;
        } else if (feed.getPostType() == 2) {
            return -111;
        } else {
            return -100;
        }
    }

    @Override
    public int getContentItemCount() {
        return replies.size();
    }

    public FeedVo getFeed() {
        return feed;
    }

    /**
     * Rows bound after this call read the new feed. Rows already on screen change only when
     * rebound.
     */
    public void setFeed(FeedVo feed) {
        this.feed = feed;
    }

    public class FeedDetailMidHolder extends FootViewHolder {
        public FeedDetailMidHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * One listener covers content taps, taps on the liked-users line, reply actions and the
     * request to show every reply.
     */
    public interface DetailActionListener extends FeedContentHolder.ContentClickListener, FeedHolder.FeedVoListener, FeedReplyHolder.ReplyActionListener {
        void onShowAllReplies();
    }

}
