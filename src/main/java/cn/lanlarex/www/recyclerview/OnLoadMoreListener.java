package cn.lanlarex.www.recyclerview;

import android.support.v7.widget.RecyclerView;

/**
 * Told by ABaseLinearLayoutManager when a scroll comes to rest at the end or at the top of the list.
 */
public interface OnLoadMoreListener {

    void onLoadMore(RecyclerView recyclerView);

    default void onScrollToTop(RecyclerView recyclerView) {
    }
}
