package xin.jmspace.coworking.ui.utility.TabLayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tab strip of the app's tabbed screens, declared in their layouts: the support library's
 * TabLayout (tabs, modes, indicator and text colours, setupWithViewPager).
 */
public class TabLayout extends android.support.design.widget.TabLayout {

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
