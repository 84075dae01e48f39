/*
 * Draws the QR scanner overlay: a fixed square frame with corner bitmaps, a scan-line bitmap that
 * sweeps down inside it, and a shaded mask over everything outside the square. The square is
 * computed once in the constructor and is also returned to the scanning code as the framing rect.
 * Each onDraw starts a 3-second ValueAnimator if one is not already running. Its updates move
 * lineY from the frame top to its bottom and call postInvalidate, while onDraw also schedules a
 * redraw of just the frame every 100 ms. Detaching the view cancels the animator.
 */
package xin.jmspace.coworking.ui.opendoor;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import xin.jmspace.coworking.utils.ScreenUtils;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.zxing.view.FinderViewParent;

import com.nineoldandroids.animation.ValueAnimator;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

import xin.jmspace.coworking.R;

/**
 * @Description: 二维码 框
 */
public class JBScanFinderView extends FinderViewParent  implements ResultPointCallback{

    /**
     * 四角的位图
     */
    private Bitmap frameBitmap;

    /**
     * 扫描线的位图
     */
    private Bitmap scanLineBitmap;
    /**
     * 二维码的扫描边框
     */
    private Rect finderRect;
    private Rect frameSrcRect;
    private Rect scanLineSrcRect;
    private Rect lineRect;
    private float lineY;
    private final Paint paint;
    /**
     * 上下padding 值
     */
    private float linePadding = 10;

    private Bitmap resultBitmap;


    public JBScanFinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        Resources res = getResources();
        frameBitmap = BitmapFactory.decodeResource(res, R.drawable.qrcode_frame);
        scanLineBitmap = BitmapFactory.decodeResource(res, R.drawable.qrcode_scan_line);

        //四个角的位图
        frameSrcRect = new Rect(0, 0, frameBitmap.getWidth(), frameBitmap.getHeight());
        //扫描线的位图
        scanLineSrcRect = new Rect(0, 0, scanLineBitmap.getHeight(), scanLineBitmap.getWidth());

        // The frame is a 270dp square, centered horizontally and 120dp below the top. For example,
        // on a 1080px-wide screen at 3x density the width is 810px and marginLeft is (1080-810)/2
        // = 135, giving Rect(135, 360, 945, 1170).
        int width = DensityUtils.dp2px(getContext(), 270);
        int screenWidth = ScreenUtils.getScreenWidth();
        int marginTop = DensityUtils.dp2px(getContext(), 120);
        int marginLeft = (screenWidth - width) / 2;

        finderRect = new Rect(marginLeft, marginTop, marginLeft + width, marginTop + width);

        createAnimator();
    }

    private ValueAnimator animator;

    private void createAnimator() {
        animator = new ValueAnimator();
    }

    private void startScan() {
        // onDraw calls this on every frame, so this guard keeps a running sweep from being reset.
        // Once a sweep ends, the next draw starts a fresh one from the top.
        if (!animator.isRunning()) {
            animator.setDuration(3000L);
            animator.setObjectValues(new Object[]{finderRect.top, finderRect.bottom});
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.removeAllUpdateListeners();
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The animated value is passed through toString and parsed, so any boxed
                    // number type the animator yields becomes the float line position.
                    setLineY(Float.valueOf(animation.getAnimatedValue().toString()));
                }
            });
            animator.start();
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        // Cancelling stops update callbacks that would otherwise keep calling postInvalidate on a
        // detached view.
        if (animator != null) {
            if (animator.isRunning()) {
                animator.cancel();
            }
        }

        super.onDetachedFromWindow();
    }

    public Rect getFinderFrame() {
        return finderRect;
    }

    /**
     * 扫描的有效区域为正方形
     */
    @Override
    public Rect getFarmingRect() {
        return finderRect;
    }

    @Override
    public void onDraw(Canvas canvas) {
        startScan();
        lineRect = new Rect(finderRect);
        scanLineSrcRect = new Rect(0, 0, scanLineBitmap.getHeight(), scanLineBitmap.getWidth());
        // When a result bitmap is set, it is drawn at the frame's top-left in place of the line,
        // frame and mask, and no further redraw is scheduled from here.
        if (resultBitmap != null) {
            paint.setAlpha(255);
            canvas.drawBitmap(resultBitmap, finderRect.left, finderRect.top, paint);
        } else {
            // 上下线
            lineRect.top = (int) getLineY();
            lineRect.left = finderRect.left + DensityUtils.dp2px(getContext(), 10);
            lineRect.right = finderRect.right - DensityUtils.dp2px(getContext(), 10);
            // The line is inset 10dp from each side of the frame, starts at the animated lineY and
            // is as tall as its bitmap.
            lineRect.bottom = lineRect.top + scanLineBitmap.getHeight();
            canvas.drawBitmap(scanLineBitmap, null, lineRect, paint);

            canvas.drawBitmap(frameBitmap, frameSrcRect, finderRect, paint);

            drawMask(canvas, finderRect);

            // Request another update at the animation interval, but only
            // repaint the laser line,
            // not the entire viewfinder mask.
            postInvalidateDelayed(100, finderRect.left, finderRect.top,
                    finderRect.right, finderRect.bottom);
        }

    }


    private void drawMask(Canvas canvas, Rect frame) {
        canvas.save();
        // Clipping to the frame and then XOR-ing with the full screen leaves only the area outside
        // the frame, so drawColor shades everything except the square. The save/restore pair
        // undoes the clip.
        canvas.clipRect(frame);
        canvas.clipRect(0, 0, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight(), Region.Op.XOR);
        canvas.drawColor(getResources().getColor(R.color.qrcode_other_color));//绘制阴影颜色
        canvas.restore();

    }

    private float getLineY() {
        return lineY;
    }

    private void setLineY(float lineY) {
        this.lineY = lineY;
        postInvalidate();
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        //未实现的接口
    }
}
