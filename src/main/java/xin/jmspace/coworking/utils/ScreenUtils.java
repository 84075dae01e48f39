/*
 * Reads screen size from the application's WindowManager, and estimates keyboard and navigation
 * bar heights from window geometry and the platform's dimen resources.
 */
package xin.jmspace.coworking.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import xin.jmspace.coworking.LanlaRexApp;

public class ScreenUtils {
    public static int getScreenWidth(){
        WindowManager wm = (WindowManager) LanlaRexApp.getInstance().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // 窗口的宽度
        return outMetrics.widthPixels;
    }

    public static int getScreenHeight(){
        WindowManager wm = (WindowManager) LanlaRexApp.getInstance().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    public static int getKeyboardHeight(View contentView) {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        int screenHeight = contentView.getRootView().getHeight();
        // The keyboard height is the root view height minus the visible frame, less the status bar
        // height when the platform defines one. For a root of 1920, a visible frame of 1000 and a
        // status bar of 60, the result is 860.
        int heightDifference = screenHeight - (r.bottom - r.top);
        int resourceId = contentView.getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            heightDifference -= contentView.getContext().getResources().getDimensionPixelSize(resourceId);
        }
        return heightDifference;
    }

    /** Height of the system navigation bar in pixels, 0 when the platform names none. */
    public static int getNavigationBarHeight(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
