/*
 * ViewGroup that places visible children left to right and starts a new line when the next one
 * would pass the width. splitLines is the single rule for lines, used by onMeasure for the size
 * and by onLayout for the positions, so both agree. Each line is shifted by the free space for the
 * horizontal gravity, and children beyond maxLines are laid out with no size. Every child carries
 * MarginLayoutParams, which the width and height helpers cast to.
 */
package cn.lanlarex.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its children out left to right and wraps them onto new lines. Each line is aligned by the
 * horizontal part of the gravity (left by default); children past the max line count are hidden.
 */
public class FlowLayout extends ViewGroup {

    /**
     * START resolves to left or right by layout direction in onLayout.
     */
    private int gravity = Gravity.START;
    /**
     * No line limit.
     */
    private int maxLines = Integer.MAX_VALUE;
    /** Gaps in px between the children of a line and between lines (set by UWFlowLayout). */
    int itemSpacing;
    int lineSpacing;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setGravity(int gravity) {
        if (this.gravity != gravity) {
            this.gravity = gravity;
            requestLayout();
        }
    }

    /**
     * Values below 1 mean no limit.
     */
    public void setMaxLines(int maxLines) {
        // 0 or a negative value gives no limit; 3 keeps 3 lines.
        int lines = maxLines < 1 ? Integer.MAX_VALUE : maxLines;
        if (this.maxLines != lines) {
            this.maxLines = lines;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Unspecified width gives no wrapping, so all children share one line unless limited.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // Children are measured against the full spec, before being split into lines.
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            }
        }

        int usedWidth = 0;
        int usedHeight = 0;
        // Width is the widest line, height the sum of line heights.
        List<List<View>> lines = splitLines(maxLineWidth);
        for (List<View> line : lines) {
            usedWidth = Math.max(usedWidth, lineWidth(line));
            usedHeight += lineHeight(line);
        }
        if (lines.size() > 1) {
            // Gaps go only between lines: 3 lines add 2 * lineSpacing.
            usedHeight += lineSpacing * (lines.size() - 1);
        }
        int width = usedWidth + getPaddingLeft() + getPaddingRight();
        int height = usedHeight + getPaddingTop() + getPaddingBottom();
        // resolveSize lets an exact or at-most spec from the parent override the content size.
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The line width comes from the final bounds, so it may differ from what onMeasure used.
        int maxLineWidth = r - l - getPaddingLeft() - getPaddingRight();
        List<List<View>> lines = splitLines(maxLineWidth);
        // Resolves START/END to LEFT/RIGHT so the checks below see absolute values.
        int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        int top = getPaddingTop();
        for (List<View> line : lines) {
            int left = getPaddingLeft();
            // Space left on this line, shared out by gravity; left gravity puts none of it before
            // the children.
            int free = maxLineWidth - lineWidth(line);
            if (horizontal == Gravity.CENTER_HORIZONTAL) {
                left += free / 2;
            } else if (horizontal == Gravity.RIGHT) {
                left += free;
            }
            for (View child : line) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int childLeft = left + lp.leftMargin;
                int childTop = top + lp.topMargin;
                child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(),
                        childTop + child.getMeasuredHeight());
                // The next child starts after this one's right margin and itemSpacing.
                left = childLeft + child.getMeasuredWidth() + lp.rightMargin + itemSpacing;
            }
            // Each line is as tall as its tallest child with margins.
            top += lineHeight(line) + lineSpacing;
        }
        // Children that did not fit into maxLines lines are laid out empty.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && !contains(lines, child)) {
                // A zero-size layout keeps these children out of sight while they stay VISIBLE.
                child.layout(0, 0, 0, 0);
            }
        }
    }

    /**
     * The visible children split into lines no wider than maxLineWidth, at most maxLines of them.
     */
    private List<List<View>> splitLines(int maxLineWidth) {
        // The first visible child always opens a line, even one wider than maxLineWidth, which
        // then sits alone.
        List<List<View>> lines = new ArrayList<>();
        List<View> line = null;
        int lineWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = outerWidth(child);
            // No gap before the first child of a line.
            int gap = line == null || line.isEmpty() ? 0 : itemSpacing;
            // Wrap when the child would pass the width: with 300 px and itemSpacing 10, widths
            // 100, 100, 100 give 210 on the first line, and the third (320) starts a second line.
            if (line == null || (!line.isEmpty() && lineWidth + gap + childWidth > maxLineWidth)) {
                // Stops once maxLines lines exist; the rest of the children are left out of every
                // line.
                if (lines.size() == maxLines) {
                    break;
                }
                line = new ArrayList<>();
                lines.add(line);
                lineWidth = 0;
                gap = 0;
            }
            line.add(child);
            lineWidth += gap + childWidth;
        }
        return lines;
    }

    private static boolean contains(List<List<View>> lines, View child) {
        for (List<View> line : lines) {
            if (line.contains(child)) {
                return true;
            }
        }
        return false;
    }

    private int lineWidth(List<View> line) {
        int width = 0;
        for (View child : line) {
            width += outerWidth(child);
        }
        // Spacing counts between children only, so 100 + 100 with spacing 10 gives 210.
        return line.isEmpty() ? 0 : width + itemSpacing * (line.size() - 1);
    }

    private static int lineHeight(List<View> line) {
        int height = 0;
        for (View child : line) {
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // Margins are included, as in outerWidth.
            height = Math.max(height, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        return height;
    }

    private static int outerWidth(View child) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        return child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Keeps the MarginLayoutParams casts in this class from failing.
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Keeps margins when they exist; plain params get zero margins.
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }
}
