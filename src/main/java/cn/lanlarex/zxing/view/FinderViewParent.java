package cn.lanlarex.zxing.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Base of the views drawn over the camera preview. Only the part of the preview under
 * getFarmingRect is decoded.
 */
public abstract class FinderViewParent extends View {

    public FinderViewParent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The scan frame, in this view's coordinates.
     */
    public abstract Rect getFarmingRect();
}
