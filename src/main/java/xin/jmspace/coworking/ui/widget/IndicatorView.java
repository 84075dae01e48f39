/*
 * Draws a centred row of circles sized from the screen density and tracks the page by registering
 * itself as the pager's page-change listener. The count is cached in setViewPager and current is
 * updated in onPageSelected, and each change is followed by invalidate.
 */
package xin.jmspace.coworking.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import cn.lanlarex.www.utils.DensityUtils;

/**
 * Page dots for a ViewPager: one dot per page, the current one drawn dark. setViewPager reads the
 * page count again, so call it after the adapter's data changes.
 */
public class IndicatorView extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int count;
    private int current;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager pager) {
        // Detaches from the previous pager so its page changes no longer move these dots.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        current = pager.getCurrentItem();
        pager.addOnPageChangeListener(this);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Zero or one page draws no dots at all.
        if (count <= 1) {
            return;
        }
        float radius = DensityUtils.dp2px(getContext(), 3);
        float gap = radius * 3;
        // Example: 3 pages with a radius of 6 px give a gap of 18 px and a width of 3*12 + 2*18 =
        // 72 px, and x starts at the centre of the first dot.
        float width = count * radius * 2 + (count - 1) * gap;
        float x = (getWidth() - width) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(x, y, radius, paint);
            x += radius * 2 + gap;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        current = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
