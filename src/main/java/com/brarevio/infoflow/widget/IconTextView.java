/*
 * Draws one text layout followed by a row of bitmap icons that start right after the text, and
 * sizes itself to fit both. onMeasure takes the text's one-line width plus the icon widths and
 * paddings for its width. It then builds a StaticLayout in the space left beside the icons to get
 * its height. onDraw rebuilds the layout from the stored measured width, draws it, and draws the
 * icons from the layout's right edge. Icons live in a LinkedHashMap, so they draw in the order
 * their keys were first put, and a null bitmap keeps its slot but is skipped everywhere.
 */
package com.brarevio.infoflow.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.lanlarex.www.utils.DensityUtils;

import java.util.LinkedHashMap;
import java.util.Set;

public class IconTextView extends TextView {

    private StaticLayout layout;
    /**
     * Keyed by a caller-chosen id; putting an existing key replaces its bitmap but keeps its
     * position, so draw order is fixed by each key's first put.
     */
    private LinkedHashMap<Integer, Bitmap> icons;
    private IconGravity iconGravity = IconGravity.CENTER;
    private Paint paint;
    /**
     * Gap in pixels placed before every non-null icon, including the first one; starts at 5dp.
     */
    private int iconPadding;
    /**
     * Cached by onMeasure because drawText lays the text out again with this width.
     */
    private int measuredWidth;
    private int measuredHeight;
    /**
     * Kept here as well as in TextView because buildLayout does its own truncation; the default 0
     * means buildLayout never truncates.
     */
    private int maxLines;

    public IconTextView(Context context) {
        this(context, null);
    }

