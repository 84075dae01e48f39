/*
 * Vertical list that shows at most showLimit items until it is expanded, with a count row below
 * them that toggles expansion. Subclasses supply createHolder and bindHolder. Each item row is a
 * holder's itemView, tagged with its holder and kept at the child index of its position, while the
 * count row stays the last child. setData and setShowLimit recompute overflow and rebind; a click
 * on the count row flips expanded and rebinds without recomputing overflow.
 */
package xin.jmspace.coworking.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanlarex.www.recyclerview.BaseHolder;

import java.util.ArrayList;
import java.util.List;

import xin.jmspace.coworking.R;

public abstract class FoldListView<T> extends LinearLayout {

    public FoldListView(Context context) {
        this(context, null);
    }

    public FoldListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FoldListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    protected void init() {
        setOrientation(LinearLayout.VERTICAL);
        initCountView();
    }


    private View countView;
    private TextView countText;
    private ImageView arrowImage;

    private void initCountView() {
        // Added first, so item rows inserted at their index push it down and it stays the last
        // child, which findHolder and removeExtraViews rely on.
        this.countView = LayoutInflater.from(getContext()).inflate(R.layout.item_long_rent_desk_order_list_count, null);
        countView.setVisibility(GONE);
        countView.setOnClickListener(countClickListener);
        addView(countView);
        countText = (TextView) countView.findViewById(R.id.tv_fold_list_view_count);
        arrowImage = (ImageView) countView.findViewById(R.id.iv_fold_list_view_arrow);
    }

    /**
     * Default action of the count row. setOnCountViewClickListener replaces it completely, after
     * which the row no longer toggles expansion by itself.
     */
    private OnClickListener countClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            expanded = !expanded;
            updateItems();
        }
    };

    public void setOnCountViewClickListener(OnClickListener listener) {
        this.countClickListener = listener;
        if (countView != null) {
            countView.setOnClickListener(listener);
        }
    }


    private ArrayList<T> items;

    public void setData(List<T> data) {
        // Null clears the data. Otherwise the items are copied into the view's own list, so later
        // changes to the caller's list are not seen until setData runs again.
        if (data == null) {
            items = null;
        } else {
            if (items == null) {
                items = new ArrayList<>();
            } else {
                items.clear();
            }
            items.addAll(data);
        }
        refresh();
    }

    public ArrayList<T> getData() {
        return items;
    }

    public T getItem(int position) {
        if (position < 0 || position >= getItemCount()) {
            return null;
        }
        // Out-of-range positions return null, and so does any position when there is no data.
        return items.get(position);
    }


    private int showLimit = 2;

    public void setShowLimit(int showLimit) {
        this.showLimit = showLimit;
        refresh();
    }

    public int getShowLimit() {
        return showLimit;
    }

    /**
     * True when there are more items than showLimit; it decides whether the count row is visible.
     */
    private boolean overflowing = false;

    private synchronized void updateOverflow() {
        overflowing = getItemCount() > showLimit;
    }


    private boolean expanded = false;

    private int getShowCount() {
        // Collapsed, 5 items with a limit of 2 show 2 rows; expanded, they show all 5.
        return expanded ? getItemCount() : Math.min(showLimit, getItemCount());
    }

    public synchronized void refresh() {
        updateOverflow();
        updateItems();
    }

    /**
     * 刷新
     */
    private synchronized void updateItems() {

        final int showCount = getShowCount();
        // Rows for positions below showCount are reused when present and created otherwise, then
        // rebound on every update.
        for (int i = 0; i < showCount; i++) {
            BaseHolder holder = getOrCreateHolder(i);
            bindHolder(holder, i);
        }
        removeExtraViews();
        updateCountView();

    }

    private BaseHolder getOrCreateHolder(int position) {


        BaseHolder holder = findHolder(position);
        if (holder == null) {
            holder = createHolder(position);
            // Inserting at position keeps the rows in item order ahead of the count row, and the
            // tag lets findHolder recover the holder later.
            addView(holder.itemView, position);
            holder.itemView.setTag(holder);
        }
        return holder;
    }


    private BaseHolder findHolder(int position) {


        // Positions at or past the number of item rows have no row yet, because the last child is
        // the count row, not an item.
        if (getChildCount() - 1 <= position) {
            return null;
        }

        Object tag = getChildAt(position).getTag();
        if (tag == null || !(tag instanceof BaseHolder)) {
            return null;
        }

        return (BaseHolder) tag;
    }


    private void removeExtraViews() {
        if (getChildCount() <= getShowCount() + 1) {
            return;
        }

        // Removes the rows between the last shown position and the count row. For example, 5 rows
        // plus the count row, collapsing to 2, removes 3 rows starting at index 2.
        removeViews(getShowCount(), getChildCount() - 1 - getShowCount());
    }


    private void updateCountView() {


        countView.setVisibility(overflowing ? VISIBLE : GONE);
        // The collapsed text gets the number of hidden items, so 5 items with a limit of 2 pass 3.
        countText.setText(expanded ? getContext().getString(R.string.long_rent_desk_order_hide2) : getContext().getString(R.string.long_rent_desk_order_hide, getItemCount() - showLimit));
        arrowImage.setImageResource(expanded ? R.drawable.order_pay_open_image : R.drawable.order_pay_close_image);
    }


    abstract protected BaseHolder createHolder(int position);

    abstract protected void bindHolder(BaseHolder holder, int position);


    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isOverflowing() {
        return overflowing;
    }
}
