// Stand-in for the GrowingIO analytics SDK (com.growingio.android.sdk.collection.GrowingIO). This is
// a stand-in: nothing is collected or sent.
package com.growingio.android.sdk.collection;

import android.app.Activity;

public class GrowingIO {
    private static final GrowingIO instance = new GrowingIO();

    public static GrowingIO getInstance() {
        return instance;
    }

    public void setPageName(Activity activity, String pageName) {
    }
}
