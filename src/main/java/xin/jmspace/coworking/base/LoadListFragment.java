/*
 * Drives a pull-to-refresh, paged RecyclerView list whose fetching, rows and empty view come from
 * a subclass. onCreateView binds the three views, onFirstCreate builds the refresh header, empty
 * view and adapter, and doAlways starts a refresh that sets page to 1 and calls the subclass's
 * loadData. Scrolling to the end asks for the next page only while the adapter's noMoreData and
 * loading flags are both false. Responses come back through onDataLoaded, which replaces or
 * appends items and works out from getTotalPage whether more pages remain. Failures go through
 * ErrorCallback and onError, which roll page back and show the empty layout.
 */
package xin.jmspace.coworking.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanlarex.urhttp.bean.ApiResponse;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.www.recyclerview.ABaseLinearLayoutManager;
import cn.lanlarex.www.recyclerview.BaseHeaderFootRecyclerAdapter;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.recyclerview.FootViewHolder;
import cn.lanlarex.www.recyclerview.NoAlphaItemAnimator;
import cn.lanlarex.www.recyclerview.OnLoadMoreListener;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshLayout;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshListener;
import cn.lanlarex.www.recyclerview.refresh.URLayout;

import request.ApiCall;

import java.util.ArrayList;
import java.util.List;

import xin.jmspace.coworking.R;

public abstract class LoadListFragment<T> extends cn.lanlarex.businessbase.base.BaseFragment implements MaterialRefreshListener {

    private static final String TAG = "LoadListFragment";

    @Bind(R.id.no_data_layout)
    FrameLayout mNoDataLayout;
    @Bind(R.id.list_view)
    RecyclerView mListView;
    @Bind(R.id.refresh_layout)
    MaterialRefreshLayout mRefreshLayout;
    /**
     * 1-based number of the page last requested; onRefresh resets it, loadNextPage raises it and
     * ErrorCallback lowers it again after a failed later page.
     */
    private int page;
    /**
     * Created once in initListView from createAdapter; every load and error path reads and changes
     * its footer, item list and flags.
     */
    private BaseListAdapter adapter;

    /**
     * The views have to be bound here, before onFirstCreate runs initLayout, because initLayout
     * uses all three bound fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater, container, R.layout.fragment_load_list);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * color is a color resource id. getView() returns null before onCreateView has returned, so
     * call this only after the view exists.
     */
    protected void setBackgroundColorRes(int color){
        getView().setBackgroundColor(getResources().getColor(color));
    }

    @Override
    public void onFirstCreate() {
        initLayout();
    }

    /**
     * Passes null because onRefresh never reads its argument; the effect is the same as a user
     * pull-to-refresh.
     */
    @Override
    protected void doAlways() {
        onRefresh(null);
    }


    @Override
    public void initLayout() {
        super.initLayout();
        addNoDataView();
        initRefresh();
        initListView();

    }

    /**
     * A subclass that returns null from createNoDataView gets an empty no_data_layout, which is
     * still shown and hidden as usual.
     */
    private void addNoDataView() {
        View noDataView = createNoDataView(LayoutInflater.from(getContext()));
        if(noDataView == null){
            return;
        }
        mNoDataLayout.addView(noDataView);
    }

    private void initRefresh() {
        URLayout header = new URLayout(getActivity());
        mRefreshLayout.setRefreshStyle(header);
        mRefreshLayout.setMaterialRefreshListener(this);
    }

    /**
     * The adapter is set before the layout manager, and createLayoutManager registers its
     * load-more listener on mListView, so mListView must already be bound.
     */
    private void initListView() {
        adapter = createAdapter();
        mListView.setAdapter(adapter);
        mListView.setItemAnimator(new NoAlphaItemAnimator());
        mListView.setLayoutManager(createLayoutManager());
    }

