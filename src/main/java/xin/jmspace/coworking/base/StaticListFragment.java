/*
 * Shows a fixed list, handed in through setData, in a RecyclerView with an empty-state layout and
 * an optional pull-to-refresh header. onCreateView inflates fragment_load_list and binds the
 * views. onFirstCreate then runs initLayout, which sets up the refresh header, the no-data view
 * and the list in that order. Subclasses supply the adapter and may override loadData to fetch
 * items and pass them to onDataLoaded, with failures going to showError. The no-data layout is
 * visible exactly when the adapter reports zero content items.
 */
package xin.jmspace.coworking.base;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.recyclerview.ABaseLinearLayoutManager;
import cn.lanlarex.www.recyclerview.NoAlphaItemAnimator;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshLayout;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshListener;
import cn.lanlarex.www.recyclerview.refresh.URLayout;

import request.ApiCall;

import java.util.ArrayList;
import java.util.List;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.LoadListFragment.BaseListAdapter;
import xin.jmspace.coworking.ui.utils.DialogManager;

/**
 * 页面显示的数据，是写入到table里的的。不用通过数据从后台取。
 * 不用管数据通过后台获取，不用对数据处理，直接写到table里
 */

public abstract class StaticListFragment<T> extends BaseFragment implements MaterialRefreshListener {
    /**
     * Holds items given before the views exist so that setupListView can pass them to the adapter.
     */
    private List<T> data;
    private BaseListAdapter adapter;
    private static final String TAG = StaticListFragment.class.getSimpleName();

    @Bind(R.id.no_data_layout)
    FrameLayout mNoDataLayout;
    @Bind(R.id.list_view)
    RecyclerView mListView;
    @Bind(R.id.refresh_layout)
    MaterialRefreshLayout mRefreshLayout;

    protected abstract BaseListAdapter createAdapter();

    /**
     *   设置列表分割线
     */
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }
    @Override
    public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
        loadData();
    }

    @Override
    public void onFinish() {

    }
    /**
     * The class is inner (non-static) so it can call this fragment's showError; returning true
     * marks the error as handled.
     */
    public abstract  class ErrorResultCallback<T> extends ResponseCallback<T> {
        @Override
        public boolean handleError(HttpError error) {
            showError(error);
            return true;
        }

    }
    /**
     * Runs on every pull-to-refresh and does nothing unless a subclass overrides it.
     */
    protected void loadData(){

    }
    protected ApiCall createRequest() {
        return null;
    }

    public  void  onDataLoaded(ArrayList<T> list){
        mRefreshLayout.finishRefresh();
        // The empty layout is hidden first, then shown again below if the new list has no content
        // items.
        mNoDataLayout.setVisibility(View.GONE);
        adapter.setItems(list);

        updateNoDataVisibility(adapter.getContentItemCount());
    }
    protected void  showError(HttpError error){
        // Dismisses any loading dialog, stops the refresh animation and shows the empty layout
        // before passing the error to the parent activity.
        DialogManager.dismiss(getActivity());

        mRefreshLayout.finishRefresh();
        mNoDataLayout.setVisibility(View.VISIBLE);
        getParentActivity().onRequestError(error);
    }
    //  no data view
    protected View createNoDataView(LayoutInflater layoutInflater) {
        return null;
    }
    //是否可以滑动刷新
    public boolean canFingerRefresh() {
        // Returns false, so pull-to-refresh stays off unless a subclass enables it.
        return false;
    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = initView(layoutInflater, viewGroup, R.layout.fragment_load_list);

        // Fills the @Bind fields through the generated view binder; initLayout relies on them
        // being set.
        ButterKnife.bind(this, view);

        return view;


    }

    protected void setBackgroundColorRes(int res) {
        // getView is null before onCreateView or after the view is destroyed, so call this only
        // while the view exists.
        getView().setBackgroundColor(getResources().getColor(res));
    }

    @Override
    public void onFirstCreate() {
        initLayout();
    }

    /**
     *        初始化我们配置的类似xml层级
     *        setupRefreshLayout();  设置刷新
     *        setupNoDataView();  空数据的显示
     *        setupListView();    设置列表
     */
    @Override
    public void initLayout() {
        super.initLayout();
        setupRefreshLayout();
        setupNoDataView();
        setupListView();
    }
    private void setupRefreshLayout() {
        mRefreshLayout.setRefreshStyle(new URLayout(getActivity()));
        mRefreshLayout.setMaterialRefreshListener(this);
        mRefreshLayout.setCanFingerRefresh(canFingerRefresh());
    }
    private void setupNoDataView() {
        View noDataView = createNoDataView(LayoutInflater.from(getContext()));
        // Without a custom view the container stays empty, but its visibility is still toggled.
        if (noDataView == null) return;
        mNoDataLayout.addView(noDataView);
    }
    private RecyclerView.LayoutManager createLayoutManager(){
        return  new ABaseLinearLayoutManager(getActivity());
    }

    private void setupListView() {
        adapter = createAdapter();
        // Applies items that were set before the view existed; data may still be null here.
        adapter.setItems(data);
        adapter.setFooterState(-104);
        mListView.setAdapter(adapter);
        mListView.setItemAnimator(new NoAlphaItemAnimator());
        mListView.setLayoutManager(createLayoutManager());
        RecyclerView.ItemDecoration itemDecoration = createItemDecoration();
        if (itemDecoration != null) mListView.addItemDecoration(itemDecoration);
        updateNoDataVisibility(adapter.getContentItemCount());
    }

    /**
     *  设置静态的table数据进行显示
     */
    public void setData(List<T> data) {
        this.data = data;
        // Before the list is set up, only the field is stored, and setupListView applies it later.
        if (adapter != null) {
            adapter.setItems(data);
            adapter.notifyDataSetChanged();
            updateNoDataVisibility(adapter.getContentItemCount());
        }
    }

    private void updateNoDataVisibility(int itemCount) {
        // A count of zero shows the empty layout; any other count hides it.
        boolean visibility = itemCount == 0;

        mNoDataLayout.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    public LoadListFragment.BaseListAdapter getAdapter() {
        return adapter;
    }




}
