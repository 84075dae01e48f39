package cn.lanlarex.businessbase.webview;

import android.content.Intent;

/**
 * Base of the objects a WebFragment adds to its WebView as JavaScript interfaces. The fragment
 * forwards to every bridge its activity results, the share-image request and the sending of the
 * input bar; a bridge overrides the ones it serves.
 */
public abstract class JsBridge {

    /** An activity result, for a screen the page asked to open. */
    public void result(int requestCode, int resultCode, Intent data) {
    }

    /** The page is about to report its share images and text to callback. */
    public void loadImageUrl(ImageUrlCallback callback) {
    }

    /** The user sent the text of the input bar the page asked for. */
    public void inputContextResult() {
    }
}
