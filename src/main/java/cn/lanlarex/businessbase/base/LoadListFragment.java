/*
 * Base fragment for a pull-to-refresh list that pages through a server API. doAlways and
 * pull-to-refresh call onRefresh, which resets page to 1; reaching the list's end calls
 * onLoadMore, which advances page; both hand the page to the subclass's loadData. The subclass's
 * response handling then calls onDataLoaded, or an ErrorCallback routes failures to onLoadError.
 * The page field and the adapter's loading and noMoreData flags decide whether a page replaces or
 * extends the list and whether more pages are requested.
 */
package cn.lanlarex.businessbase.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.R;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.businessbase.refresh.RefreshLayoutProvider;
import cn.lanlarex.urhttp.bean.ApiResponse;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.recyclerview.ABaseLinearLayoutManager;
import cn.lanlarex.www.recyclerview.BaseHeaderFootRecyclerAdapter;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.recyclerview.FootViewHolder;
import cn.lanlarex.www.recyclerview.NoAlphaItemAnimator;
import cn.lanlarex.www.recyclerview.OnLoadMoreListener;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshLayout;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshListener;

import request.ApiCall;

import java.util.ArrayList;
import java.util.List;

public abstract class LoadListFragment<T> extends BaseFragment implements OnLoadMoreListener, MaterialRefreshListener {

    private static final String TAG = "LoadListFragment";
    protected FrameLayout noDataLayout;
    public RecyclerView listView;
    protected MaterialRefreshLayout refreshLayout;

    /**
     * Number of the page most recently requested, starting at 1; onDataLoaded compares it with the
     * response's total page count.
     */
    private int page;

