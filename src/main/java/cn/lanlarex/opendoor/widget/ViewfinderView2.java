/*
 * Computes the scan square from the view's current size on every call, through its override of
 * FinderViewParent's getFarmingRect. It then paints a mask around that square as four rectangles
 * and draws a white outline on it.
 */
package cn.lanlarex.opendoor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import cn.lanlarex.zxing.view.FinderViewParent;

/**
 * The scan frame over the camera preview: a centred square of 3/5 of the view's smaller side,
 * the rest dimmed, the frame outlined.
 */
public class ViewfinderView2 extends FinderViewParent {
    /**
     * ARGB: black with alpha 0x60.
     */
    private static final int MASK_COLOR = 0x60000000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused by every getFarmingRect call, so the returned Rect changes when the size changes;
     * copy it to keep a value.
     */
    private final Rect frame = new Rect();

    public ViewfinderView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Rect getFarmingRect() {
        int width = getWidth();
        int height = getHeight();
        // Example: a 1080 by 1920 view gives side 1080*3/5 = 648, left (1080-648)/2 = 216 and top
        // (1920-648)/2 = 636. Integer division rounds down, and before layout everything is 0.
        int side = Math.min(width, height) * 3 / 5;
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        frame.set(left, top, left + side, top + side);
        return frame;
    }

    /** Redraws the frame for a new scan. */
    public void drawViewfinder() {
        // onDraw recomputes the frame, so this also picks up a new view size.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect rect = getFarmingRect();
        int width = getWidth();
        int height = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(MASK_COLOR);
        // The top and bottom strips span the full width, and the two side strips span only the
        // frame's height, so the mask never covers the frame or overlaps itself.
        canvas.drawRect(0, 0, width, rect.top, paint);
        canvas.drawRect(0, rect.top, rect.left, rect.bottom, paint);
        canvas.drawRect(rect.right, rect.top, width, rect.bottom, paint);
        canvas.drawRect(0, rect.bottom, width, height, paint);
        paint.setStyle(Paint.Style.STROKE);
        // 2 dp converted to pixels.
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
        canvas.drawRect(rect, paint);
    }
}
