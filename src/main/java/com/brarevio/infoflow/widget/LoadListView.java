/*
 * RecyclerView that pages data through a caller-supplied OnLoadDataListener, feeds results into a
 * LoadListAdapter and sets its footer state. refresh restarts at page 1 and replaces the items.
 * onLoadMore, reported by the layout manager, moves to the next page and appends. Each request
 * gets a sequence number and only the latest request's callback touches the adapter. The adapter's
 * loading and noMoreData flags decide whether another load-more may start.
 */
package com.brarevio.infoflow.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.urhttp.bean.ApiResponse;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.recyclerview.ABaseLinearLayoutManager;
import cn.lanlarex.www.recyclerview.NoAlphaItemAnimator;
import cn.lanlarex.www.recyclerview.OnLoadMoreListener;

import com.brarevio.infoflow.adapter.LoadListAdapter;

import java.util.List;

public class LoadListView<T> extends RecyclerView implements OnLoadMoreListener {

    private Context context;
    private LoadListAdapter adapter;
    private ABaseLinearLayoutManager layoutManager;
    private OnLoadDataListener dataListener;
    private OnRefreshCallback refreshCallback;
    /**
     * Page number sent to the listener; refresh resets it to 1, and page 1 responses replace items
     * instead of appending.
     */
    private int page;
    /**
     * Increased for every request; callbacks compare their captured value with it to drop stale
     * responses.
     */
    private int requestSeq;

    public LoadListView(Context context) {
        super(context);
        initView(context,null);
    }

    public LoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    public LoadListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context,attrs);
    }

    protected void initView(Context context, AttributeSet attrs) {
        this.context = context;
        initLayoutManager();
        setHasFixedSize(true);
        setItemAnimator(new NoAlphaItemAnimator());
        setLayoutManager(layoutManager);
    }

    private void initLayoutManager() {
        layoutManager = new ABaseLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setOnLoadMoreListener(this, this);
    }

    /**
     * Must be called before refresh or any scrolling, since both read adapter without a null
     * check.
     */
    public void setAdapter(LoadListAdapter adapter) {
        super.setAdapter(adapter);
        this.adapter = adapter;
    }

    public void setOnLoadDataListener(OnLoadDataListener dataListener) {
        this.dataListener = dataListener;
    }

    public void setOnRefreshCallback(OnRefreshCallback refreshCallback) {
        this.refreshCallback = refreshCallback;
    }

    public void setOnRecyclerViewScrollListener(cn.lanlarex.www.recyclerview.OnRecyclerScrollListener onScrollListener) {
        layoutManager.getScrollHelper().setOnScrollListener(this, onScrollListener);
    }

    public void setOnRecyclerViewScrollLocationListener(OnLoadMoreListener onLoadMoreListener) {
        layoutManager.setOnLoadMoreListener(this, onLoadMoreListener);
    }

    /**
     * loading is not checked here; a refresh during a pending load simply makes that load stale
     * through the sequence number.
     */
    public void refresh() {
        page = 1;
        adapter.setFooterState(-103);
        loadData();
    }

    @Override
    public void onScrollToTop(RecyclerView recyclerView) {

    }

    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        // Ignored while a request is pending or after the last page, so one scroll near the end
        // cannot start overlapping requests.
        if(adapter.noMoreData || adapter.loading) {
            return;
        }
        page++;
        adapter.setFooterState(-103);
        loadData();
    }

    private void loadData() {
        // With no listener nothing is requested and the loading flag is left unchanged.
        if(dataListener == null) return;
        adapter.loading = true;
        final int seq = ++requestSeq;
        dataListener.requestPage(page, new ResponseCallback<ApiResponse<List<T>>>() {
            @Override
            public void onSuccess(ApiResponse<List<T>> infoListResponse) {
                // A stale response returns without clearing loading, because the newer request
                // still owns that flag.
                if(seq != requestSeq) return;
                if(refreshCallback != null) {
                    refreshCallback.onRefresh();
                }
                if(infoListResponse == null || (infoListResponse.getResult() == null || infoListResponse.getResult().isEmpty())) {
                    adapter.setFooterState(-102);
                    // An empty page 1 clears the list; an empty later page keeps the items already
                    // shown.
                    if(page == 1) {
                        adapter.setItems(null);
                    }
                } else {
                    // The header is added on the first non-empty response and never again.
                    if(adapter.headerCount == 0) {
                        adapter.addHeader();
                    }
                    if(page == 1) {
                        adapter.setItems(infoListResponse.getResult());
                    } else {
                        adapter.addItems(infoListResponse.getResult());
                    }
                    // With page 3 and totalPage 3, the footer switches and noMoreData becomes
                    // true, so onLoadMore stops requesting.
                    if(page >= infoListResponse.getTotalPage()) {
                        adapter.setFooterState(-104);
                    }
                    adapter.noMoreData = (page >= infoListResponse.getTotalPage());
                }
                adapter.loading = false;
            }

            @Override
            public boolean handleError(HttpError error) {
                // Returning true marks stale errors as handled without touching state.
                if(seq != requestSeq) return true;
                // An error with code -5 skips the failure callback and the footer change but still
                // clears loading so paging can continue.
                if(error.getCode() != -5) {
                    if(refreshCallback != null) {
                        refreshCallback.onRefreshFailed();
                    }
                    adapter.setFooterState(-102);
                }
                adapter.loading = false;
                return true;
            }
        });
    }

    /**
     * The callback is untyped; LoadListView passes a ResponseCallback of ApiResponse with a list
     * of T.
     */
    public interface OnLoadDataListener{
        void requestPage(int page, ResponseCallback callback);
    }

    public interface OnRefreshCallback{
        void onRefresh();

        void onRefreshFailed();
    }
}
