package cn.lanlarex.www.recyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Adapter whose rows are headerCount header rows (view type -100), the content rows
 * (getContentItemCount, view type 0 unless a subclass says otherwise) and footerCount load-more
 * footer rows (view type -101). The footer shows one of three states set with setFooterState:
 * -103 loading, -102 load failed (a tap calls the footer click listener), -104 no more data.
 */
public abstract class BaseHeaderFootRecyclerAdapter extends BaseRecyclerAdapter {

    private static final int TYPE_HEADER = -100;
    private static final int TYPE_FOOTER = -101;
    private static final int STATE_ERROR = -102;
    private static final int STATE_LOADING = -103;
    private static final int STATE_NO_MORE = -104;

    public int headerCount;
    public int footerCount;
    public int footState = STATE_LOADING;
    /**
     * Paging flags kept by the adapter's owner: a page is being loaded, the last page has been
     * loaded, a reload from the first page is running.
     */
    public boolean loading;
    public boolean noMoreData;
    public boolean refreshing;
    public SwipeRefreshLayout.OnRefreshListener refreshListener;
    private View.OnClickListener footerClickListener;

    public abstract int getContentItemCount();

    @Override
    public int getItemCount() {
        return headerCount + getContentItemCount() + footerCount;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount) {
            return TYPE_HEADER;
        }
        if (position >= headerCount + getContentItemCount()) {
            return TYPE_FOOTER;
        }
        return 0;
    }

    public void addHeader() {
        headerCount = 1;
        notifyDataSetChanged();
    }

    public void removeHeader() {
        headerCount = 0;
        notifyDataSetChanged();
    }

    public void addFooter() {
        footerCount = 1;
        notifyDataSetChanged();
    }

    public void removeFooter() {
        footerCount = 0;
        notifyDataSetChanged();
    }

    public void setFooterState(int state) {
        footState = state;
        if (footerCount > 0) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    public void setOnFooterClickListener(View.OnClickListener footerClickListener) {
        this.footerClickListener = footerClickListener;
    }

    /**
     * Shows the current footer state in a FootViewHolder.
     */
    public void bindFootView(Context context, RecyclerView.ViewHolder holder) {
        FootViewHolder footHolder = (FootViewHolder) holder;
        if (footState == STATE_LOADING) {
            footHolder.viewFlipper.setDisplayedChild(0);
            footHolder.rootLayout.setOnClickListener(null);
            footHolder.rootLayout.setClickable(false);
            return;
        }
        footHolder.viewFlipper.setDisplayedChild(1);
        if (footState == STATE_ERROR) {
            footHolder.footText.setText("加载失败，点击重试");
            footHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (footerClickListener != null) {
                        setFooterState(STATE_LOADING);
                        footerClickListener.onClick(v);
                    }
                }
            });
        } else {
            footHolder.footText.setText("没有更多了");
            footHolder.rootLayout.setOnClickListener(null);
            footHolder.rootLayout.setClickable(false);
        }
    }
}
