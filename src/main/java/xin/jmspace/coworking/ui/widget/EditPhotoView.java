/*
 * Lets the user pan and pinch-zoom a bitmap under a fixed crop frame, then cuts the framed area
 * out of a screenshot of the window. setImageBitmap(Activity, Bitmap) stores the activity, adds a
 * ClipView overlay on the activity content on the first call, switches to matrix scaling and
 * registers this view as its own touch listener. onTouch rebuilds matrix from the gesture-start
 * state held in savedMatrix, startPoint and midPoint. getBitmap needs that activity and a ClipView
 * that has already drawn, because the frame's margins are only resolved in ClipView.onDraw.
 */
package xin.jmspace.coworking.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class EditPhotoView extends ImageView implements View.OnTouchListener {


    public interface DrawCallback {
        void onDrawn();
    }

    /**
     * Full-size overlay above the image. It covers everything outside the crop rectangle with a
     * mostly opaque white mask and outlines the rectangle. Its size and margins are resolved
     * lazily in onDraw.
     */
    public class ClipView extends View {

        public ClipView(Context context) {
            super(context);
            init();
        }

        private Paint maskPaint;
        private Paint borderPaint;

        private DrawCallback callback;

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // 获得view宽,高
            int width = getWidth();
            int height = getHeight();
            // 处理裁剪图片的宽高
            if (clipWidth == -1 || clipHeight == -1) {
                // Example: a 1000x1600 view with clipRatio 0.8 gets an 800x800 square. When the
                // view is wider than tall, the height is taken as height / clipRatio and the width
                // copies it.
                clipWidth = (int) (width * clipRatio);
                clipHeight = clipWidth;
                if (width > height) {
                    clipHeight = (int) (height / clipRatio);
                    clipWidth = clipHeight;
                }
            }
            // 处理裁剪图片的左边距、顶边距
            if (!marginsSet) {
                clipLeftMargin = (width - clipWidth) / 2;
                clipTopMargin = (height - clipHeight) / 2;
            }
            // 绘制裁剪区外边阴影
            maskPaint.setColor(getResources().getColor(
                    android.R.color.white));
            // An alpha of 229 out of 255 leaves the image faintly visible under the mask.
            maskPaint.setAlpha(229);

            // The four bands above, left of, right of and below the frame tile the area around it
            // without overlap. The top band starts at customTopBarHeight, so the strip above it
            // stays unmasked.
            canvas.drawRect(0, customTopBarHeight, width, clipTopMargin,
                    maskPaint);
            canvas.drawRect(0, clipTopMargin, clipLeftMargin, clipTopMargin
                    + clipHeight, maskPaint);

            canvas.drawRect(clipLeftMargin + clipWidth, clipTopMargin, width,
                    clipTopMargin + clipHeight, maskPaint);

            canvas.drawRect(0, clipTopMargin + clipHeight, width, height,
                    maskPaint);

            // 绘制裁剪区边框
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(Color.WHITE);
            borderPaint.setStrokeWidth(strokeWidth);
            canvas.drawRect(clipLeftMargin, clipTopMargin, clipLeftMargin
                            + clipWidth, clipTopMargin + clipHeight,
                    borderPaint);
            if (null != callback) {
                callback.onDrawn();
            }
        }

        private void init() {
            // 画笔
            maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // 宽高
            clipWidth = -1;
            clipHeight = -1;
        }


        /**
         * @return 裁剪去掉的上边距：标题栏的高度.
         */
        public int getCustomTopBarHeight() {
            return customTopBarHeight;
        }

        /**
         * @param customTopBarHeight 顶边距：标题栏的高度.
         */
        public void setCustomTopBarHeight(int customTopBarHeight) {
            this.customTopBarHeight = customTopBarHeight;
        }

        /**
         * @return {@link #clipRatio}
         */
        public double getClipRatio() {
            return clipRatio;
        }

        /**
         * @param clipRatio 裁剪区比率.
         */
        public void setClipRatio(double clipRatio) {
            this.clipRatio = clipRatio;
        }

        /**
         * Height of the top strip that the mask leaves uncovered; it defaults to 0.
         */
        private int customTopBarHeight;

        /**
         * Fraction of the view's width used for an auto-sized frame; it is read only while
         * clipWidth or clipHeight is -1.
         */
        private double clipRatio;
        private int clipWidth;
        private int clipHeight;
        /**
         * Set by either margin setter. Once true, onDraw stops centring the frame.
         */
        private boolean marginsSet;

        private int clipLeftMargin;
        private int clipTopMargin;
        /**
         * Border width in pixels, used both for drawing and to offset the values the getters
         * report.
         */
        private int strokeWidth;



        /**
         * @return 裁剪区域的宽度.
         */
        public int getClipWidth() {
            // The reported crop is shifted by strokeWidth: left and top grow by it, and width and
            // height shrink by it. With a 4 px stroke, an 800 frame at left 140 is cropped from
            // 144 for 796 pixels.
            return clipWidth - strokeWidth;
        }

        /**
         * @param clipWidth 裁剪区域的宽度.
         */
        public void setClipWidth(int clipWidth) {
            this.clipWidth = clipWidth;
        }


        /**
         * @return 裁剪区域的高度.
         */
        public int getClipHeight() {
            return clipHeight - strokeWidth;
        }

        /**
         * @param clipHeight 裁剪区域的高度.
         */
        public void setClipHeight(int clipHeight) {
            this.clipHeight = clipHeight;
        }

        /**
         * @return 裁剪区左边距.
         */
        public int getClipLeftMargin() {
            return clipLeftMargin + strokeWidth;
        }

        /**
         * @param clipLeftMargin 裁剪区左边距.
         */
        public void setClipLeftMargin(int clipLeftMargin) {
            this.clipLeftMargin = clipLeftMargin;
            // Setting either margin turns off centring for both, so the other margin keeps
            // whatever value was last stored.
            this.marginsSet = true;
        }

        /**
         * @return 裁剪区顶边距.
         */
        public int getClipTopMargin() {
            return clipTopMargin + strokeWidth;
        }

        /**
         * @param clipTopMargin 裁剪区上边距.
         */
        public void setClipTopMargin(int clipTopMargin) {
            this.clipTopMargin = clipTopMargin;
            this.marginsSet = true;
        }
    }

    /**
     * Current image transform. savedMatrix holds its value from the start of the active gesture,
     * so each move is applied to that snapshot instead of adding up.
     */
    private Matrix matrix;
    private Matrix savedMatrix;

    /**
     * 0 when idle, otherwise MODE_DRAG or MODE_ZOOM; it decides how ACTION_MOVE changes the
     * matrix.
     */
    private int mode;

    private static final int MODE_DRAG = 1;

    private static final int MODE_ZOOM = 2;

    private PointF startPoint;
    private PointF midPoint;
    /**
     * Finger spacing when the zoom began, used as the divisor for the scale factor.
     */
    private float oldDist;

    // 裁剪相关
    private Activity activity;
    /**
     * Frame size copied into the ClipView when it is first created. Changing these later does not
     * resize an existing frame.
     */
    private int cropWidth;
    private int cropHeight;
    private ClipView clipView;

    /**
     * @return 裁剪的图片.
     */
    public Bitmap getBitmap() {
        // 获得截屏
        View decorView = this.activity.getWindow().getDecorView();
        // The drawing cache of the decor view is a screenshot of the whole window, status bar
        // included.
        decorView.setDrawingCacheEnabled(true);
        decorView.buildDrawingCache();

        // 获得状态栏高度
        Rect rect = new Rect();
        this.activity.getWindow().getDecorView()
                .getWindowVisibleDisplayFrame(rect);
        // The visible frame's top is the status bar height. It is added to the frame's top because
        // the decor screenshot starts above the content area, where the ClipView was added.
        int statusBarHeight = rect.top;

        // 获得view截屏
        Bitmap bitmap = Bitmap.createBitmap(decorView.getDrawingCache(),
                this.clipView.getClipLeftMargin(), this.clipView
                        .getClipTopMargin()
                        + statusBarHeight, this.clipView.getClipWidth(),
                this.clipView.getClipHeight());
        // 销毁缓存信息
        decorView.destroyDrawingCache();

        return bitmap;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Masking off the pointer index lets POINTER_DOWN and POINTER_UP match whichever finger
        // changed.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                // Snapshots the matrix and the touch point; drag offsets are measured from here.
                savedMatrix.set(matrix);
                this.startPoint.set(event.getX(), event.getY());
                mode = MODE_DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDist = this.spacing(event);
                // A second finger within 10 px of the first does not start a zoom, which keeps
                // oldDist from being a near-zero divisor.
                if (oldDist > 10f) {
                    savedMatrix.set(matrix);
                    this.midPoint(this.midPoint, event);
                    mode = MODE_ZOOM;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                // Lifting any finger ends the gesture, and the finger still down moves nothing
                // until the next down event.
                mode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_DRAG) {
                    matrix.set(savedMatrix);
                    matrix.postTranslate(event.getX() - startPoint.x, event.getY()
                            - startPoint.y);
                } else if (mode == MODE_ZOOM) {
                    float newDist = spacing(event);
                    if (newDist > 10f) {
                        matrix.set(savedMatrix);
                        // Example: fingers 100 px apart at the start and 150 px apart now give a
                        // scale of 1.5 about the starting midpoint.
                        float scale = newDist / oldDist;
                        matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                    }
                }
                break;
        }

        // Applied on every event, including up events, where the matrix is unchanged.
        setImageMatrix(matrix);

        // Returning true keeps the rest of the gesture coming to this listener.
        return true;
    }

    /**
     * Distance between the first two pointers. It is only reached while at least two fingers are
     * down.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 计算两点的中间点
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    public int getCropWidth() {
        return cropWidth;
    }

    public void setCropWidth(int cropWidth) {
        this.cropWidth = cropWidth;
    }

    public int getCropHtight() {
        return cropHeight;
    }

    public void setCropHtight(int cropHeight) {
        this.cropHeight = cropHeight;
    }

    protected EditPhotoView() {
        super(null);
    }

    public EditPhotoView(Context context) {
        this(context, null);
    }

    public EditPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        matrix = new Matrix();
        savedMatrix = new Matrix();
        startPoint = new PointF();
        midPoint = new PointF();
    }

    /**
     * Shows bitmap for cropping: lays the crop frame (cropWidth x cropHeight, centred) over the
     * activity's content and lets the user move and zoom the image under it.
     */
    public void setImageBitmap(Activity activity, Bitmap bitmap) {
        this.activity = activity;
        // Only the first call creates and adds the overlay. Later calls just swap the bitmap and
        // keep both the existing frame and the current matrix.
        if (clipView == null) {
            clipView = new ClipView(activity);
            clipView.setClipWidth(cropWidth);
            clipView.setClipHeight(cropHeight);
            activity.addContentView(clipView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Matrix scale type makes the view draw the bitmap through matrix, which onTouch updates.
        setScaleType(ScaleType.MATRIX);
        setImageBitmap(bitmap);
        setImageMatrix(matrix);
        setOnTouchListener(this);
    }
}
