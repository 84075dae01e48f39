/*
 * Draws a vertical wheel of strings. The selected item sits at the centre and every other item is
 * drawn above or below it, spaced by 2.8 text sizes and faded by distance. Dragging changes
 * scrollOffset, and adjustOffset turns any shift past half a row into a one-step change of
 * selection: style 0 rotates the list, style 1 moves selectedIndex within bounds. On release, a
 * fast gesture runs flingAnimator, which feeds per-frame deltas through the same adjustOffset
 * path. A slow gesture or a cancel runs scrollAnimator instead, which eases scrollOffset back to
 * 0. Items appear only after onMeasure has run and setData has supplied data.
 */
package xin.jmspace.coworking.ui.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;

import cn.lanlarex.www.utils.DensityUtils;

/**
 * 循环选择器
 */
public class UWRecyclePickerView extends View {

    //数据集合
    private ArrayList<String> items;

    //选定项下标
    private int selectedIndex;

    /**
     * One Paint serves both the items and the separator lines. Each draw step sets size, alpha or
     * colour before use.
     */
    private Paint paint;

    //动画执行时长
    private long animDuration;

    private VelocityTracker velocityTracker;

    /**
     * Fling velocity bounds in px per second, scaled from the system values in the constructor.
     */
    private int maxVelocity, minVelocity;
    /**
     * The pointer whose velocity handleRelease reads; it is recorded at ACTION_DOWN.
     */
    private int pointerId;

    //最大文字大小 最小文字大小
    private float textSizeMax, textSizeMin;

    //字体透明度 最大值 最小值
    private float alphaMax = 0xff, alphaMin = 0x44;

    /**
     * Vertical shift in px applied to every drawn item; positive moves items down. adjustOffset
     * pulls it back toward 0 by one row whenever it passes half a row.
     */
    public float scrollOffset;

    //触摸时 滑动的Y 触摸的Y
    private float lastTouchY, downY;

    private ValueAnimator flingAnimator;

    private ValueAnimator scrollAnimator;

    /**
     * The animated value from the previous fling frame, so that each frame adds only the change
     * since then.
     */
    private float lastOffset;

    //控件高度 宽度
    private int viewHeight, viewWidth;

    /**
     * Set by onMeasure. Until then onDraw skips the items and draws only the separator lines.
     */
    private boolean measured;

    //实际开始选中的项目
    private int startSelected;

    //选项样式: 0 选项循环(默认), 1 到底部或顶部不再跳转
    private int style = 0;

    private OnSelectListener listener;

    public interface OnSelectListener {
    }


    public UWRecyclePickerView(Context context) {
        this(context, null);
    }

    public UWRecyclePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initMember();

        initPaint();

        //默认执行时长 300
        animDuration = 300;

