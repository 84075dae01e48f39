/*
 * Draws a square TextView that paints a right triangle over its top-left half and draws its text
 * rotated about the centre. onMeasure forces the height to equal the measured width and rebuilds
 * the triangle path. onDraw fills that path with paint, then rotates by degrees and shifts up a
 * quarter of the height before TextView draws the text. setDegrees and setColor change this state
 * and request a redraw.
 */
package xin.jmspace.coworking.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 文件描述：旋转的TextView
 */
public class RotateTextView extends TextView {

    /**
     * Uses Paint's default colour, black, until setColor is called.
     */
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int degrees; //旋转角度
    private Path path;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is replaced by width, so the view is always square. For example, a 100 px width
        // gives 100×100 and a triangle at (0,0), (100,0), (0,100).
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());

        //初始化path
        path = new Path();
        path.lineTo(getMeasuredWidth(), 0);
        path.lineTo(0, getMeasuredHeight());
        path.close();

    }

    /**
     * The path comes from onMeasure, so drawing relies on a measure pass first. The translate
     * follows the rotate and so moves along the turned axis. For example, with height 100 and
     * degrees 45, the text turns 45° about (50,50) and shifts 25 px in that turned frame.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        //绘制 三角形背景
        canvas.drawPath(path, paint);
        //保存当前状态   旋转后，坐标系也旋转了，所以需要恢复到之前状态。
        canvas.save();
        canvas.rotate(degrees, getWidth() / 2.0f, getHeight() / 2.0f);
        //平移一小段距离
        canvas.translate(0, -getHeight() / 4.0f);
        //绘制文本
        super.onDraw(canvas);
        //恢复状态
        canvas.restore();
    }

    /**
     * 设置旋转角度  刷新界面
     * @param degrees
     */
    public void setDegrees(int degrees){
        // postInvalidate lets this be called from a non-UI thread; setColor uses the same call.
        this.degrees = degrees;
        //刷新
        postInvalidate();
    }

    /**
     * 设置 三角形背景颜色 刷新
     * @param color
     */
    public void setColor(int color){
        this.paint.setColor(color);
        //刷新
        postInvalidate();
    }

    protected RotateTextView() {
        super(null);
    }

    public RotateTextView(Context context) {
        super(context);
    }

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RotateTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
