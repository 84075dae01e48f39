/*
 * Shows one reply's text inside the InfoTextView layout with no line cap. It turns the first reply
 * mention into a localized reply phrase, links the text, and caches the span on the reply object.
 * The InfoVo setter is blocked, so replies must go through setTextContext.
 */
package com.brarevio.infoflow.widget;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import cn.lanlarex.businessbase.text.LinkTouchListener;
import xin.jmspace.coworking.ui.widget.TextLinkifier;
import cn.lanlarex.www.utils.ClipboardUtils;
import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.infoflow.InfoTextUtils;
import com.brarevio.infoflow.R;
import com.brarevio.infoflow.models.FindAtOrReplyVo;
import com.brarevio.infoflow.models.InfoReplyVo;
import com.brarevio.infoflow.models.InfoVo;
import com.lanlarex.router.Router;

import java.util.ArrayList;

public class InfoReplyTextView extends InfoTextView {

    public InfoReplyTextView(Context context) {
        super(context);
    }

    public InfoReplyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InfoReplyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context, AttributeSet attrs) {
        // super must run first because it inflates and finds contentView; turning off the limit
        // keeps replies from being cut at 8 lines.
        super.initView(context, attrs);
        setContentLinesLimit(false);
        contentView.setTextColor(getResources().getColor(R.color.uw_text_color_blank));
    }

    @Override
    public void setTextContent(InfoVo infoVo) {
        // Always throws, so the line-limited InfoVo path of the parent cannot be used for replies.
        throw new IllegalStateException("Please use setTextContext(DemandReplyVo reply) instand");
    }

    /**
     * Listeners are set again on every call. Link clicks cast the context to Activity, so this
     * view must be created with an Activity context.
     */
    public void setTextContext(InfoReplyVo reply) {
        if(reply != null && !TextUtils.isEmpty(reply.getContent())) {
            contentView.setText(buildReplySpannable(reply), TextView.BufferType.SPANNABLE);
            LinkTouchListener touchListener = new LinkTouchListener();
            touchListener.setOnLinkClickListener(new LinkTouchListener.OnLinkClickListener() {
                @Override
                public void onLinkClick(String result) {
                    Router.getInstance().open((Activity) context, result);
                }
            });
            contentView.setOnTouchListener(touchListener);
            contentView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ClipboardUtils.copy(context, contentView.getText().toString());
                    ToastUtils.show(context, R.string.copied_to_clipboard);
                    return true;
                }
            });
        } else {
            contentView.setText("");
        }
    }

    /**
     * Returns the span cached on the reply when present, so mention rewriting and linkifying run
     * once per reply object.
     */
    private SpannableString buildReplySpannable(InfoReplyVo reply) {
        SpannableString spannableString = reply.getContextSpan();
        if(spannableString != null) {
            return spannableString;
        }

        String spContent = reply.getContent().trim();
        // Mention lookup only runs when the raw content holds the literal "replyUser".
        // String.replace swaps every occurrence of the first mention's text, not only the first.
        if(reply.getContent().contains("replyUser")) {
            ArrayList<FindAtOrReplyVo> replys = InfoTextUtils.findReplyMentions(spContent);
            if(replys != null && !replys.isEmpty()) {
                FindAtOrReplyVo replyUser = replys.get(0);
                spContent = spContent.replace(replyUser.getString(), context.getString(R.string.info_detail_reply, replyUser.getString()));
            }
        }
        // Collapses a line break followed by blank lines into one newline, e.g. "a\n\n\nb" becomes
        // "a\nb"; a single "\n" is left alone.
        String regex = "(\r?\n(\\s*\r?\n))+";
        spContent = spContent.replaceAll(regex, "\n");
        spannableString = new SpannableString(spContent);
        TextLinkifier.linkify(spannableString, 127, contentView);
        reply.setContextSpan(spannableString);
        return spannableString;
    }
}
