/*
 * Bottom panel that moves between shown and hidden positions by translationY alone, leaving its
 * layout position unchanged. onSizeChanged reapplies the offset for the current state whenever the
 * size changes, and changeState sets it at once, without animation, then notifies the single
 * listener.
 */
package cn.lanlarex.map.hover;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A bottom panel (its children come from the layout) that is either shown (HOVER) or slid below
 * its bottom edge (CLOSE). It starts closed.
 */
public class HoverView extends FrameLayout implements HoverViewContainer {
    private HoverState state = HoverState.CLOSE;
    private OnStateChangedListener onStateChangedListener;

    public HoverView(Context context) {
        super(context);
    }

    public HoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keeps a closed panel exactly its own height below its layout spot after a resize, so a
        // 300 px panel gets translationY 300.
        setTranslationY(state == HoverState.CLOSE ? h : 0);
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.onStateChangedListener = listener;
    }

    @Override
    public HoverState getState() {
        return state;
    }

    @Override
    public void changeState(HoverState state) {
        // Asking for the current state neither moves the view nor notifies the listener.
        if (this.state == state) {
            return;
        }
        this.state = state;
        // getHeight is 0 before the first layout, so closing then gives no offset until
        // onSizeChanged applies h.
        setTranslationY(state == HoverState.CLOSE ? getHeight() : 0);
        if (onStateChangedListener != null) {
            onStateChangedListener.onStateChanged(state);
        }
    }
}