        //获得监听的相对像素距离
        ViewConfiguration configuration = ViewConfiguration.get(context);
        maxVelocity = configuration.getScaledMaximumFlingVelocity();
        // Compound assignment truncates back to int: e.g. a maximum of 8000 becomes 5333, and a
        // minimum of 50 becomes 75.
        maxVelocity /= 1.5;
        minVelocity = configuration.getScaledMinimumFlingVelocity();
        minVelocity *= 1.5;

    }

    private void initMember() {
        flingAnimator = ValueAnimator.ofInt(0, 0);
        scrollAnimator = ValueAnimator.ofInt(0, 0);
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }


    /**
     * An index into the list's current order. Style 0 rotates that order, so after scrolling the
     * same index shows a different string.
     */
    public int getmCurrentSelected() {
        return selectedIndex;
    }

    /**
     * There is no range check. drawItems draws nothing while the index is at or beyond the item
     * count.
     */
    public void setmCurrentSelected(int mCurrentSelected) {
        this.selectedIndex = mCurrentSelected;
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();

        //最大、最小字体尺寸 16
        textSizeMax = DensityUtils.dp2px(getContext(), 16);
        // Max and min are equal, so scaling never changes the text size and only alpha varies with
        // distance. Every row spacing here is textSizeMin * 2.8, e.g. 48 px text gives 134.4 px
        // rows.
        textSizeMin = textSizeMax;

        //测量完成后 onDraw() 才绘制文字
        measured = true;

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (measured) {
            drawItems(canvas);
        }
        //选中框的上下分隔线
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        paint.setColor(getResources().getColor(android.R.color.darker_gray));

        // Each separator sits half a text height plus a quarter row (0.7 × textSizeMin) from the
        // centre, is 2 px thick, and is inset 20 px from each side.
        int startY = (int) (getHeight() / 2 + (fmi.bottom - fmi.top) / 2 + textSizeMin * 2.8f / 4);
        canvas.drawRect(20, startY, getWidth() - 20, startY + 2, paint);
        int startY1 = (int) (getHeight() / 2 - (fmi.bottom - fmi.top) / 2 - textSizeMin * 2.8f / 4);
        canvas.drawRect(20, startY1, getWidth() - 20, startY1 + 2, paint);


    }

    /**
     * 绘制当前项及其上下各项
     *
     * @param canvas
     */
    private void drawItems(Canvas canvas) {
        //根据控件高度 和偏移 计算当前项文字大小 偏移越大 scale越小 最小为0
        float scale = computeScale(viewHeight / 4.0f, scrollOffset);

        //进行文字缩放
        float size = (textSizeMax - textSizeMin) * scale + textSizeMin;

        paint.setTextSize(size);

        //文字x中心
        float x = (float) (viewWidth / 2.0);

        // y 当前项中心点
        float y = (float) (viewHeight / 2.0 + scrollOffset);

        // Subtracting the midpoint of fmi.top and fmi.bottom from y puts the text's vertical
        // centre on y.
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        //文字基准线
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));

        //数据集合为空 越界
        if (items == null || items.isEmpty() || selectedIndex >= items.size()) {
            // The paint size is already set above, but nothing is drawn for a null or empty list
            // or an index past the end.
            return;
        }

        //字体颜色
        paint.setColor(0xff000000);
        //字体透明度
        paint.setAlpha((int) ((alphaMax - alphaMin) * scale + alphaMin));

        //省略号文字
        String text = ellipsize(items.get(selectedIndex), viewWidth, paint);

        canvas.drawText(text, x, baseline, paint);

        //绘制上方文字
        for (int i = 1; selectedIndex - i >= 0; i++) {
            // Every item is drawn, not just the neighbours. Items farther than viewHeight / 4 from
            // the centre get scale 0 and the minimum alpha 0x44.
            drawItem(canvas, i, -1);
        }
        //绘制下方文字
        for (int i = 1; selectedIndex + i < items.size(); i++) {
            drawItem(canvas, i, 1);
        }
    }


    /**
     * @param canvas
     * @param position          上下偏移的序列号
     * @param rawOffsetMultiple 偏移方向 -1 向上 1 向下
     */
    private void drawItem(Canvas canvas, int position, int rawOffsetMultiple) {
        float selectedOffset = textSizeMin * 2.8f;
        // Item selectedIndex + direction × position lands at centre + direction × position ×
        // spacing + scrollOffset. rawOffset is that distance before the sign is applied, and it
        // drives the fade.
        float rawOffset = position * selectedOffset + rawOffsetMultiple * scrollOffset;
        float scale = computeScale(viewHeight / 4.0f, rawOffset);
        float size = (textSizeMax - textSizeMin) * scale + textSizeMin;
        paint.setTextSize(size);
        paint.setAlpha((int) ((alphaMax - alphaMin) * scale + alphaMin));

        float offset = rawOffsetMultiple * rawOffset;

        float x = (float) (viewWidth / 2.0);
        float y = (float) (viewHeight / 2.0 + offset);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));

        String text = ellipsize(items.get(selectedIndex + rawOffsetMultiple * position), viewWidth, paint);
        canvas.drawText(text, x, baseline, paint);

    }

    /**
     * Style 0 moves the first string to the end while selectedIndex stays put, so the next string
     * slides into the selection: [A,B,C,D,E] at index 2 shows D instead of C. The list from
     * setData is stored, not copied, so the caller's list is reordered.
     */
    private void moveToNext() {
        if (style == 0) {
            if (!items.isEmpty()) {
                String temp;
                temp = items.get(0);
                items.remove(0);
                items.add(temp);
            }
        } else {
            // In style 1 the fling callback sets selectedIndex itself, so no step is taken here
            // while flingAnimator.isRunning() holds.
            if (!flingAnimator.isRunning()) {
                selectedIndex = Math.min(selectedIndex + 1, items.size() - 1);
            }
        }
    }

    /**
     * Mirror of moveToNext. Style 0 moves the last string to the front, so the previous string
     * slides in. Style 1 steps the index down, stopping at 0.
     */
    private void moveToPrevious() {
        if (style == 0) {
            if (!items.isEmpty()) {
                String temp;
                temp = items.get(items.size() - 1);
                items.remove(items.size() - 1);
                items.add(0, temp);
            }
        } else {
            if (!flingAnimator.isRunning()) {
                selectedIndex = Math.max(selectedIndex - 1, 0);
            }
        }
    }


    /**
     * @param area   屏幕大小区域的 1/4.0
     * @param offset 滚动偏移
     * @return 缩放比例 最小为0
     */
    private float computeScale(float area, float offset) {
        // Scale falls off with the square of the distance. With viewHeight 400 the area is 100: an
        // offset of 50 gives 0.75 and alpha 0x44 + 187 × 0.75 ≈ 208, and offsets of 100 or more
        // give 0.
        float scale = (float) (1 - Math.pow(offset / area, 2));
        return scale < 0 ? 0.0f : scale;
    }


    /**
     * 设置选择监听
     *
     * @param listener
     */
    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }


    public int getRecyclerStype() {
        return style;
    }

    /**
     * Only 0 rotates the list in moveToNext and moveToPrevious; any other value steps the index
     * instead. adjustOffset's end clamping and the fling's index update, however, check for
     * exactly 1.
     */
    public void setRecyclerStype(int style) {
        this.style = style;
    }

    /**
     * 数据资源
     *
     * @param items
     */
    public void setData(ArrayList<String> items) {
        // Resets the selection to 0 but leaves scrollOffset and any running animation unchanged.
        this.items = items;
        selectedIndex = 0;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        trackVelocity(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                lastTouchY = event.getY();
                pointerId = event.getPointerId(0);
                break;
            case MotionEvent.ACTION_MOVE:
                handleMove(event);
                break;
            case MotionEvent.ACTION_UP:
                handleRelease(event);
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture eases back to offset 0 without changing the selection.
                animateToOffset((int) scrollOffset, 0);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * 触摸滑动事件处理
     *
     * @param event
     */
    private void handleMove(MotionEvent event) {
        // Movement is ignored while scrollAnimator or flingAnimator reports isRunning(), so a drag cannot
        // fight an animation.
        if (scrollAnimator.isRunning() || flingAnimator.isRunning()) {
            return;
        }
        //计算当前速度
        velocityTracker.computeCurrentVelocity(1000, maxVelocity);

        // Velocity is computed only on moves that get past the animation check, in px per second
        // capped at maxVelocity. handleRelease therefore reads the value from the last accepted
        // move.
        scrollOffset += event.getY() - lastTouchY;
        adjustOffset();

        lastTouchY = event.getY();

        postInvalidate();
    }


    private void adjustOffset() {
        //如果是static 当前项在顶部、底部情况下特殊处理
        if (style == 1) {
            if (selectedIndex == 0) {
                // 最顶部 不能向下移动
                scrollOffset = Math.min(scrollOffset, 0);
            } else if (selectedIndex == items.size() - 1) {
                //不能向上移动
                scrollOffset = Math.max(scrollOffset, 0);
            }
        }

        //如果向上或向下的偏移量超过了项高度的一半 就需要替换元素并且调整偏移量
        if (scrollOffset > textSizeMin * 2.8f / 2) {
            // Example with a 134.4 px row: an offset of 70 passes 67.2, so the selection steps
            // back and the offset becomes −64.4, leaving the items where they were on screen. At
            // most one step happens per call.
            moveToPrevious();
            scrollOffset -= textSizeMin * 2.8f;
        } else if (scrollOffset < -textSizeMin * 2.8f / 2) {
            moveToNext();
            scrollOffset += textSizeMin * 2.8f;
        }
    }

    /**
     * 触摸结束 速度大于{@link #minVelocity}时进行平滑滚动
     *
     * @param event
     */
    private void handleRelease(MotionEvent event) {
        //滑动速度
        float velocityY = velocityTracker.getYVelocity(pointerId);

        float realVelocity = 0;
        // Speeds below minVelocity count as 0. Faster speeds are capped at 600 px/s.
        if (Math.abs(velocityY) < minVelocity) {
            realVelocity = 0;
        } else {
            realVelocity = Math.min(Math.abs(velocityY), 600);
        }

        //如果触摸速度大于警界值 进行平滑
        if (realVelocity > minVelocity) {
            // lastOffset starts at the current offset, so the fling's first frame adds only the
            // fraction lost by the int cast.
            lastOffset = scrollOffset;

            // Example with a 134.4 px row: speed 600 and scrollOffset 20 give a distance of 620,
            // which is 4 whole rows and a target of 537 px. The target is negated when the finger
            // ended above where it went down.
            int distance = (int) (realVelocity + scrollOffset);

            int offset = (int) (distance / (textSizeMin * 2.8f));

            int targetOffset = (int) (offset * (textSizeMin * 2.8f));

            if (lastTouchY - downY < 0) {
                //向上移动
                targetOffset = -targetOffset;
            }
            animateFling((int) scrollOffset, targetOffset);
        } else {
            animateToOffset((int) scrollOffset, 0);
        }
    }

    /**
     * A call made while scrollAnimator runs is dropped. Otherwise scrollOffset is driven from from
     * to to over animDuration, truncated to whole px each frame.
     */
    private void animateToOffset(int from, int to) {
        if (scrollAnimator.isRunning())
            return;
        scrollAnimator.setDuration(animDuration);
        scrollAnimator.setObjectValues(new Object[]{from, to});
        scrollAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        scrollAnimator.removeAllUpdateListeners();
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollOffset = (int) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        scrollAnimator.start();
    }

    /**
     * 从from 到 to 的移动动画
     *
     * @param from
     * @param to
     */
    private void animateFling(int from, int to) {
        if (flingAnimator.isRunning())
            return;
        // startSelected fixes the index from which the style 1 update counts whole rows.
        startSelected = selectedIndex;
        flingAnimator.setDuration(animDuration);
        flingAnimator.setObjectValues(new Object[]{from, to});
        flingAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        //移动补间动画
        flingAnimator.removeAllUpdateListeners();
        flingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Adding only the change since the last frame keeps the row shifts that
                // adjustOffset makes to scrollOffset, instead of overwriting them.
                scrollOffset += (int) animation.getAnimatedValue() - lastOffset;
                //scrollOffset 大于有效区间  重置
                adjustOffset();
                lastOffset = (int) animation.getAnimatedValue();
                if (style == 1) {
                    // Style 1 derives the index from the total rows travelled. With a 134.4 px
                    // row, an animated value of 300 is 2 rows down, so startSelected 5 becomes 3,
                    // then the result is clamped to the list.
                    int offset = (int) (lastOffset / (textSizeMin * 2.8f));
                    selectedIndex = Math.min(startSelected - offset, items.size() - 1);
                    selectedIndex = Math.max(selectedIndex, 0);
                }
                postInvalidate();
            }
        });
        flingAnimator.start();
    }


    /**
     * 绑定触屏事件跟踪器
     *
     * @param event
     */
    private void trackVelocity(MotionEvent event) {
        // One tracker is obtained lazily and reused across gestures.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    /**
     * 设置选中项
     *
     * @param selected
     */
    public void setSelected(int selected) {
        selectedIndex = selected;
        // In style 0 moves the chosen item to the middle index, items.size() / 2, and requires setData first.
        // Example: 10 items with selected 2 give distance 3. Style 0 rotates three times and
        // selectedIndex ends at 5, where the old item 2 now sits.
        int distance = this.items.size() / 2 - selectedIndex;
        // Only style 0 changes anything in these loops. In style 1, selectedIndex stays at the
        // given index, with no range check.
        if (distance < 0) {
            for (int i = 0; i < -distance; i++) {
                if (style == 0) {
                    moveToNext();
                    selectedIndex--;
                }
            }
        } else if (distance > 0) {
            for (int i = 0; i < distance; i++) {
                if (style == 0) {
                    moveToPrevious();
                    selectedIndex++;
                }
            }
        }
        invalidate();
    }

    /**
     * 获得最大宽度的文本
     *
     * @param text        当前文字
     * @param maxWidth    最大宽度
     * @param paintParams paint
     * @return 超出宽度时截断并加省略号的文字
     */
    private String ellipsize(String text, float maxWidth, Paint paintParams) {
        // A null text comes back unchanged. Text wider than maxWidth minus 20 dp loses one
        // character at a time until its prefix measures under that limit, and then gets an
        // ellipsis appended.
        if (text != null) {
            int len = text.length();
            float w = paintParams.measureText(text);

            float minWidth = maxWidth - DensityUtils.dp2px(getContext(), 20);

            //如果宽度小于最大宽度 直接显示 文字
            if (w <= minWidth) {
                return text;
            }

            while (w > minWidth) {
                len--;
                if (paintParams.measureText(text, 0, len) < minWidth) {
                    return text.substring(0, len) + "…";
                }
                text = text.substring(0, len);
                w = paintParams.measureText(text);
            }
        }
        return text;

    }

}
