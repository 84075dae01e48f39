package xin.jmspace.coworking.ui.utils;

import android.content.Context;

/**
 * Height of the system status bar.
 */
public class StatusBarUtils {

    /** In pixels; 0 when the platform names no status bar height. */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
