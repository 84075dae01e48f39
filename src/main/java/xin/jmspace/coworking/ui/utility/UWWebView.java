/*
 * A WebView that reports it cannot scroll vertically in either direction.
 */
package xin.jmspace.coworking.ui.utility;

import android.webkit.WebView;

public  class UWWebView extends WebView {

    protected UWWebView() {
        super(null);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return false;
    }
}