    private BaseListAdapter adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater, container, R.layout.fragment_load_list);
    }

    protected void setBackgroundColorRes(int color){
        getView().setBackgroundColor(getResources().getColor(color));
    }

    @Override
    public void onFirstCreate() {
        noDataLayout = (FrameLayout) getView().findViewById(R.id.no_data_layout);
        listView = (RecyclerView) getView().findViewById(R.id.list_view);
        refreshLayout = (MaterialRefreshLayout) getView().findViewById(R.id.refresh_layout);

        // initLayout needs the three views found above, so it has to run after the lookups.
        initLayout();
    }

    @Override
    protected void doAlways() {
        onRefresh(null);
    }

    @Override
    public void initLayout() {
        super.initLayout();

        addContentView();
        initRefresh();

        initRecyclerView();
    }

    private void addContentView() {
        View contentView = createContentView(LayoutInflater.from(getContext()));
        // A subclass may return null to leave noDataLayout without extra content.
        if (contentView==null)return;
        noDataLayout.addView(contentView);
    }

    private void initRefresh(){
        refreshLayout.setRefreshStyle(RefreshLayoutProvider.getInstance().createLayout(getActivity()));
        refreshLayout.setMaterialRefreshListener(this);
    }

    private void initRecyclerView() {
        adapter = createAdapter();
        listView.setAdapter(adapter);
        listView.setItemAnimator(new NoAlphaItemAnimator());

        listView.setLayoutManager(createLayoutManager());
    }

    private RecyclerView.LayoutManager createLayoutManager() {
        ABaseLinearLayoutManager layoutManager = new ABaseLinearLayoutManager(getActivity());
        // The layout manager reports reaching the end of listView to onLoadMore.
        layoutManager.setOnLoadMoreListener(listView,this);
        return layoutManager;
    }

    private void loadNextPage() {
        page++;
        // Footer state -103 is set whenever a request starts, here and in onRefresh.
        adapter.setFooterState(-103);
        loadData(page);
    }

    /**
     * Handles a successful page. Page 1 replaces the adapter's items, so a refresh drops older
     * pages; later pages are appended. noMoreData is page >= total pages: with page 2 and
     * getTotalPage() of 3 it stays false and scrolling loads page 3; after page 3 it becomes true,
     * the footer goes to -104 and onLoadMore stops requesting.
     */
    public void onDataLoaded(ApiResponse<List<T>> apiResponse){
        refreshLayout.finishRefresh();

        noDataLayout.setVisibility(View.GONE);

        // The footer may have been removed by an earlier empty result, so it is added back before
        // items arrive.
        if (adapter.footerCount == 0)adapter.addFooter();

        if (page==1) {
            adapter.setItems(apiResponse.getResult());
        }
        else {
            adapter.addItems(apiResponse.getResult());
        }

        adapter.noMoreData = page >= apiResponse.getTotalPage();
        adapter.loading = false;

        if (adapter.noMoreData)adapter.setFooterState(-104);

        // Runs last so an empty result hides the footer again after it was added above.
        updateEmptyView(adapter.getContentItemCount());
    }

    /**
     * Response callback for page requests; on error it rolls page back so the failed page is
     * requested again: if page 3 fails, page returns to 2 and the next onLoadMore asks for 3. Page
     * 1 is never lowered.
     */
    public abstract class ErrorCallback<T> extends ResponseCallback<T> {

        @Override
        public boolean handleError(HttpError error) {
            if (page > 1) {
                --page;
            }
            onLoadError(error);
            return true;
        }

    }

    protected void onLoadError(HttpError error){
        // -102 is the footer state set only after a failed request.
        adapter.setFooterState(-102);

        refreshLayout.finishRefresh();

        noDataLayout.setVisibility(View.VISIBLE);

        getParentActivity().onRequestError(error);
    }

    @Override
    public void onScrollToTop(RecyclerView recyclerView) {

    }

    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        // Both flags are read from the adapter; while either is true no new page is requested.
        if (!adapter.noMoreData && !adapter.loading){
            loadNextPage();
        }
    }

    @Override
    public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
        // Resetting page to 1 makes the next onDataLoaded replace, not append, the items.
        page = 1;
        adapter.setFooterState(-103);
        loadData(page);
    }

    @Override
    public void onFinish() {

    }

    private void updateEmptyView(int count) {
        boolean isEmpty = count==0;

        noDataLayout.setVisibility(isEmpty?View.VISIBLE:View.GONE);

        // With no items only noDataLayout shows; the footer is removed so the list is blank, and
        // onDataLoaded adds it back on the next success.
        if (isEmpty)adapter.removeFooter();
    }

    protected abstract View createContentView(LayoutInflater inflater);

    protected View createNoDataView(LayoutInflater inflater) {
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.view_list_no_data, null);
        layout.setVisibility(View.VISIBLE);
        TextView tv = (TextView) layout.findViewById(R.id.uw_no_data_text);
        tv.setText(getString(R.string.base_list_no_data_default));
        ImageView ivBg = (ImageView) layout.findViewById(R.id.uw_no_data_image);
        ivBg.setBackgroundResource(R.drawable.base_list_no_order_default);
        return layout;
    }


    protected abstract BaseListAdapter createAdapter();

    protected abstract void loadData(int page);

    protected abstract ApiCall createRequest(int page);

    public BaseListAdapter getAdapter() {
        return adapter;
    }

    /**
     * Adapter that keeps its own ArrayList of the items and maps adapter positions past the header
     * rows to item indexes.
     */
    public abstract static class BaseListAdapter<T> extends BaseHeaderFootRecyclerAdapter {

        protected List<T> items;

        public List<T> getItems() {
            return items;
        }

        public void setItems(List<T> newItems) {
            // Passing the adapter's own list back returns at once; otherwise clear() below would
            // empty the source before addAll copies it.
            if (items == newItems) return;

            if (items == null) {
                items = new ArrayList<>();
            } else {
                items.clear();
            }

            // A null list leaves the adapter empty but still notifies, so the display is cleared.
            if (newItems!=null)
                items.addAll(newItems);

            notifyDataSetChanged();
        }

        public void addItems(List<T> items) {
            if (items == null || items.isEmpty()) return;
            if (this.items == null) {
                this.items = new ArrayList<>();
            }
            this.items.addAll(items);

            notifyDataSetChanged();
        }

        public void addItem(T t) {
            if (t==null)return;
            if (items == null) {
                items = new ArrayList<>();
            }
            items.add(t);

            notifyDataSetChanged();
        }

        public T getDataItem(int position) {
            return items == null ? null : items.get(position);
        }

        @Override
        public int getContentItemCount() {
            return items == null ? 0 : items.size();
        }

        // view type -101 is the footer, -100 the header
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType){
                case -101:
                    return createFootViewHolder(parent);
                case -100:
                    return createHeaderViewHolder(parent);
                default:
                    return createItemViewHolder(parent,viewType);
            }

        }

        public RecyclerView.ViewHolder createFootViewHolder(ViewGroup parent){
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.load_more_data, null);
            // The view was inflated with a null parent, so its layout parameters are set here to
            // span the list's full width.
            android.widget.RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
            return new FootViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int itemViewType = getItemViewType(position);
            switch (itemViewType){
                case -101:
                    bindFootView(holder.itemView.getContext(),holder);
                    break;
                case -100:
                    bindHeaderViewHolder(holder.itemView.getContext(),holder);
                    break;
                default:
                    // Adapter positions count header rows first: with one header, position 1 binds
                    // item 0.
                    bindDataViewHolder(holder,position - headerCount);
                    break;
            }
        }

        private void bindDataViewHolder(RecyclerView.ViewHolder holder,int position) {
            ((BaseHolder)holder).setPosition(position);
            ((BaseHolder)holder).setOnItemClickListener(itemClickListener);
            bindItemViewHolder((BaseHolder)holder, position);
        }


        public abstract BaseHolder createItemViewHolder(ViewGroup parent, int viewType);

        /**
         * Returns no holder by default; a subclass that shows a header overrides this.
         */
        protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent){
            return null;
        }
        protected void bindHeaderViewHolder(Context context,RecyclerView.ViewHolder holder) {
            if (holder==null)return;
        }

        public abstract void bindItemViewHolder(BaseHolder holder, int position);


    }


}