    private RecyclerView.LayoutManager createLayoutManager() {
        ABaseLinearLayoutManager linearLayoutManager = new ABaseLinearLayoutManager(getActivity());
        linearLayoutManager.setOnLoadMoreListener(mListView, new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RecyclerView recyclerView) {
                loadMoreIfIdle();
            }

            @Override
            public void onScrollToTop(RecyclerView recyclerView) {
            }
        });
        return linearLayoutManager;
    }


    /**
     * Guards against asking for pages past the last one and against starting a second request
     * while one is in flight.
     */
    private void loadMoreIfIdle() {
        if (!adapter.noMoreData
                && !adapter.loading) {
            loadNextPage();
        }
    }

    /**
     * page is raised before the request, so loadData receives the new number; ErrorCallback undoes
     * the increment if that request fails.
     */
    private void loadNextPage() {
        ++page;
        adapter.setFooterState(-103);
        loadData(page);
    }

    /**
     * Receives the 1-based page to fetch. Only onDataLoaded and onError end the refresh spinner
     * and update the footer, so the response has to be handed to one of them; an ErrorCallback
     * calls onError and also rolls page back.
     */
    protected abstract void loadData(int page);

    protected abstract ApiCall createRequest(int page);

    protected abstract BaseListAdapter createAdapter();

    protected abstract View createNoDataView(LayoutInflater from);

    /**
     * Ready-made empty view that subclasses can return from createNoDataView. It is inflated with
     * no parent, so it has no layout params until mNoDataLayout adds it.
     */
    protected View buildNoDataView(LayoutInflater from) {
        ViewSwitcher tipsLabelSwitcher = (ViewSwitcher) from.inflate(R.layout.uw_no_data_layout, null);
        tipsLabelSwitcher.setVisibility(View.VISIBLE);
        TextView mNoDataText = (TextView) tipsLabelSwitcher.findViewById(R.id.uw_no_data_text);
        mNoDataText.setText(getString(R.string.uw_no_data_text));
        ImageView mNoDataImage = (ImageView) tipsLabelSwitcher.findViewById(R.id.uw_no_data_image);
        mNoDataImage.setBackgroundResource(R.drawable.uw_no_order_image);
        tipsLabelSwitcher.setDisplayedChild(0);
        return tipsLabelSwitcher;
    }


    /**
     * Response path for every page: it ends the refresh, ensures a footer and applies the items.
     * It then derives noMoreData and finally shows the empty layout again if no items are left.
     */
    public void onDataLoaded(ApiResponse<List<T>> response) {
        mRefreshLayout.finishRefresh();
        mNoDataLayout.setVisibility(View.GONE);
        // The footer is added on the first response and removed again by updateNoDataVisibility when the
        // list is empty.
        if (adapter.footerCount == 0) {
            adapter.addFooter();
        }
        // Page 1 comes from a refresh, so it replaces the old list; any later page is appended. A
        // null result on page 1 leaves an empty list, and on a later page it changes nothing.
        if (page == 1) {
            adapter.setItems(response.getResult());
        } else {
            adapter.addItems(response.getResult());
        }
        // page 2 of totalPage 5 gives false and scrolling keeps loading; page 5 of 5, or page 1
        // when the server reports 0 pages, gives true and switches the footer to -104.
        adapter.noMoreData = !(page < response.getTotalPage());
        adapter.loading = false;
        if (adapter.noMoreData) {
            adapter.setFooterState(-104);
        }
        // Passes the count after this page was applied, so an empty first page hides the footer
        // added above.
        updateNoDataVisibility((adapter.getContentItemCount()));
    }


    /**
     * Shows the empty layout even when earlier pages are still listed, and leaves the error
     * display itself to the parent activity's onRequestError.
     */
    protected void onError(HttpError error) {
        adapter.setFooterState(-102);
        mRefreshLayout.finishRefresh();
        mNoDataLayout.setVisibility(View.VISIBLE);
        getParentActivity().onRequestError(error);

    }

    /**
     * Base callback for subclass requests, so that every failure goes through the same page
     * rollback and onError.
     */
    public abstract class ErrorCallback<T> extends ResponseCallback<T> {
        @Override
        public boolean handleError(HttpError error) {
            // A failed later page puts page back, so the next scroll to the end asks for that same
            // page again; for example, failing on page 3 leaves page at 2. Page 1 is never
            // lowered.
            if (page > 1) {
                --page;
            }
            onError(error);
            // Returning true reports to ResponseCallback that the error has been handled here.
            return true;
        }
    }

    /**
     * Starts over from page 1 whatever page was reached. Items are only replaced when the page-1
     * response arrives in onDataLoaded.
     */
    @Override
    public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
        page = 1;
        adapter.setFooterState(-103);
        loadData(page);
    }

    public BaseListAdapter getAdapter() {
        return adapter;
    }

    /**
     * A count of 0 shows the empty layout and removes the footer, and onDataLoaded adds the footer
     * back on the next response that needs it.
     */
    private void updateNoDataVisibility(int count) {

        boolean isNoData = count == 0;
        mNoDataLayout.setVisibility(isNoData ? View.VISIBLE : View.GONE);
        if (isNoData) {
            adapter.removeFooter();
        }
    }

    /**
     * Keeps the content items in its own list behind the header and footer rows of
     * BaseHeaderFootRecyclerAdapter. View type -101 is the footer and -100 the header; any other
     * type is passed to the subclass as an item row.
     */
    public abstract static class BaseListAdapter<T> extends BaseHeaderFootRecyclerAdapter {


        /**
         * Null until the first setItems, addItems or addItem call; readers treat null as an empty
         * list.
         */
        protected List<T> items;

        public List<T> getItems() {
            return items;
        }

        /**
         * The given elements are copied into the adapter's own list, so later changes to the
         * caller's list do not reach the adapter. Passing null clears the list.
         */
        public void setItems(List<T> items) {
            if (this.items == null) {
                this.items = new ArrayList<>();
            } else {
                this.items.clear();
            }
            if (items != null) {
                this.items.addAll(items);
            }
            notifyDataSetChanged();
        }

        /**
         * Null or empty input returns early without notifying, so an empty later page does not
         * rebind the list.
         */
        public void addItems(List<T> items) {
            if (items == null || items.isEmpty()) {
                return;
            }
            if (this.items == null) {
                this.items = new ArrayList<>();
            }
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        public void addItem(T item) {
            if (item == null) {
                return;
            }
            if (this.items == null) {
                this.items = new ArrayList<>();
            }
            this.items.add(item);
            notifyDataSetChanged();
        }

        /**
         * Returns null only while no list exists; once the list exists, an out-of-range pos throws
         * from List.get.
         */
        public T getItem(int pos) {
            return this.items == null ? null : this.items.get(pos);
        }

        @Override
        public int getContentItemCount() {
            return items == null ? 0 : items.size();
        }



        /**
         * For any type other than -100 or -101 the viewType is handed to createItemViewHolder
         * unchanged, so subclasses can use their own item types.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case -101:
                    return createFootViewHolder(parent);
                case -100:
                    return createHeaderViewHolder(parent);
                default:
                    return createItemViewHolder(parent, viewType);
            }
        }

        /**
         * The layout is inflated with no parent, so width MATCH_PARENT and height WRAP_CONTENT are
         * set here by hand to make the footer span the list.
         */
        public RecyclerView.ViewHolder createFootViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_more_data, null);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
            return new FootViewHolder(view);
        }

        /**
         * Returns null by default; a subclass whose adapter reports header rows has to override
         * this.
         */
        protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
            return null;
        }

        public abstract BaseHolder createItemViewHolder(ViewGroup parent, int viewType);


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (getItemViewType(position)) {
                case -101:
                    bindFootView(holder.itemView.getContext(), holder);
                    break;
                case -100:
                    bindHeader(holder.itemView.getContext(), holder);
                    break;
                default:
                    // Shifts the adapter position past the header rows to index items; with
                    // headerCount 1, position 1 binds items.get(0).
                    bindItem(holder, position - headerCount);
                    break;
            }
        }

        /**
         * The holder gets the content index and the adapter's itemClickListener before onBindItem
         * runs, so clicks report the index into items.
         */
        private void bindItem(RecyclerView.ViewHolder holder, int i) {
            BaseHolder itemHolder = (BaseHolder) holder;
            itemHolder.setPosition(i);
            itemHolder.setOnItemClickListener(itemClickListener);
            onBindItem(itemHolder, i);
        }

        /**
         * Does nothing by default; subclasses with header rows fill them in here.
         */
        protected void bindHeader(Context context, RecyclerView.ViewHolder holder) {
            if(holder == null){
                return;
            }
        }

        public abstract void onBindItem(BaseHolder holder, int i);
    }

    @Override
    public void onFinish() {

    }
}
