package com.lanlarex.router;

import android.content.Context;

/**
 * Opens the http(s) addresses that reach the Router. The app sets its own subclass with
 * Router.setUrlHandler; this base opens nothing.
 */
public class UrlHandler {

    /**
     * Called by the Router for every http(s) address; newTask is the open's redirect flag. By
     * default the address goes to handleWebUrl.
     */
    public boolean handleUrl(Context context, String url, boolean newTask) {
        return handleWebUrl(context, url, newTask);
    }

    /**
     * Opens url as a web page. Returns whether it was opened; this base opens nothing.
     */
    public boolean handleWebUrl(Context context, String url, boolean newTask) {
        return false;
    }
}
