package xin.jmspace.coworking.ui.utility.TabLayout;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Holds only text, icon and a custom layout id. The fields are package-visible so readers in this
 * package can use them.
 */
public final class TabItem extends View {
    CharSequence text;
    Drawable icon;
    int customLayout;
}
