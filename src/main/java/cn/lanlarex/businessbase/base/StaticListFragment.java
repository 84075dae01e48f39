/*
 * Base fragment that shows a list supplied in full by its owner instead of fetched page by page.
 * It reuses the LoadListFragment layout and adapter type, fixes the footer at state -104 and shows
 * noDataLayout whenever the list is empty. Data can arrive through setData before or after the
 * views exist: before, it is kept in data and applied when initRecyclerView runs; after, it goes
 * straight to the adapter.
 */
package cn.lanlarex.businessbase.base;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.lanlarex.businessbase.R;
import cn.lanlarex.businessbase.refresh.RefreshLayoutProvider;
import cn.lanlarex.www.recyclerview.ABaseLinearLayoutManager;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;
import cn.lanlarex.www.recyclerview.NoAlphaItemAnimator;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshLayout;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshListener;

import java.util.List;

public abstract class StaticListFragment<T> extends BaseFragment implements BaseRecyclerAdapter.OnItemClickListener, MaterialRefreshListener {

    private static final String TAG = "StaticListFragment";
    protected FrameLayout noDataLayout;
    protected RecyclerView listView;
    protected MaterialRefreshLayout refreshLayout;

    public LoadListFragment.BaseListAdapter adapter;
    public List<T> data;
    private BaseRecyclerAdapter.OnItemClickListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater, container, R.layout.fragment_load_list);
    }

    @Override
    public void onFirstCreate() {
        noDataLayout = (FrameLayout) getView().findViewById(R.id.no_data_layout);
        listView = (RecyclerView) getView().findViewById(R.id.list_view);
        refreshLayout = (MaterialRefreshLayout) getView().findViewById(R.id.refresh_layout);

        initLayout();
    }

    @Override
    public void initLayout() {
        initRefresh();
        addContentView();
        initRecyclerView();
    }

    private void initRefresh(){
        refreshLayout.setRefreshStyle(RefreshLayoutProvider.getInstance().createLayout(getActivity()));
        refreshLayout.setMaterialRefreshListener(this);
        // Pull-to-refresh stays off unless a subclass returns true from canFingerRefresh;
        // refreshing then calls refreshData, which does nothing by default.
        refreshLayout.setCanFingerRefresh(canFingerRefresh());
    }

    private void addContentView() {
        View extraView = createExtraView(LayoutInflater.from(getContext()));
        if (extraView==null)return;
        noDataLayout.addView(extraView);
    }

    private void initRecyclerView() {
        adapter = createAdapter();
        // data may still be null here; setItems then leaves the adapter empty and updateEmptyView
        // below shows noDataLayout.
        adapter.setItems(data);
        // No further pages exist, so the footer gets the same state LoadListFragment sets once the
        // last page has arrived.
        adapter.setFooterState(-104);

        listView.setAdapter(adapter);
        listView.setItemAnimator(new NoAlphaItemAnimator());

        listView.setLayoutManager(createLayoutManager());

        RecyclerView.ItemDecoration decor = createItemDecoration();
        if (decor!=null)listView.addItemDecoration(decor);

        updateEmptyView(adapter.getContentItemCount());

    }

    public RecyclerView.LayoutManager createLayoutManager() {
        return new ABaseLinearLayoutManager(getActivity());
    }

    public void setData(List<T> data) {
        this.data = data;

        // Before the views are created adapter is null, and only the field is stored for
        // initRecyclerView to use.
        if (adapter!=null){
            adapter.setItems(data);
            adapter.notifyDataSetChanged();
            updateEmptyView(adapter.getContentItemCount());
        }

    }

    protected void refreshData(){

    }

    public void updateEmptyView(int count) {

        // Unlike the LoadListFragment version this only toggles visibility and leaves the footer
        // in place.
        noDataLayout.setVisibility(count==0?View.VISIBLE:View.GONE);

    }

    public LoadListFragment.BaseListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
        refreshData();
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onItemClick(int position) {
        // Click events are passed to listener only when it is non-null; a long click reports false
        // otherwise.
        if (listener!=null)listener.onItemClick(position);
    }

    @Override
    public boolean onItemLongClick(int position) {
        if (listener!=null)return listener.onItemLongClick(position);
        return false;
    }

    protected View createExtraView(LayoutInflater inflater){
        return null;
    }

    public boolean canFingerRefresh(){
        return false;
    }

    /**
     * A subclass returns a decoration here to have it added once during initRecyclerView.
     */
    protected RecyclerView.ItemDecoration createItemDecoration(){
        return null;
    }


    protected abstract LoadListFragment.BaseListAdapter createAdapter();


}
