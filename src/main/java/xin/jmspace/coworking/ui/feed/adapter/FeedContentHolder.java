/*
 * Binds a feed post's text body into a list row, on top of the user, group and like binding that
 * FeedHolder does. FeedHolder.bindItem calls bindFeed here, which formats and linkifies the body,
 * sends link taps to the router and, when collapsible, cuts the text to eight lines and shows the
 * expand view. The formatted span and the measured and max-line flags are cached on the FeedVo, so
 * a later bind reuses the shortened text. setCollapsible only takes effect if it is called before
 * binding. Subclasses fill in the rest of the row through bindExtraContent.
 */
package xin.jmspace.coworking.ui.feed.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.lanlarex.businessbase.text.LinkTouchListener;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;
import cn.lanlarex.www.utils.DensityUtils;

import com.brarevio.sociality.feed.model.FeedVo;
import com.lanlarex.router.Router;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.LanlaRexApp;
import xin.jmspace.coworking.ui.utility.SpanTouchMovementMethod;
import xin.jmspace.coworking.ui.widget.TextLinkifier;
import xin.jmspace.coworking.utils.ScreenUtils;

public abstract class FeedContentHolder extends FeedHolder {
    private View divider;
    private TextView expandView;
    private TextView contentView;
    /**
     * Read only while binding, so a change applies from the next bind on.
     */
    private boolean collapsible = true;

    protected FeedContentHolder(View view) {
        super(view);
        divider = view.findViewById(R.id.feed_item_divider);
        contentView = (TextView) view.findViewById(R.id.feed_item_content);
        expandView = (TextView) view.findViewById(R.id.feed_item_all);
        // 55 dp is converted to pixels and used as the avatar's corner radius.
        setAvatarSize(55);
    }

    /**
     * The position is stored after binding, but that is early enough: the click handlers read the
     * holder's position field when tapped, not when they are created.
     */
    public void bindItemAt(FeedVo vo, FeedActionListener listener, int position) {
        bindItem(vo, listener);
        onPositionBound(position);
        setPosition(position);
    }

    public void setCollapsible(boolean collapsible) {
        this.collapsible = collapsible;
    }

