/*
 * Reply variant of DemandTextView that shows a DemandReplyVo in a fixed text colour.
 * setTextContext builds or reuses the span cached on the reply, opens links through Router, and
 * copies the whole text to the clipboard on a long press. The inherited setTextContent throws, so
 * a DemandVo is never shown here.
 */
package cn.lanlarex.demand.widget;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;

import cn.lanlarex.businessbase.text.MentionData;
import cn.lanlarex.businessbase.text.LinkTouchListener;
import xin.jmspace.coworking.ui.utility.SpanTouchMovementMethod;
import xin.jmspace.coworking.ui.widget.TextLinkifier;
import cn.lanlarex.demand.DemandUtils;
import cn.lanlarex.demand.models.DemandReplyVo;
import cn.lanlarex.demand.models.DemandVo;
import cn.lanlarex.www.utils.ClipboardUtils;
import cn.lanlarex.www.utils.ToastUtils;

import com.lanlarex.router.Router;

import java.util.ArrayList;

public class DemandReplyTextView extends DemandTextView {

    public DemandReplyTextView(Context context) {
        super(context);
    }

    public DemandReplyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DemandReplyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context, AttributeSet attrs) {
        // The base constructor calls this override before any field of this class is set, so it
        // relies only on views the base class inflated.
        super.init(context, attrs);

        setContentLinesLimit(false);

        contentView.setTextColor(getResources().getColor(cn.lanlarex.company.R.color.uw_text_color_blank));
    }

    @Override
    public void setTextContent(DemandVo demand) {
        // Always throws IllegalStateException; callers must use setTextContext with a
        // DemandReplyVo.
        throw new IllegalStateException("Please use setTextContext(DemandReplyVo reply) instand");
    }

    public void setTextContext(DemandReplyVo replyVo) {

        contentView.setText(buildReplySpannable(replyVo));

        SpanTouchMovementMethod movementMethod = new SpanTouchMovementMethod();
        movementMethod.setOnLinkClickListener(new LinkTouchListener.OnLinkClickListener() {
            @Override
            public void onLinkClick(String url) {
                // The cast needs the view's context to be an Activity; any other context throws
                // ClassCastException on a link tap.
                Router.getInstance().open((Activity) context, url);
            }
        });
        contentView.setMovementMethod(movementMethod);

        contentView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                ClipboardUtils.copy(context, contentView.getText().toString());

                ToastUtils.show(context, cn.lanlarex.company.R.string.copied_to_clipboard);

                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });

    }

    private SpannableString buildReplySpannable(DemandReplyVo reply) {

        // A span cached on the reply by an earlier bind is returned as is, so recycled rows skip
        // parsing and linkifying.
        SpannableString spannableString = reply.getContextSpan();

        if (spannableString != null)
            return spannableString;

        String newStrSpan = reply.getContent().trim();
        // The marker check runs on the raw content, but mentions are parsed from the trimmed copy.
        // Every occurrence of the first mention's name is then wrapped with the
        // demand_detail_reply_sb format string.
        if (reply.getContent().contains("replyUser")) {
            ArrayList<MentionData> mentions = DemandUtils.parseMentions(newStrSpan);
            if (mentions != null && !mentions.isEmpty()) {
                newStrSpan = newStrSpan.replace(mentions.get(0).getName(), context.getString(cn.lanlarex.company.R.string.demand_detail_reply_sb, mentions.get(0).getName()));
            }
        }

        // Collapses runs of blank lines into one newline, after the mention rewrite.
        newStrSpan = newStrSpan.replaceAll("(\r?\n(\\s*\r?\n))+", "\n");

        spannableString = new SpannableString(newStrSpan);

        TextLinkifier.linkify(spannableString, 0x7F, contentView);

        // Cached so that the next bind of this reply takes the early return above.
        reply.setContextSpan(spannableString);

        return spannableString;
    }

}
