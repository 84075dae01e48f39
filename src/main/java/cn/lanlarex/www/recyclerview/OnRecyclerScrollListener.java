package cn.lanlarex.www.recyclerview;

import android.support.v7.widget.RecyclerView;

/**
 * Scroll events of a list, passed on by ABaseLinearLayoutManager.ScrollHelper.
 */
public interface OnRecyclerScrollListener {

    void onScrolled(RecyclerView recyclerView, int dx, int dy);

    void onScrollStateChanged(RecyclerView recyclerView, int newState);
}
