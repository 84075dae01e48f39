/*
 * Adds the text body to a feed row on top of FeedHolder. bindFeed runs the shared bind. This class
 * renders the content as a linkified span, limits it to eight lines and shows an expand label when
 * the text is longer, sends clicks to a FeedContentActionListener, and hides the divider on the
 * first row. The built span and the measuring results are cached on the FeedVo, so binding the
 * same feed again skips that work. Subclasses fill the rest of the row in bindFeedBody.
 */
package com.example.jmpersonal.personal;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import xin.jmspace.coworking.utils.ScreenUtils;
import xin.jmspace.coworking.ui.utility.SpanTouchMovementMethod;
import cn.lanlarex.businessbase.text.LinkTouchListener;
import xin.jmspace.coworking.ui.widget.TextLinkifier;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;
import cn.lanlarex.www.utils.DensityUtils;

import xin.jmspace.coworking.LanlaRexApp;
import com.brarevio.sociality.feed.model.FeedVo;
import com.example.jmpersonal.R;
import com.lanlarex.router.Router;

public abstract class FeedContentHolder extends FeedHolder {

    private TextView contentView;
    private TextView expandView;
    private View divider;

    /**
     * 是否需要根据内容长度折叠
     */
    private boolean collapsible = true;

    protected FeedContentHolder(View itemView) {
        super(itemView);
        divider = itemView.findViewById(R.id.feed_item_divider);
        contentView = (TextView) itemView.findViewById(R.id.feed_item_content);
        expandView = (TextView) itemView.findViewById(R.id.feed_item_all);
        // Corner radius of 55 dp, converted to pixels by setHeaderCornerRadius.
        setHeaderCornerRadius(55);
    }

    public void bindFeed(FeedVo feed, FeedActionListener listener, int position) {
        // The content click handler set during bind reads the holder's position field when it is
        // clicked, so setting the position afterwards still takes effect.
        bind(feed, listener);
        updateDivider(position);
        setPosition(position);
    }

