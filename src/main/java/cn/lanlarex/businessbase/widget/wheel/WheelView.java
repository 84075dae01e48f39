/*
 * Scrolling picker that shows three rows of itemHeight each, the middle one being the selection.
 * Rows are TextViews in a vertical LinearLayout, padded with OFFSET blank rows at both ends, so
 * scrolling to row n * itemHeight puts item n in the middle. When a touch ends, settleCheck polls
 * until the scroll stops, snaps to the nearest row and reports it. Reported indexes are child
 * indexes, that is item position + OFFSET.
 */
package cn.lanlarex.businessbase.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of strings: three rows show, the middle one is the selection, and a scroll
 * settles on a whole row. The wheel has OFFSET blank rows above the first and below the last
 * item, and the index it reports counts them: item 0 is reported as OFFSET.
 */
public class WheelView extends ScrollView {

    /**
     * Blank rows above the first item and below the last; with 1, the first item sits in the
     * middle at scroll 0.
     */
    public static final int OFFSET = 1;
    private static final int ITEM_HEIGHT_DP = 40;
    private static final int SELECTED_COLOR = 0xFF333333;
    private static final int NORMAL_COLOR = 0xFFBBBBBB;

    private final LinearLayout container;
    /**
     * Row height in pixels (40 dp).
     */
    private final int itemHeight;
    private List<String> items = new ArrayList<>();
    /**
     * Child index of the highlighted row, blank rows included.
     */
    private int selectedIndex = OFFSET;
    private OnWheelViewListener listener;
    /**
     * Scroll position at the last poll, compared to see whether a fling has stopped.
     */
    private int lastScrollY;

    private final Runnable settleCheck = new Runnable() {
        @Override
        public void run() {
            // Still moving: poll again in 50 ms.
            if (getScrollY() != lastScrollY) {
                lastScrollY = getScrollY();
                postDelayed(this, 50);
                return;
            }
            // Nearest whole row: with itemHeight 120 and scrollY 190, 190 / 120 = 1.58 rounds to
            // item 2.
            int row = Math.round(getScrollY() / (float) itemHeight);
            // Keeps the row within the items; with an empty list the bounds give 0.
            row = Math.max(0, Math.min(row, items.size() - 1));
            // Snaps so that the chosen item sits exactly in the middle row.
            smoothScrollTo(0, row * itemHeight);
            if (!items.isEmpty()) {
                select(row);
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ITEM_HEIGHT_DP,
                context.getResources().getDisplayMetrics());
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is always exactly 2 * OFFSET + 1 rows, whatever the parent asks.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(itemHeight * (OFFSET * 2 + 1), MeasureSpec.EXACTLY));
    }

    /** Shows the list with its first item selected and reports that selection. */
    public void setItems(List<String> list) {
        // A null list is treated as empty.
        items = list == null ? new ArrayList<String>() : list;
        container.removeAllViews();
        for (int i = 0; i < OFFSET; i++) {
            container.addView(createRow(""));
        }
        for (String item : items) {
            container.addView(createRow(item));
        }
        for (int i = 0; i < OFFSET; i++) {
            container.addView(createRow(""));
        }
        // Scroll 0 puts the first item in the middle row.
        scrollTo(0, 0);
        if (!items.isEmpty()) {
            select(0);
        }
    }

    /** Moves the wheel to the item at position (0 = first item), without reporting. */
    public void setSeletion(final int position) {
        // Highlights at once but scrolls only after the posted run, once the rows have been laid
        // out.
        selectedIndex = position + OFFSET;
        updateRowColors();
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, position * itemHeight);
            }
        });
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only the end of a touch starts settling; a fling may still be moving, which settleCheck
        // waits out.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            lastScrollY = getScrollY();
            // Drops a pending check so that only one polling loop runs.
            removeCallbacks(settleCheck);
            postDelayed(settleCheck, 50);
        }
        return super.onTouchEvent(ev);
    }

    private TextView createRow(String text) {
        TextView row = new TextView(getContext());
        row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        row.setGravity(Gravity.CENTER);
        row.setSingleLine(true);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setTextColor(NORMAL_COLOR);
        row.setText(text);
        return row;
    }

    private void select(int position) {
        selectedIndex = position + OFFSET;
        updateRowColors();
        if (listener != null) {
            // Reports the child index (position + OFFSET) with the item text.
            listener.onSelected(selectedIndex, items.get(position));
        }
    }

    /**
     * Colours every row, blank rows included, by comparing its child index with selectedIndex.
     */
    private void updateRowColors() {
        for (int i = 0; i < container.getChildCount(); i++) {
            ((TextView) container.getChildAt(i)).setTextColor(i == selectedIndex ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }

    public interface OnWheelViewListener {
        /** selected counts the OFFSET blank rows: the first item is OFFSET. */
        default void onSelected(int selected, String item) {
        }
    }
}
