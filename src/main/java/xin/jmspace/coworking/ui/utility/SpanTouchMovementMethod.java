/*
 * Turns taps on a TextView into clicks on the span under the finger while keeping scroll
 * behaviour. For DOWN and UP it converts the touch point into a text offset, then checks URLSpan,
 * ClickableSpan, UserSpan and InlineTextViewSpan in that order. The first kind found at that
 * offset wins, but only if the touch is inside the line's drawn width. Clicks fire only on UP, and
 * web links go to the link listener when one is set.
 */
package xin.jmspace.coworking.ui.utility;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import cn.lanlarex.businessbase.text.LinkTouchListener;

public class SpanTouchMovementMethod extends ScrollingMovementMethod {
    private LinkTouchListener.OnLinkClickListener listener = null;

    /** Taps on web and app links go to listener instead of the link span. */
    public void setOnLinkClickListener(LinkTouchListener.OnLinkClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(TextView widget,
                                Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Maps the view-relative touch into layout coordinates by removing padding and adding
            // scroll. Example: a tap at x=50 with 10 px left padding and scrollX 0 lands at x=40.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // A zero-width range returns every span that covers off, including spans that start or
            // end exactly there.
            ClickableSpan[] clickableSpans = buffer.getSpans(off, off,
                    ClickableSpan.class);

            URLSpan[] urlSpans = buffer.getSpans(off, off, URLSpan.class);
            UserSpan[] userSpans = buffer.getSpans(off, off, UserSpan.class);
            InlineTextViewSpan[] inlineSpans = buffer.getSpans(off, off,
                    InlineTextViewSpan.class);

            // URLSpan is itself a ClickableSpan, so it is tested first or the generic branch would
            // take links. The width check rejects taps in blank space past the end of the line,
            // where getOffsetForHorizontal still returns the line's last offset.
            if (urlSpans.length != 0
                    && x <= ((int) layout.getLineWidth(line))) {

                if (action == MotionEvent.ACTION_UP) {
                    if (listener != null) {
                        listener.onLinkClick(urlSpans[0].getURL());
                    } else {
                        urlSpans[0].onClick(widget);
                    }
                }

                // Links return false on both DOWN and UP, while the other span kinds consume the
                // event.
                return false;
            } else if (clickableSpans.length != 0 && x <= ((int) layout.getLineWidth(line))) {
                if (action == MotionEvent.ACTION_UP) {
                    clickableSpans[0].onClick(widget);
                }

                return true;
            } else if (userSpans.length != 0 && x <= ((int) layout.getLineWidth(line))) {
                if (action == MotionEvent.ACTION_UP) {
                    userSpans[0].dispatchClick(widget);
                }

                return true;
            } else if (inlineSpans.length != 0 && x <= ((int) layout.getLineWidth(line))) {
                if (action == MotionEvent.ACTION_UP) {
                    inlineSpans[0].dispatchClick(widget);
                }

                return true;
            } else {
                // The touch is not on any span: the selection is cleared and the method returns
                // false.
                Selection.removeSelection(buffer);
            }
        }
        return false;
    }
}