    @Override
    protected void bindFeed(FeedVo vo, FeedActionListener listener) {
        bindContent(vo);
        bindExtraContent(vo, listener);
        if (listener == null) return;
        // Item and body clicks are wired only when the listener also implements
        // ContentClickListener.
        if (listener instanceof ContentClickListener == false) return;
        final ContentClickListener contentListener = (ContentClickListener) listener;
        setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                contentListener.onContentClick(position);
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });
        // Taps on the body text report a content click too, with the holder's position at the
        // moment of the tap.
        contentView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                contentListener.onContentClick(position);
            }
        });
    }

    /**
     * Variant for a plain string. It re-formats the text on every call and stores nothing, so the
     * eight-line cut is redone on each bind.
     */
    protected void bindText(String content, FeedActionListener listener) {
        if (listener != null && listener instanceof ContentClickListener) {
            final ContentClickListener contentListener = (ContentClickListener) listener;
            setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(int position) {
                    contentListener.onContentClick(position);
                }

                @Override
                public boolean onItemLongClick(int position) {
                    return false;
                }
            });
        }
        // Null or empty text hides both the body and the expand view.
        if (TextUtils.isEmpty(content)) {
            expandView.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
            return;
        }

        contentView.setVisibility(View.VISIBLE);
        SpannableString contextSpan = formatContent(activity, content);
        contentView.setText(contextSpan);
        LinkTouchListener touchable = new LinkTouchListener();
        touchable.setOnLinkClickListener(new LinkTouchListener.OnLinkClickListener() {
            @Override
            public void onLinkClick(String url) {
                Router.getInstance().open(activity, url);
            }
        });
        contentView.setOnTouchListener(touchable);
        // The eight-line cap and the expand view apply only in collapsible mode. Otherwise the
        // whole text shows and the expand view stays hidden.
        if (collapsible) {
            contentView.setMaxLines(8);
            boolean needCollapse = collapseIfLong(contextSpan);
            expandView.setVisibility(needCollapse ? View.VISIBLE : View.GONE);
        } else {
            expandView.setVisibility(View.GONE);
        }
    }

    /**
     * Null feeds and empty bodies hide the body and the expand view.
     */
    protected void bindContent(FeedVo feed) {
        if (feed == null || TextUtils.isEmpty(feed.getContent())) {
            expandView.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
            return;
        }
        contentView.setVisibility(View.VISIBLE);
        contentView.setMovementMethod(new SpanTouchMovementMethod());
        contentView.getLineCount();
        // The body is formatted once per FeedVo and then cached. If it has been truncated, the
        // cached span stays truncated on every later bind.
        if (feed.getContextSpan() == null) {
            feed.setContextSpan(formatContent(activity, feed.getContent()));
        }
        contentView.setText(feed.getContextSpan());
        LinkTouchListener touchable = new LinkTouchListener();
        touchable.setOnLinkClickListener(new LinkTouchListener.OnLinkClickListener() {
            @Override
            public void onLinkClick(String url) {
                Router.getInstance().open(activity, url);
            }
        });
        contentView.setOnTouchListener(touchable);
        if (collapsible) {
            contentView.setMaxLines(8);
            // The measured flag is set only when the text is cut. Posts of eight lines or fewer
            // are therefore measured again on each bind.
            if (!feed.isMeasure()) {
                truncateContent(feed);
            }
            // Whether to show the expand view comes from the max-line flag stored on the feed, not
            // from this bind's measurement.
            expandView.setVisibility(feed.isMaxLine() ? View.VISIBLE : View.GONE);
        } else {
            expandView.setVisibility(View.GONE);
        }
    }

    /**
     * Collapses each run of blank lines into one newline and trims the ends, then linkifies the
     * result against the body view. For example, "a\n\n\nb" becomes "a\nb", while a single newline
     * is left as it is.
     */
    private SpannableString formatContent(Context context, String content) {
        String regEx = "(\r?\n(\\s*\r?\n))+";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(content);
        content = m.replaceAll("\n"); // 过滤文本回车换行
        if (content != null) {
            content = content.trim(); // 过滤文本前后空格
        }
        SpannableString span = new SpannableString(content);
        TextLinkifier.linkify(span, 127, contentView);
        return span;
    }

    protected abstract void bindExtraContent(FeedVo feed, FeedActionListener listener);

    private void onPositionBound(int position) {

    }

    private void truncateContent(FeedVo feed) {
        // Measures as wide as the screen less 20 dp, with unlimited height, so the line count
        // matches the row's text width before the row is laid out.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                ScreenUtils.getScreenWidth() - DensityUtils.dp2px(LanlaRexApp.getInstance(), 20.0F),
                View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        contentView.measure(widthMeasureSpec, heightMeasureSpec);
        // For a 12-line post, getLineEnd(7) is the character offset at the end of the eighth line.
        // The cached span is cut there and both flags are set, so this runs only once for that
        // feed.
        if (contentView.getLineCount() > 8) {
            feed.setMaxLine(true);
            feed.setMeasure(true);
            SpannableString span = (SpannableString) feed.getContextSpan().subSequence(0,
                    contentView.getLayout().getLineEnd(7));
            feed.setContextSpan(span);
            contentView.setText(feed.getContextSpan());
        }
    }

    /**
     * Same measurement as truncateContent, but it only changes the displayed text and returns
     * whether it cut anything, leaving the given span untouched.
     */
    private boolean collapseIfLong(SpannableString span) {
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                ScreenUtils.getScreenWidth() - DensityUtils.dp2px(LanlaRexApp.getInstance(), 20.0F), View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        contentView.measure(widthMeasureSpec, heightMeasureSpec);
        if (contentView.getLineCount() > 8) {
            CharSequence maxText = span.subSequence(0, contentView.getLayout().getLineEnd(7));
            contentView.setText(maxText);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Optional extension of FeedActionListener. bindFeed and bindText check for it before wiring
     * taps on the row and the body.
     */
    public interface ContentClickListener extends FeedActionListener {

        void onContentClick(int position);
    }
}
