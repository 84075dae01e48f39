/*
 * A ScrollView that reports each scroll change to one optional listener after the normal scroll
 * handling has run.
 */
package xin.jmspace.coworking.ui.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public  class ObservableScrollView extends ScrollView {

    private ScrollViewListener listener;

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // super runs first, so the listener sees the new offsets: x and y are the new position,
        // and oldx and oldy the previous one.
        super.onScrollChanged(x, y, oldx, oldy);

        if (listener != null) {
            listener.onScrollChanged2(this, x, y, oldx, oldy);
        }
    }

    protected ObservableScrollView() {
        super(null);
    }

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface ScrollViewListener {
        void onScrollChanged2(ObservableScrollView scrollView, int x, int y,
                             int oldx, int oldy);
    }

    /**
     * A new listener replaces the old one, and null stops the reports.
     */
    public void setScrollViewListener(ScrollViewListener listener) {
        this.listener = listener;
    }

}