    @Override
    protected void bindContent(final FeedVo feed, final FeedActionListener listener) {
        // Text is bound before the listener checks, so the content shows even when no listener is
        // given.
        bindContentText(feed);
        bindFeedBody(feed, listener);

        if (null == listener) {
            return;
        }
        // Only a FeedContentActionListener gets row and text click handling; a plain
        // FeedActionListener skips it.
        if ( !(listener instanceof FeedContentActionListener) ) {
            return;
        }
        final FeedContentActionListener contentActionListener = (FeedContentActionListener) listener;

        setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                contentActionListener.onPositionClick(position);
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contentActionListener.onPositionClick(position);
            }
        });
    }

    /**
     * Binds raw text without a FeedVo. It rebuilds the span and measures it again on every call
     * instead of caching, and needsExpand cuts the shown text.
     */
    protected void bindText(String markdown, FeedActionListener listener) {
        if (null != listener && listener instanceof FeedContentActionListener) {
            final FeedContentActionListener contentActionListener = (FeedContentActionListener) listener;
            this.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    contentActionListener.onPositionClick(position);
                }

                @Override
                public boolean onItemLongClick(int position) {
                    return false;
                }
            });
        }

        if (TextUtils.isEmpty(markdown)) {
            expandView.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
            return;
        }

        contentView.setVisibility(View.VISIBLE);

        SpannableString spannable = buildSpannable(activity, markdown);
        contentView.setText(spannable);
        // A tapped link's content is handed to Router.open with the activity.
        LinkTouchListener touchListener = new LinkTouchListener();
        touchListener.setOnLinkClickListener(new LinkTouchListener.OnLinkClickListener() {
            @Override
            public void onLinkClick(String content) {
                Router.getInstance().open(activity, content);
            }
        });
        contentView.setOnTouchListener(touchListener);

        if (collapsible) {
            // setMaxLines(8) caps the display; needsExpand also cuts the text itself to eight
            // lines when it is longer.
            contentView.setMaxLines(8);
            boolean needsExpand = needsExpand(spannable);
            expandView.setVisibility(needsExpand ? View.VISIBLE : View.GONE);
        } else {
            expandView.setVisibility(View.GONE);
        }
    }

    protected void bindContentText(FeedVo feed) {
        if (feed == null || TextUtils.isEmpty(feed.getContent())) {
            expandView.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
            return;
        }
        contentView.setVisibility(View.VISIBLE);
        // A SpanTouchMovementMethod is set so the spans in the content can react to touch.
        contentView.setMovementMethod(new SpanTouchMovementMethod());
        //设置文本前先读取一次行数
        int lineCount = contentView.getLineCount();
        //避免反复生成SpannableString
        if (feed.getContextSpan() == null) {
            SpannableString spannable = buildSpannable(activity, feed.getContent());
            feed.setContextSpan(spannable);
        }

        // After a collapse the cached span holds only the first eight lines, so a later bind of
        // the same feed shows the cut text without measuring again.
        contentView.setText(feed.getContextSpan());
        LinkTouchListener touchListener = new LinkTouchListener();
        touchListener.setOnLinkClickListener(new LinkTouchListener.OnLinkClickListener() {
            @Override
            public void onLinkClick(String content) {
                Router.getInstance().open(activity, content);
            }
        });
        contentView.setOnTouchListener(touchListener);

        if (collapsible) {
            contentView.setMaxLines(8);
            //懒测量
            if (!feed.isMeasure()) {
                collapseContent(feed);
            }
            // isMaxLine is set true only inside collapseContent, so the expand label shows only
            // for feeds found to be longer than eight lines.
            expandView.setVisibility(feed.isMaxLine() ? View.VISIBLE : View.GONE);
        } else {
            expandView.setVisibility(View.GONE);
        }
    }

    private void updateDivider(int position) {
        if (divider == null) {
            return;
        }
        // Content index 0 is the first feed after any headers, so that row hides its divider.
        divider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
    }

    protected abstract void bindFeedBody(FeedVo feed, FeedActionListener listener);

    private SpannableString buildSpannable(Context context, String content) {
        //连续的换行过滤掉
        content = content.replaceAll("(\r?\n(\\s*\r?\n))+", "\n");
        if (null != content) {
            content = content.trim();
        }

        SpannableString string = new SpannableString(content);
        TextLinkifier.linkify(string, 127, contentView);
        return string;
    }

    // 超过8行时截断内容并记录到FeedVo
    private void collapseContent(FeedVo feedVo) {
        // Measures against the screen width minus 20dp with AT_MOST and an unbounded height, so
        // the line count shows wrapping at that width before layout. Example: a 1080px screen at
        // density 3 gives 1020px.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                ScreenUtils.getScreenWidth() - DensityUtils.dp2px(activity, 20.0F), View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        contentView.measure(widthMeasureSpec, heightMeasureSpec);
        int lineCount = contentView.getLineCount();
        if (lineCount > 8) {
            feedVo.setMaxLine(true);
            feedVo.setMeasure(true);
            // getLineEnd(7) is the end offset of the eighth line, since lines count from 0. The
            // cut span replaces the cached one on the FeedVo, so the full text is no longer kept
            // there.
            feedVo.setContextSpan((SpannableString) feedVo.getContextSpan().subSequence(0,
                    contentView.getLayout().getLineEnd(7)));
            contentView.setText(feedVo.getContextSpan());
        }
    }

    /**
     * Measures the same way as collapseContent but converts dp with the application context. It
     * sets the cut text on the view and returns only a flag, caching nothing.
     */
    private boolean needsExpand(SpannableString spannable) {
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(LanlaRexApp.getInstance(), 20.0F)),
                View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        contentView.measure(widthMeasureSpec, heightMeasureSpec);
        int lineCount = contentView.getLineCount();

        if (lineCount > 8) {
            contentView.setText(spannable.subSequence(0,
                    contentView.getLayout().getLineEnd(7)));
            return true;
        }
        return false;
    }

    public interface FeedContentActionListener extends FeedActionListener {
        /**
         * Receives the holder position for taps on the row or on the text body.
         */
        void onPositionClick(int position);
    }
}
