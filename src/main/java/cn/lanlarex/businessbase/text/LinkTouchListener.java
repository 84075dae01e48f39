/*
 * Finds the span under a touch on a TextView and clicks it when the finger lifts. Down and up
 * events that land on a span return true, so the TextView's own touch handling never sees them;
 * every other event, view or text returns false. Span kinds are tried in a fixed order, and the
 * first kind found at the offset wins.
 */
package cn.lanlarex.businessbase.text;

import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import xin.jmspace.coworking.ui.utility.InlineTextViewSpan;
import xin.jmspace.coworking.ui.utility.UserSpan;

/**
 * Touch listener for a TextView whose text carries links (see TextLinkifier). A tap on a web or
 * app link goes to the OnLinkClickListener (or the span itself when none is set); a tap on a
 * mention or other clickable span clicks it. Touches on a span are consumed, all others are
 * left to the view.
 */
public class LinkTouchListener implements View.OnTouchListener {

    private OnLinkClickListener listener;

    public void setOnLinkClickListener(OnLinkClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        // Moves and cancels return false, so drags and scrolls of the view keep working.
        if (!(v instanceof TextView) || (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_UP)) {
            return false;
        }
        TextView widget = (TextView) v;
        Layout layout = widget.getLayout();
        if (!(widget.getText() instanceof Spanned) || layout == null) {
            return false;
        }
        Spanned text = (Spanned) widget.getText();
        // Converts the touch to layout coordinates by subtracting padding and adding scroll. A tap
        // at x 100 with 16 px of total left padding and no scroll gives 84.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int line = layout.getLineForVertical(y);
        // Taps in the blank space after a line's text are ignored. Without this check the offset
        // would snap to the line's last character and could click a link that ends there.
        if (x > layout.getLineWidth(line)) {
            return false;
        }
        int off = layout.getOffsetForHorizontal(line, x);
        boolean up = action == MotionEvent.ACTION_UP;

        // URLSpan is itself a ClickableSpan, so it must be checked first. Otherwise web links
        // would skip the OnLinkClickListener.
        URLSpan[] urlSpans = text.getSpans(off, off, URLSpan.class);
        if (urlSpans.length != 0) {
            // Only the up event clicks. The down event still returns true so the TextView does not
            // act on it.
            if (up) {
                if (listener != null) {
                    listener.onLinkClick(urlSpans[0].getURL());
                } else {
                    urlSpans[0].onClick(widget);
                }
            }
            return true;
        }
        ClickableSpan[] clickableSpans = text.getSpans(off, off, ClickableSpan.class);
        if (clickableSpans.length != 0) {
            if (up) {
                clickableSpans[0].onClick(widget);
            }
            return true;
        }
        UserSpan[] userSpans = text.getSpans(off, off, UserSpan.class);
        if (userSpans.length != 0) {
            if (up) {
                userSpans[0].dispatchClick(widget);
            }
            return true;
        }
        InlineTextViewSpan[] inlineSpans = text.getSpans(off, off, InlineTextViewSpan.class);
        if (inlineSpans.length != 0) {
            if (up) {
                inlineSpans[0].dispatchClick(widget);
            }
            return true;
        }
        return false;
    }

    public interface OnLinkClickListener {
        void onLinkClick(String url);
    }
}
