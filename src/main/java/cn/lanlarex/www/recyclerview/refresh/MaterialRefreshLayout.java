/*
 * Content and header move by one shared offset, kept in offset and applied through applyOffset to
 * every child's translationY. A downward move is intercepted only when no visible content child
 * can scroll further up, and the offset then follows the finger at half speed. On release the
 * offset either animates to headerHeight and a refresh starts, or animates back to 0. While
 * refreshing, touches are not intercepted until finishRefresh clears the flag.
 */
package cn.lanlarex.www.recyclerview.refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Pull-to-refresh container. Its children are the content; the header set with setRefreshStyle
 * sits above them. Pulling the content down from its top by at least the header height starts a
 * refresh: the header stays shown and animates, and the listener's onRefresh is called.
 * finishRefresh hides the header again and calls the listener's onFinish.
 */
public class MaterialRefreshLayout extends FrameLayout {

    /**
     * Offset gained per pixel of finger travel: a 300 px pull moves the content 150 px.
     */
    private static final float DRAG_RATE = 0.5f;

    private BaseRefreshLayout header;
    private int headerHeight;
    private MaterialRefreshListener listener;
    private boolean refreshing;
    private boolean canFingerRefresh = true;
    /**
     * Downward travel in pixels needed before a move counts as a pull, so taps and small jitter
     * still reach the content.
     */
    private final int touchSlop;
    private float downY;
    private boolean dragging;
    /**
     * Current downward shift of the content in pixels; 0 means the header is fully hidden above
     * it.
     */
    private float offset;
    private ValueAnimator offsetAnimator;

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Default header height of 70 dp in pixels, e.g. 210 px at density 3; a pull must bring
        // the offset to this value to start a refresh.
        headerHeight = (int) (70 * context.getResources().getDisplayMetrics().density);
    }

    public void setRefreshStyle(BaseRefreshLayout refreshLayout) {
        if (header != null) {
            removeView(header);
        }
        header = refreshLayout;
        // Added after the content, the header is the last child and so is drawn over it.
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));
        // Positions the new header at once at offset - headerHeight, fully above the content when
        // the offset is 0.
        applyOffset(offset);
    }

    public void setHeaderHeight(int headerHeight) {
        this.headerHeight = headerHeight;
        if (header != null) {
            header.getLayoutParams().height = headerHeight;
            header.requestLayout();
            applyOffset(offset);
        }
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * Adds a content view below the header.
     */
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        // Index 0 keeps content ahead of the header in child order, so the header stays drawn on
        // top.
        addView(view, 0, params);
    }

    public void setCanFingerRefresh(boolean canFingerRefresh) {
        this.canFingerRefresh = canFingerRefresh;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void finishRefresh() {
        if (!refreshing) {
            return;
        }
        refreshing = false;
        if (header != null) {
            header.stopLoading();
        }
        animateOffsetTo(0);
        if (listener != null) {
            listener.onFinish();
        }
    }

    private void startRefresh() {
        refreshing = true;
        animateOffsetTo(headerHeight);
        header.startLoading();
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While refreshing, with finger refresh off, or with no header, every touch goes to the
        // content.
        if (!canFingerRefresh || refreshing || header == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - downY > touchSlop && !canContentScrollUp()) {
                    dragging = true;
                    // Moving downY forward by the slop makes the drag start from 0 instead of
                    // jumping by the slop distance.
                    downY += touchSlop;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Clamped between 0 and twice the header height: with headerHeight 210, a 500 px
                // pull gives 250, a 1000 px pull stops at 420, and a move back above the start
                // gives 0.
                applyOffset(Math.max(0, Math.min((ev.getY() - downY) * DRAG_RATE, headerHeight * 2)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // A cancel never starts a refresh, even past the threshold; only a lifted finger
                // with the offset at least the header height does.
                if (offset >= headerHeight && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    startRefresh();
                } else {
                    animateOffsetTo(0);
                }
                return true;
        }
        return true;
    }

    private boolean canContentScrollUp() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The header and hidden children are skipped, so only visible content decides whether
            // the pull belongs to the list's own scrolling.
            if (child != header && child.getVisibility() == VISIBLE && child.canScrollVertically(-1)) {
                return true;
            }
        }
        return false;
    }

    private void animateOffsetTo(float target) {
        if (offsetAnimator != null) {
            // Cancelling the running animation keeps two animators from writing the offset at
            // once; the new one starts from wherever the offset is now.
            offsetAnimator.cancel();
        }
        offsetAnimator = ValueAnimator.ofFloat(offset, target);
        offsetAnimator.setDuration(200);
        offsetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyOffset((Float) animation.getAnimatedValue());
            }
        });
        offsetAnimator.start();
    }

    /**
     * Moves the content down by the given distance and the header with it, so the header's bottom
     * edge meets the content's top.
     */
    private void applyOffset(float offset) {
        this.offset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The header sits headerHeight above the offset: with offset 105 and height 210 it is
            // at -105, half shown.
            child.setTranslationY(child == header ? offset - headerHeight : offset);
        }
    }
}
