/*
 * Drives a pull-to-stretch header for a RecyclerView inside a CoordinatorLayout. While the list
 * sits at its top and the user pulls down, the header background and its cover grow; on release
 * both animate back, and the release can trigger the adapter's refresh. onStartNestedScroll must
 * run first for each gesture, because it finds the header views in the list's first child and
 * records the heights the later callbacks read. onNestedPreScroll resizes the shared
 * backgroundParams in place, and onStopNestedScroll hands those same params to two reusable
 * animators that restore height, width and margin.
 */
package com.brarevio.sociality.group.widght;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import xin.jmspace.coworking.utils.ScreenUtils;
import cn.lanlarex.www.recyclerview.ABaseLinearLayoutManager;
import cn.lanlarex.www.recyclerview.BaseHeaderFootRecyclerAdapter;
import cn.lanlarex.www.utils.DensityUtils;

import com.brarevio.sociality.R;
import com.nineoldandroids.animation.ValueAnimator;

public class GroupScrollBehavior extends CoordinatorLayout.Behavior<View> {

    private RelativeLayout.LayoutParams backgroundParams;
    private View headerBackground;
    private View headerCover;

    private int collapsedHeight, expandedHeight, halfwayHeight;
    private int originalWidth;

    /**
     * Set on release when the header reached halfwayHeight; the height animator clears it and
     * starts the refresh once the header is back at collapsedHeight.
     */
    boolean pendingRefresh;

