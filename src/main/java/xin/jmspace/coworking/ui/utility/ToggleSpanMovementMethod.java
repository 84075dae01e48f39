/*
 * Gives TextColorSpan spans a pressed look and a click inside a TextView that can still scroll. On
 * DOWN the span under the finger is marked selected. On UP it is clicked and then every
 * TextColorSpan in the text is deselected. CANCEL, or UP away from any span, also deselects them
 * all. getInstance hands out one shared instance, which holds no state for any single view.
 */
package xin.jmspace.coworking.ui.utility;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public class ToggleSpanMovementMethod extends ScrollingMovementMethod {

    private static ToggleSpanMovementMethod instance;

    public static ToggleSpanMovementMethod getInstance() {
        if (null == instance) {
            instance = new ToggleSpanMovementMethod();
        }

        return instance;

    }

    @Override
    public boolean onTouchEvent(TextView widget,
                                Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        // CANCEL does not return here; it falls through and ends at the final return false.
        if (action == MotionEvent.ACTION_CANCEL) {
            deselectAll(buffer);
        }

        if (action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            TextColorSpan[] clickSpans = buffer.getSpans(off, off, TextColorSpan.class);

            // Uses the same padding and scroll correction as SpanTouchMovementMethod; the width
            // check ignores taps past the end of the line.
            if (clickSpans.length != 0 && x <= ((int) layout.getLineWidth(line))) {
                if (action == MotionEvent.ACTION_UP) {
                    clickSpans[0].dispatchClick(widget);
                    deselectAll(buffer);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    clickSpans[0].setSelected(true);
                }

                return true;
            } else {
                if (action == MotionEvent.ACTION_UP) {
                    deselectAll(buffer);
                }
                Selection.removeSelection(buffer);
            }
        }

        return false;
    }

    /**
     * Clears the pressed state across the whole text, not only the touched span, because the
     * finger may lift somewhere other than where it went down.
     */
    private static void deselectAll(Spannable buffer) {
        for (TextColorSpan span : buffer.getSpans(0, buffer.length(), TextColorSpan.class)) {
            span.setSelected(false);
        }
    }
}
