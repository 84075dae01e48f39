/*
 * Pairs a LinearLayoutManager with one ScrollHelper, a scroll listener that reads this manager's
 * item count and visible positions. The load-more listener and the plain scroll listener are both
 * stored on that same helper, and the helper is registered with at most one RecyclerView at a
 * time, so setting either listener with a new list moves both to it.
 */
package cn.lanlarex.www.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * LinearLayoutManager that watches its RecyclerView's scrolling: when a scroll comes to rest with
 * the last item shown it calls OnLoadMoreListener.onLoadMore, with the first item fully shown
 * onScrollToTop. Other scroll listeners go through getScrollHelper().
 */
public class ABaseLinearLayoutManager extends LinearLayoutManager {

    private final ScrollHelper scrollHelper = new ScrollHelper();

    public ABaseLinearLayoutManager(Context context) {
        super(context);
    }

    public ABaseLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * Attaching first means the helper is registered before the listener is set; passing a
     * different RecyclerView than before moves the helper, and any scroll listener already on it,
     * to that list.
     */
    public void setOnLoadMoreListener(RecyclerView recyclerView, OnLoadMoreListener onLoadMoreListener) {
        scrollHelper.attach(recyclerView);
        scrollHelper.onLoadMoreListener = onLoadMoreListener;
    }

    public ScrollHelper getScrollHelper() {
        return scrollHelper;
    }

    /**
     * The recyclerView argument is not read. An empty list counts as at the top;
     * findFirstCompletelyVisibleItemPosition gives -1 when no item is fully shown, so a single
     * item taller than the list does not count as at the top.
     */
    public boolean isScrolledToTop(RecyclerView recyclerView) {
        return findFirstCompletelyVisibleItemPosition() == 0 || getItemCount() == 0;
    }

    public class ScrollHelper extends RecyclerView.OnScrollListener {

        private RecyclerView recyclerView;
        private OnLoadMoreListener onLoadMoreListener;
        private OnRecyclerScrollListener onScrollListener;

        public void setOnScrollListener(RecyclerView recyclerView, OnRecyclerScrollListener onScrollListener) {
            attach(recyclerView);
            this.onScrollListener = onScrollListener;
        }

        private void attach(RecyclerView recyclerView) {
            // Re-attaching to the same list is skipped, so the helper is never added twice and
            // events never arrive doubled.
            if (this.recyclerView == recyclerView) {
                return;
            }
            if (this.recyclerView != null) {
                this.recyclerView.removeOnScrollListener(this);
            }
            this.recyclerView = recyclerView;
            recyclerView.addOnScrollListener(this);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (onScrollListener != null) {
                onScrollListener.onScrollStateChanged(recyclerView, newState);
            }
            // The scroll listener hears every state, but the end and top checks run only once a
            // scroll settles to idle, not during a drag or fling.
            if (newState != RecyclerView.SCROLL_STATE_IDLE || onLoadMoreListener == null) {
                return;
            }
            int itemCount = getItemCount();
            // The end check wins over the top check: with 5 items all on screen the last visible
            // position is 4 == 5 - 1, so onLoadMore fires and onScrollToTop does not. itemCount >
            // 0 keeps an empty list, where the last visible position is -1 == 0 - 1, from asking
            // for more.
            if (itemCount > 0 && findLastVisibleItemPosition() == itemCount - 1) {
                onLoadMoreListener.onLoadMore(recyclerView);
            } else if (isScrolledToTop(recyclerView)) {
                onLoadMoreListener.onScrollToTop(recyclerView);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (onScrollListener != null) {
                onScrollListener.onScrolled(recyclerView, dx, dy);
            }
        }
    }
}
