/*
 * Puts a coloured strip the height of the status bar across the top of an activity's decor view.
 * The constructor reads the height once through SystemBarConfig and adds the strip hidden. Later
 * calls only switch its visibility and set its colour.
 */
package cn.lanlarex.www.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Colours the area under a translucent status bar: adds a view of the status bar's height at the
 * top of the activity's window.
 */
public class SystemBarTintManager {

    private final SystemBarConfig config;
    private final View statusBarTintView;

    public SystemBarTintManager(Activity activity) {
        config = new SystemBarConfig(activity.getResources());
        statusBarTintView = new View(activity);
        // Full width and exactly the status bar height, pinned to the top; when no height is found
        // the strip is 0 pixels tall.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, config.getStatusBarHeight());
        params.gravity = Gravity.TOP;
        statusBarTintView.setLayoutParams(params);
        // Stays hidden until setStatusBarTintEnabled(true) is called.
        statusBarTintView.setVisibility(View.GONE);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(statusBarTintView);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setStatusBarTintColor(int color) {
        statusBarTintView.setBackgroundColor(color);
    }

    public SystemBarConfig getConfig() {
        return config;
    }

    /** Sizes of the system bars. */
    public static class SystemBarConfig {

        private final int statusBarHeight;

        SystemBarConfig(Resources resources) {
            // Looks up the platform's own status_bar_height dimension by name; getIdentifier
            // returns 0 when it is absent, which leaves the height at 0.
            int id = resources.getIdentifier("status_bar_height", "dimen", "android");
            statusBarHeight = id > 0 ? resources.getDimensionPixelSize(id) : 0;
        }

        public int getStatusBarHeight() {
            return statusBarHeight;
        }
    }
}
