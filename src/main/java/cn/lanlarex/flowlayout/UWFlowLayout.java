package cn.lanlarex.flowlayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A FlowLayout whose children come from a FlowAdapter, rebuilt on every notifyDataSetChanged, with
 * gaps between items and between lines.
 */
public class UWFlowLayout extends FlowLayout {

    /**
     * The adapter of a UWFlowLayout: getView gives the item views; the old item view at the same
     * position comes back as convertView.
     */
    public abstract static class FlowAdapter extends BaseAdapter {

        public interface OnItemClickListener {
            void onItemClick(int position, View v);
        }

        private OnItemClickListener onItemClickListener;

        /**
         * Told when an item view is clicked. The item views are made again.
         */
        public void setOnFlowItemClickListener(OnItemClickListener listener) {
            onItemClickListener = listener;
            notifyDataSetChanged();
        }
    }

    private FlowAdapter adapter;
    private boolean itemListenersSet;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }

        @Override
        public void onInvalidated() {
            populate();
        }
    };

    public UWFlowLayout(Context context) {
        super(context);
    }

    public UWFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UWFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(FlowAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        populate();
    }

    public FlowAdapter getAdapter() {
        return adapter;
    }

    /**
     * Gap between the items of a line, in dp.
     */
    public void setItemExtra(int itemExtra) {
        itemSpacing = dpToPx(itemExtra);
        requestLayout();
    }

    /**
     * Gap between lines, in dp.
     */
    public void setLineExtra(int lineExtra) {
        lineSpacing = dpToPx(lineExtra);
        requestLayout();
    }

    /**
     * The height the items take when laid out at the given width in px.
     */
    public int measureHeight(int width) {
        measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return getMeasuredHeight();
    }

    private void populate() {
        List<View> old = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            old.add(getChildAt(i));
        }
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View convertView = i < old.size() ? old.get(i) : null;
            if (convertView != null && itemListenersSet) {
                // Drops the listener set here last time; getView may set the adapter's own.
                convertView.setOnClickListener(null);
            }
            View item = adapter.getView(i, convertView, this);
            final FlowAdapter.OnItemClickListener listener = adapter.onItemClickListener;
            if (listener != null) {
                final int position = i;
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClick(position, v);
                    }
                });
            }
            addView(item);
        }
        itemListenersSet = adapter.onItemClickListener != null;
    }

    private int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
