/*
 * A bare View that holds a tab's text, icon and custom layout id in package-visible fields;
 * neither constructor sets them, so they start null or zero.
 */
package xin.jmspace.coworking.ui.utility.TabLayout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public final class TabItem extends View {
    CharSequence text;
    Drawable icon;
    int customLayout;

    public TabItem(Context context) {
        super(context);
    }

    public TabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
