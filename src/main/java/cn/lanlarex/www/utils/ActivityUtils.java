package cn.lanlarex.www.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Remembers the activity most recently created (weakly, so it is not kept alive).
 */
public class ActivityUtils {

    private static WeakReference<Activity> currentActivity;

    public static void init(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }
}
