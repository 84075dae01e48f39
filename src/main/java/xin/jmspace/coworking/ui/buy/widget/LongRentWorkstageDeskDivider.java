/*
 * Decorates a RecyclerView list by reserving space below rows and painting a solid-colour band
 * there. getItemOffsets reserves 10dp below position 0, nothing below the last position and 0.5dp
 * below the others. onDraw paints matching bands under the on-screen children. The first visible
 * child is handled separately because it may or may not be adapter position 0.
 */
package xin.jmspace.coworking.ui.buy.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.lanlarex.www.utils.DensityUtils;

public class LongRentWorkstageDeskDivider extends RecyclerView.ItemDecoration {
    /**
     * Single drawable, reused for every band by resetting its bounds before each draw.
     */
    private final ColorDrawable dividerDrawable;

    public LongRentWorkstageDeskDivider(int color) {
        super();
        dividerDrawable = new ColorDrawable(color);
    }

    @Override
    public void getItemOffsets(final Rect outRect, View view, final RecyclerView parent, final RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Index of the last item, not a count. With 4 items it is 3.
        final int totalItemCount = state.getItemCount() - 1;
        final int childAdapterPosition = parent.getChildLayoutPosition(view);
        if (childAdapterPosition == RecyclerView.NO_POSITION) {
            return;
        }
        // The first item gets a thick gap, the last none, the rest a thin line
        final int top;
        // The last-item check comes first, so a one-item list gets no gap even though that item is
        // also position 0.
        if (childAdapterPosition == totalItemCount) {
            top = 0;
        } else if (childAdapterPosition == 0) {
            top = DensityUtils.dp2px(view.getContext(), 10 * 1.0f);
        } else {
            top = DensityUtils.dp2px(view.getContext(),  0.5f);
        }
        // Despite its name, top is applied as the bottom offset, so the space sits under the row
        // where onDraw paints.
        outRect.set(0, 0, 0, top);
    }

    @Override
    public void onDraw(final Canvas c, final RecyclerView parent, final RecyclerView.State state) {
        super.onDraw(c, parent, state);
        drawFirstItemDivider(c, parent);
        final int childCount = parent.getChildCount();
        // Bands for rows after the first are inset 20dp from both edges.
        final int left = DensityUtils.dp2px(parent.getContext(), 20);
        final int right = parent.getWidth() - DensityUtils.dp2px(parent.getContext(), 20);
        // Starts at 1 because child 0 gets its divider from drawFirstItemDivider.
        for (int i = 1; i < childCount; i++) {
            // Children are indexed by on-screen order, not adapter position.
            final View view = parent.getChildAt(i);
            if (view == null) {
                return;
            }
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            final int top = view.getBottom();
            // The band begins at the row's bottom edge and is 0.5dp tall, filling the reserved
            // offset.
            final int bottom = view.getBottom() + DensityUtils.dp2px(parent.getContext(), 0.5f);
            dividerDrawable.setBounds(left, top, right, bottom);
            dividerDrawable.draw(c);

        }
    }

    private void drawFirstItemDivider(final Canvas c, final RecyclerView parent) {
        // The first on-screen child is adapter position 0 only when the list is scrolled to the
        // top.
        final View view = parent.getChildAt(0);
        if (view == null) {
            return;
        }
        final boolean isFirstItem = parent.getChildLayoutPosition(view) == 0;
        // Position 0 gets a full-width band. Once scrolled, the top child gets the same 20dp inset
        // as the other rows.
        final int inset = isFirstItem ? 0 : DensityUtils.dp2px(parent.getContext(), 20);
        final int top = view.getBottom();
        // The band height matches the 10dp offset reserved for position 0; other rows get the thin line.
        final int bottom = view.getBottom() + DensityUtils.dp2px(parent.getContext(), isFirstItem ? 10f : 0.5f);
        dividerDrawable.setBounds(inset, top, parent.getWidth() - inset, bottom);
        dividerDrawable.draw(c);
    }
}
