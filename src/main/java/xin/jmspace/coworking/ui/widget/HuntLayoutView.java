package xin.jmspace.coworking.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.lanlarex.flowlayout.FlowLayout;

/**
 * The skill tags of a person in the find-people list: the tag views flow onto as many lines as
 * they need.
 */
public class HuntLayoutView extends FlowLayout {

    public HuntLayoutView(Context context) {
        super(context);
    }

    public HuntLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HuntLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