    public GroupScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, View child, View target, float velocityX, float velocityY) {
        // Never consumes a fling, so flings go on to the list.
        return false;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        RecyclerView rv = (RecyclerView) child;
        ABaseLinearLayoutManager lm = (ABaseLinearLayoutManager) rv.getLayoutManager();
        // The header views are looked up in the list's first visible child on every gesture; if
        // they come back null, the resize callbacks do nothing.
        headerBackground = rv.getChildAt(0).findViewById(R.id.group_main_header_background);
        headerCover = rv.getChildAt(0).findViewById(R.id.group_main_header_cover);
        if (headerBackground != null) {
            backgroundParams = (RelativeLayout.LayoutParams) headerBackground.getLayoutParams();
        }
        // 如果第一项 header 存在, 并且已经到达 top, 则取得原始参数
        if (headerBackground != null && backgroundParams != null && lm.isScrolledToTop(rv) && rv.getChildAt(0).getTop() == 0) {
            // A MATCH_PARENT width is replaced by the screen width so the later width
            // arithmetic works in pixels.
            backgroundParams.width = backgroundParams.width == ViewGroup.LayoutParams.MATCH_PARENT ? ScreenUtils.getScreenWidth() : backgroundParams.width;
            originalWidth = backgroundParams.width;
            collapsedHeight = backgroundParams.height;
            // Expanded and halfway limits are fixed fractions of the resting height: a 300 px
            // header gives expandedHeight 500 and halfwayHeight 400.
            expandedHeight = collapsedHeight * 5 / 3;
            halfwayHeight = collapsedHeight * 4 / 3;
        }
        // 动画还没结束时不接收新的滑动
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0 && !heightAnimator.isRunning()  // 上下滑动
                && lm.isScrolledToTop(rv);    // 在最上方时
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        if (headerBackground == null || backgroundParams == null) {
            return;
        }
        // Pulling down gives a negative dy, and the header grows by half the finger travel, so dy
        // -20 turns a height of 300 into 310; the result never drops below collapsedHeight.
        int height = Math.max(backgroundParams.height - dy / 2, collapsedHeight);
        // A height beyond expandedHeight leaves the header at its last size; consumed is never
        // filled, so the list still receives the whole dy.
        if (height > expandedHeight || height <= collapsedHeight) {     // 不必缩放
            return;
        }
        backgroundParams.height = height;
        // Width moves by the full dy and is held between originalWidth and the screen width, so it
        // only widens when the original is narrower than the screen: original 900, screen 1080 and
        // dy -30 give 930.
        backgroundParams.width = Math.max(originalWidth, Math.min(backgroundParams.width - dy, ScreenUtils.getScreenWidth()));
        // A negative margin of half the extra width keeps the image centred, e.g. -15 for width
        // 930 over 900.
        backgroundParams.leftMargin = (originalWidth - backgroundParams.width) / 2;
        headerBackground.setLayoutParams(backgroundParams);
        if (headerCover != null) {
            RelativeLayout.LayoutParams coverParams = (RelativeLayout.LayoutParams) headerCover.getLayoutParams();
            // The cover starts from 103 dp and follows the background's height ratio, so at 400 px
            // over a 300 px collapsed height it becomes 103 dp times 4/3.
            coverParams.height = DensityUtils.dp2px(headerCover.getContext(), 103) * backgroundParams.height / collapsedHeight;
            coverParams.width = backgroundParams.width;
            coverParams.leftMargin = backgroundParams.leftMargin;
            headerCover.setLayoutParams(coverParams);
        }
    }

    /**
     * Created once and reused for every release; while the height animator runs,
     * onStartNestedScroll refuses new gestures.
     */
    private ValueAnimator heightAnimator = new ValueAnimator();
    private ValueAnimator marginAnimator = new ValueAnimator();

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target) {
        super.onStopNestedScroll(coordinatorLayout, child, target);
        RelativeLayout.LayoutParams coverParams = headerCover == null ? null : (RelativeLayout.LayoutParams) headerCover.getLayoutParams();
        if (headerBackground != null && backgroundParams != null && backgroundParams.height != collapsedHeight &&
                !heightAnimator.isRunning()) {
            final BaseHeaderFootRecyclerAdapter adapter = (BaseHeaderFootRecyclerAdapter) ((RecyclerView) child).getAdapter();
            pendingRefresh = backgroundParams.height >= halfwayHeight && !adapter.refreshing;
            heightAnimator.setObjectValues(new Object[]{backgroundParams.height, collapsedHeight});
            final RelativeLayout.LayoutParams finalCoverParams = coverParams;
            final int startWidth = backgroundParams.width;
            // Listeners left from earlier releases are removed so updates do not pile up.
            heightAnimator.removeAllUpdateListeners();
            heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (headerBackground != null) {
                        backgroundParams.height = (Integer) animation.getAnimatedValue();
                        // Width returns linearly from its release value to originalWidth as the
                        // fraction goes from 0 to 1.
                        backgroundParams.width = (int) (originalWidth + (startWidth - originalWidth) * (1 - animation.getAnimatedFraction()));
                        headerBackground.setLayoutParams(backgroundParams);
                    }
                    if (headerCover != null) {
                        finalCoverParams.height = DensityUtils.dp2px(headerCover.getContext(), 103) * backgroundParams.height / collapsedHeight;
                        finalCoverParams.width = backgroundParams.width;
                        headerCover.setLayoutParams(finalCoverParams);
                    }
                    // released past the halfway height: trigger a refresh once collapsed
                    if (pendingRefresh && backgroundParams.height == collapsedHeight) {
                        // Cleared before the call so the refresh fires at most once per release.
                        pendingRefresh = false;
                        // While the adapter stays marked as refreshing, later releases leave
                        // pendingRefresh false.
                        adapter.refreshing = true;
                        adapter.refreshListener.onRefresh();
                    }
                }
            });
            heightAnimator.setDuration(300);
            heightAnimator.start();
            // The margin runs back to 0 over the same 300 ms, in parallel with the height, which
            // is the centred margin of an unwidened header.
            marginAnimator.setObjectValues(new Object[]{backgroundParams.leftMargin, 0});
            final RelativeLayout.LayoutParams finalCoverParams1 = coverParams;
            marginAnimator.removeAllUpdateListeners();
            marginAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    backgroundParams.leftMargin = (Integer) animation.getAnimatedValue();
                    if (headerBackground != null) {
                        headerBackground.setLayoutParams(backgroundParams);
                    }
                    if (headerCover != null) {
                        finalCoverParams1.leftMargin = backgroundParams.leftMargin;
                        headerCover.setLayoutParams(finalCoverParams1);
                    }
                }
            });
            marginAnimator.setDuration(300);
            marginAnimator.start();
        }
    }
}
