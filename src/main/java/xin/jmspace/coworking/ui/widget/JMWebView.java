/*
 * Forwards each scroll change of the web content to a single optional listener, after the
 * WebView's own handling.
 */
package xin.jmspace.coworking.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The WebView of the app's web fragments; it tells an optional listener when its content scrolls.
 */
public class JMWebView extends WebView {

    /**
     * The arguments are the new and previous horizontal and vertical scroll offsets, in pixels.
     */
    public interface OnScrollChangeListener {
        void onScrollChanged(int left, int top, int oldLeft, int oldTop);
    }

    private OnScrollChangeListener onScrollChangeListener;

    public JMWebView(Context context) {
        super(context);
    }

    public JMWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        this.onScrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        // The super call runs first, so the WebView finishes its own scroll handling before the
        // listener runs.
        super.onScrollChanged(left, top, oldLeft, oldTop);
        if (onScrollChangeListener != null) {
            onScrollChangeListener.onScrollChanged(left, top, oldLeft, oldTop);
        }
    }
}
