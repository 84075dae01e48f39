/*
 * Routes a page's title to the screen's Handler and carries out a page's file-input request.
 * onShowFileChooser finds the WebFragment that owns the calling WebView, keeps the page's callback
 * and starts the picker from that fragment. The result must then be passed to onActivityResult,
 * which answers and clears the kept callback. Only one request is pending at a time, and a new
 * request cancels the older one.
 */
package cn.lanlarex.businessbase.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The WebChromeClient of WebFragment: sends the page title to the screen (message 1) and lets
 * a page's file input pick a file. The picker is started from the WebFragment that holds the
 * WebView, whose onActivityResult hands the result back through onActivityResult here.
 */
public class FileChooserChromeClient extends WebChromeClient {

    /**
     * Message what-code for a new page title; the title string travels as the message's obj.
     */
    private static final int MSG_TITLE = 1;
    /**
     * Request code of the picker; onActivityResult ignores results that carry any other code.
     */
    private static final int REQUEST_FILE_CHOOSER = 1040;

    private final FragmentActivity activity;
    private final Handler handler;
    /**
     * Callback of the request now waiting for the picker, or null; set by onShowFileChooser and
     * cleared once answered.
     */
    private ValueCallback<Uri[]> filePathCallback;

    public FileChooserChromeClient(FragmentActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(MSG_TITLE, title));
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        // The picker must be started by the fragment that holds this WebView, so that the result
        // comes back to it.
        WebFragment fragment = findWebFragment(activity.getSupportFragmentManager(), webView);
        if (fragment == null) {
            // Returning false tells the WebView that no chooser was shown.
            return false;
        }
        // A request still waiting is answered with null (cancelled) before the new one replaces
        // it.
        if (this.filePathCallback != null) {
            this.filePathCallback.onReceiveValue(null);
        }
        this.filePathCallback = filePathCallback;
        fragment.startActivityForResult(fileChooserParams.createIntent(), REQUEST_FILE_CHOOSER);
        return true;
    }

    /**
     * Depth-first search of the fragments of manager and, for each added fragment, of its child
     * fragments.
     */
    private static WebFragment findWebFragment(FragmentManager manager, WebView webView) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof WebFragment && ((WebFragment) fragment).getWebView() == webView) {
                return (WebFragment) fragment;
            }
            if (fragment != null && fragment.isAdded()) {
                WebFragment found = findWebFragment(fragment.getChildFragmentManager(), webView);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_FILE_CHOOSER || filePathCallback == null) {
            return;
        }
        // A cancelled or failed pick gives the page null, meaning no file.
        filePathCallback.onReceiveValue(resultCode == Activity.RESULT_OK
                ? FileChooserParams.parseResult(resultCode, data) : null);
        // Cleared so that each callback is answered only once.
        filePathCallback = null;
    }
}
