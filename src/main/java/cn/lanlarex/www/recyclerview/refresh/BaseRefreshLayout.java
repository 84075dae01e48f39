package cn.lanlarex.www.recyclerview.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Header view of a MaterialRefreshLayout (set with setRefreshStyle). The layout starts its loading
 * animation when a refresh begins and stops it when the refresh is finished.
 */
public abstract class BaseRefreshLayout extends FrameLayout {

    public BaseRefreshLayout(Context context) {
        super(context);
    }

    public BaseRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void startLoading();

    public abstract void stopLoading();
}
