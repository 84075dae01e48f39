/*
 * Binds one reply row of a feed. bindReply sets the reply user and the relative update time, then
 * bindContent fills the text and the like and reply counts and wires the touch, long-press and
 * click handlers. The content span is built once by buildContentSpan and cached on the
 * FeedReplyVo, so later binds of the same reply reuse it. Link taps open the url through Router, a
 * long press copies the shown text, and like and reply taps go to the ReplyActionListener passed
 * to bindReply. The inherited feed binding methods are empty, so this holder is filled only
 * through bindReply.
 */
package xin.jmspace.coworking.ui.feed.adapter;

import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanlarex.businessbase.text.LinkTouchListener;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.sociality.feed.model.FeedReplyVo;
import com.brarevio.sociality.feed.model.FeedVo;

import com.lanlarex.router.Router;

import java.util.ArrayList;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.ui.feed.vo.FeedLabelVo;
import xin.jmspace.coworking.ui.utils.ClipUtils;
import xin.jmspace.coworking.ui.widget.TextLinkifier;
import xin.jmspace.coworking.utils.DateTimeUtils;
import xin.jmspace.coworking.utils.MentionSpanUtils;

/**
 * Describe: 回复Holder
 */

public class FeedReplyHolder extends FeedHolder {
    private TextView contentView,
            likeView,
            replyView;
    private ImageView replyLikeIcon;
    private View dividerView;

    public FeedReplyHolder(View itemView) {
        super(itemView);

        contentView = (TextView) itemView.findViewById(R.id.feed_reply_content);
        likeView = (TextView) itemView.findViewById(R.id.feed_reply_like);
        replyView = (TextView) itemView.findViewById(R.id.feed_reply_reply);
        replyLikeIcon = (ImageView) itemView.findViewById(R.id.feed_reply_like_icon);
        dividerView = itemView.findViewById(R.id.feed_reply_divider);
    }

    /**
     * Left empty, so calling it changes nothing; reply rows get their content only from bindReply.
     */
    @Override
    protected void bindFeed(FeedVo feed, FeedActionListener actionListener) {}

    @Override
    public void bindItem(FeedVo feed, FeedActionListener actionListener) {}

    /**
     * A null reply returns before any view is touched, so the row keeps whatever an earlier bind
     * showed.
     */
    public void bindReply(FeedReplyVo feedReplyVo, final int itemPosition, final ReplyActionListener actionListener) {
        if (feedReplyVo == null)
            return;

        UserVo user = feedReplyVo.getReplyUser();
        if (user != null) {
            // The workstage names are set to null on the reply's own user object before bindUser
            // reads it, so the change stays on that model after this row is bound.
            user.setWorkstageNames(null);
        }
        bindUser(feedReplyVo.getReplyUser());
        setTimeText(DateTimeUtils.formatRelativeTime(feedReplyVo.getUpdateAt()));
        bindContent(feedReplyVo, actionListener);

        setPosition(itemPosition);
    }

    public void setDividerVisible(boolean visible) {
        dividerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void bindContent(final FeedReplyVo feedReplyVo, final ReplyActionListener actionListener) {
        // A null content shows empty text, and the counts and listeners are still set.
        if (feedReplyVo.getContent() == null)
            contentView.setText("");
        else
            contentView.setText(buildContentSpan(feedReplyVo));
        // A new link listener is built on every bind; the url of a tapped link is handed to Router
        // together with this holder's activity.
        LinkTouchListener linkMovementMethod = new LinkTouchListener();
        linkMovementMethod.setOnLinkClickListener(new LinkTouchListener.OnLinkClickListener() {
            @Override
            public void onLinkClick(String url) {
                Router.getInstance().open(activity, url);
            }
        });
        contentView.setOnTouchListener(linkMovementMethod);
        contentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Copies the text as it is currently shown, so a reply prefix added by
                // buildContentSpan is copied too; returning true consumes the long press.
                ClipUtils.copyToClipboard(activity, contentView.getText().toString());
                ToastUtils.show(activity, R.string.order_express_id_copied);
                return true;
            }
        });
        likeView.setText(activity.getString(R.string.feed_reply_like, feedReplyVo.getLikedCnt()));
        // A reply count of zero shows the plain reply label; any other count shows only the
        // number, e.g. 5 shows "5".
        replyView.setText(feedReplyVo.getReplyCnt() == 0 ? activity.getString(R.string.feed_reply_reply) : String.valueOf(feedReplyVo.getReplyCnt()));
        // Only an isLiked value of 1 selects the liked drawable; any other value shows the unliked
        // one.
        replyLikeIcon.setBackgroundResource(feedReplyVo.getIsLiked() == 1 ? R.drawable.feed_list_item_like_ed : R.drawable.feed_list_item_like);

        // Without a listener the counts still show, but this bind sets no click handlers.
        if (actionListener == null)
            return;
        // The like text and the like icon both report onLikeClick with the same reply.
        likeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onLikeClick(feedReplyVo);
            }
        });
        replyLikeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onLikeClick(feedReplyVo);
            }
        });
        replyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onReplyClick(feedReplyVo);
            }
        });
    }

    /**
     * A span already cached on the reply is returned as is, so later changes to its content are
     * not shown until setContextSpan stores a different span.
     */
    private SpannableString buildContentSpan(FeedReplyVo feedReplyVo) {
        SpannableString spannableString = feedReplyVo.getContextSpan();
        if (spannableString != null) {
            return spannableString;
        }
        String content = feedReplyVo.getContent().trim();
        // The check runs on the untrimmed content. Only the first parsed mention is used, and
        // every occurrence of its title is replaced by feed_detail_reply formatted with that
        // title.
        if (feedReplyVo.getContent().contains("replyUser")) {
            ArrayList<FeedLabelVo> feedLabelVos = MentionSpanUtils.parseReplyMentions(content);
            if (feedLabelVos != null && !feedLabelVos.isEmpty()) {
                content = content.replace(feedLabelVos.get(0).getTitle(), activity.getString(R.string.feed_detail_reply, feedLabelVos.get(0).getTitle()));
            }
        }
        // Collapses each run of line breaks that contains a blank or whitespace-only line into one
        // break: "a\n\nb" and "a\n\n\nb" both become "a\nb", while a single "\n" is kept.
        content = content.replaceAll("(\r?\n(\\s*\r?\n))+", "\n");
        spannableString = new SpannableString(content);
        TextLinkifier.linkify(spannableString, 127, contentView);
        // Caches the span on the reply so the next bind returns it straight away.
        feedReplyVo.setContextSpan(spannableString);
        return spannableString;
    }

    /**
     * Callbacks for taps on a reply row; each one receives the reply that was bound when the
     * listener was set.
     */
    public interface ReplyActionListener {
        void onLikeClick(FeedReplyVo feedReplyVo);
        void onReplyClick(FeedReplyVo feedReplyVo);
    }
}