    public IconTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        initPaint();
        setEllipsize(TextUtils.TruncateAt.END);
        iconPadding = DensityUtils.dp2px(getContext(), 5.0F);
        icons = new LinkedHashMap<>();
    }

    private void initPaint() {
        paint = new Paint();
    }

    private Bitmap loadBitmap(int res) {
        return BitmapFactory.decodeResource(getResources(), res);
    }

    public void setIconGravity(IconGravity iconGravity) {
        this.iconGravity = iconGravity;
    }

    @Override
    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        super.setMaxLines(maxLines);
    }

    /**
     * Replaces the bitmap in slot id. It redraws unless both the new and old bitmaps are null,
     * since then nothing visible changed. Only invalidate() is called, so sizes change at the next
     * layout pass.
     */
    public void putIcon(int id, int res) {
        if (icons == null) {
            icons = new LinkedHashMap<>();
        }
        Bitmap icon = loadBitmap(res);
        Bitmap oldIcon = icons.put(id, icon);
        if (icon == null && oldIcon == null) {
            return;
        }
        invalidate();
    }

    /**
     * Converts dp to pixels; it neither invalidates nor requests layout.
     */
    public void setIconPadding(float iconPadding) {
        this.iconPadding = DensityUtils.dp2px(getContext(), iconPadding);
    }

    /**
     * Sums width plus iconPadding for each non-null icon, e.g. icons 20px and 16px with padding 5
     * give 25 + 21 = 46.
     */
    private int getIconWidth() {
        int width = 0;
        Set<Integer> keySet = icons.keySet();
        for (int id : keySet) {
            Bitmap icon = icons.get(id);
            if (icon == null) {
                continue;
            }
            width += (icon.getWidth() + iconPadding);
        }
        return width;
    }

    /**
     * Height of the tallest non-null icon, or 0 when there are none.
     */
    private int getIconHeight() {
        int height = 0;
        Set<Integer> keySet = icons.keySet();
        for (int id : keySet) {
            Bitmap icon = icons.get(id);
            if (icon == null) {
                continue;
            }
            height = Math.max(icon.getHeight(), height);
        }
        return height;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = measureWidth(widthMeasureSpec);
        measuredHeight = measureHeight(heightMeasureSpec, measuredWidth);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * Natural width is icons + one-line text + horizontal padding. For example, text 100px, icons
     * 46px and padding 10+10 give 166. AT_MOST 150 yields 150, EXACTLY uses the spec size, and
     * UNSPECIFIED keeps 166.
     */
    private int measureWidth(int widthMeasureSpec) {
        TextPaint textPaint = getPaint();
        String text = getText().toString();
        int result;
        int size = (int) (getIconWidth() + textPaint.measureText(text) + getPaddingLeft() + getPaddingRight());
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        if (widthMode == MeasureSpec.AT_MOST) {
            result = Math.min(size, widthSize);
        } else if (widthMode == MeasureSpec.EXACTLY) {
            result = widthSize;
        } else {
            result = size;
        }
        return result;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private int measureHeight(int heightMeasureSpec, int width) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int layoutHeight = layoutHeight(width);
        int result;
        if (heightMode == MeasureSpec.AT_MOST) {
            result = Math.min(layoutHeight, heightSize);
        } else if (heightMode == MeasureSpec.EXACTLY) {
            result = heightSize;
        } else {
            result = layoutHeight;
        }
        return result;
    }

    /**
     * Leaves the measurement layout in the layout field as a side effect. Returns the taller of
     * the icons and the laid-out text.
     */
    private int layoutHeight(int width) {
        buildLayout(width);
        return Math.max(getIconHeight(), layout.getHeight());
    }

    // Lays the text out in the width left beside the icons, ellipsized after maxLines lines.
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void buildLayout(int width) {
        String text = getText().toString();
        // Width is the smaller of the space left beside the icons and the one-line text width,
        // and 0 when the icons and padding take more than the whole width.
        // Short text therefore gets a layout exactly its own width, and drawIcons places the icons
        // right after the text.
        layout = new StaticLayout(text, getPaint(),
                Math.max(0, (int) Math.min(width - getIconWidth() - getPaddingLeft() - getPaddingRight(), getPaint().measureText(text))), Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), true);
        // Cuts the text to the first maxLines lines. Ellipsizing it to one pixel less than its own
        // single-line width makes TextUtils always shorten it and append an ellipsis. The text is
        // then laid out again; e.g. maxLines 1 and text wrapping to 3 lines leaves the first line
        // ending in an ellipsis.
        if (maxLines > 0 && maxLines < layout.getLineCount()) {
            String substring = text.substring(0, layout.getLineStart(maxLines));
            String ellipsize = (String) TextUtils.ellipsize(substring, getPaint(), getPaint().measureText(substring) - 1, TextUtils.TruncateAt.END);
            layout = new StaticLayout(ellipsize, getPaint(), Math.max(0, (int) Math.min(width - getIconWidth() - getPaddingLeft() - getPaddingRight(), getPaint().measureText(ellipsize))), Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), true);
        }
    }

    /**
     * super.onDraw is not called, so this replaces TextView's own text drawing; text must come
     * first because drawIcons reads the width of the layout it builds.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        drawText(canvas);
        drawIcons(canvas);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void drawText(Canvas canvas) {
        // Built again here because the layout field holds whatever the last measure pass produced.
        buildLayout(measuredWidth);
        canvas.save();
        canvas.translate(0, getTextY());
        layout.draw(canvas);
        canvas.restore();
    }

    /**
     * Centers the text vertically only when the measured height equals the icon height, that is
     * when the icons set the height. For example, height 40, layout 30 and no padding give y = 5;
     * otherwise the text sits at the top padding.
     */
    private float getTextY() {
        int height = getMeasuredHeight();
        if (height == getIconHeight()) {
            return (height - layout.getHeight() - getPaddingBottom() - getPaddingTop()) / 2 + getPaddingTop();
        }
        return getPaddingTop();
    }

    private void drawIcons(Canvas canvas) {
        // Because short text gets a layout exactly its own width, the first icon lands iconPadding
        // after the last character.
        int offX = layout.getWidth() + getPaddingLeft();
        Set<Integer> keySet = icons.keySet();
        for (Integer key : keySet) {
            Bitmap icon = icons.get(key);
            if (icon == null) {
                continue;
            }
            offX += iconPadding;
            canvas.drawBitmap(icon, offX, getIconY(icon), paint);
            offX += icon.getWidth();
        }

    }

    /**
     * For CENTER, height 40, icon 20 and padding 4/4 give (40 - 20 - 8) / 2 + 4 = 10; BOTTOM gives
     * 40 - 20 - 4 = 16.
     */
    private int getIconY(Bitmap icon) {
        int height = getMeasuredHeight();
        int y;
        switch (iconGravity) {
            case TOP:
                y = getPaddingTop();
                break;
            case CENTER:
                y = (height - icon.getHeight() - getPaddingTop() - getPaddingBottom()) / 2 + getPaddingTop();
                break;
            case BOTTOM:
                y = height - icon.getHeight() - getPaddingBottom();
                break;
            default:
                y = getPaddingTop();
                break;
        }
        return y;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Vertical placement applied to every icon by getIconY.
     */
    public enum IconGravity {
        TOP,
        CENTER,
        BOTTOM
    }
}
