package cn.lanlarex.urhttp;

import android.app.Activity;

/**
 * Cancels the requests an activity started through its RequestManager.
 */
public class HttpManager {
    private final Activity activity;

    public HttpManager(Activity activity) {
        this.activity = activity;
    }

    public void cancelAll() {
        RequestManager manager = RequestManager.of(activity);
        if (manager != null) {
            manager.cancelAll();
        }
    }
}
