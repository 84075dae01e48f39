/*
 * Draws a filled disc with a 270-degree arc and spins the arc while loading. The constructor adds
 * one 40 dp CircleView. startLoading runs an endless one-second animator that writes each angle
 * into CircleView.startAngle and redraws, and stopLoading cancels it.
 */
package cn.lanlarex.www.recyclerview.refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Refresh header and loading view: a filled circle with a turning arc, centred below the top
 * padding. Also used on its own as a loading spinner (startLoading).
 */
public class URLayout extends BaseRefreshLayout {

    private final CircleView circleView;
    private ValueAnimator rotation;

    public URLayout(Context context) {
        this(context, null);
    }

    public URLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        circleView = new CircleView(context);
        // 40 dp converted to pixels, e.g. 80 px at density 2; setMaxSize can replace this size
        // later.
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        addView(circleView, new LayoutParams(size, size, Gravity.CENTER));
    }

    /**
     * Diameter of the circle in pixels.
     */
    public void setMaxSize(int size) {
        // Reuses the existing params and sets them back so the view is laid out again at the new
        // size.
        LayoutParams params = (LayoutParams) circleView.getLayoutParams();
        params.width = size;
        params.height = size;
        circleView.setLayoutParams(params);
    }

    public void setTopPadding(int topPadding) {
        setPadding(getPaddingLeft(), topPadding, getPaddingRight(), getPaddingBottom());
    }

    public void setInnerCircleColor(int color) {
        circleView.circlePaint.setColor(color);
        // Changing the Paint alone does not redraw, so the view is invalidated.
        circleView.invalidate();
    }

    @Override
    public void startLoading() {
        // Keeps a second call from starting another animator on top of the running one.
        if (rotation != null) {
            return;
        }
        rotation = ValueAnimator.ofFloat(0, 360);
        rotation.setDuration(1000);
        rotation.setRepeatCount(ValueAnimator.INFINITE);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                circleView.startAngle = (Float) animation.getAnimatedValue();
                circleView.invalidate();
            }
        });
        rotation.start();
    }

    @Override
    public void stopLoading() {
        if (rotation != null) {
            rotation.cancel();
            // Clearing the field lets the next startLoading build a new animator.
            rotation = null;
        }
    }

    private static class CircleView extends View {
        final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final RectF arcBounds = new RectF();
        float startAngle;

        CircleView(Context context) {
            super(context);
            circlePaint.setColor(Color.WHITE);
            arcPaint.setColor(Color.rgb(0x33, 0x99, 0xFF));
            arcPaint.setStyle(Paint.Style.STROKE);
            arcPaint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Works from the shorter side so the drawing stays round in a view that is not square.
            // Example: 80 px gives a stroke of 8 px and an inset of 16 px, so the arc's bounds are
            // a centred 48 px square.
            float size = Math.min(getWidth(), getHeight());
            float stroke = size / 10;
            arcPaint.setStrokeWidth(stroke);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, size / 2, circlePaint);
            // The stroke is centred on the arc's bounds, so an inset of twice the stroke keeps the
            // whole arc inside the disc.
            float inset = stroke * 2;
            arcBounds.set((getWidth() - size) / 2 + inset, (getHeight() - size) / 2 + inset,
                    (getWidth() + size) / 2 - inset, (getHeight() + size) / 2 - inset);
            // Draws 270 of the 360 degrees, leaving a gap that moves as startAngle changes.
            canvas.drawArc(arcBounds, startAngle, 270, false, arcPaint);
        }
    }
}
