/*
 * A GridLayoutManager adding nothing of its own; the constructor just passes context and span
 * count up.
 */
package cn.lanlarex.www.recyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

public class ABaseGridLayoutManager extends GridLayoutManager {

    public ABaseGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
