/*
 * Pages through the lease refund records and opens a record's details when it is tapped. The
 * LoadListFragment base calls loadData with a page number. loadData builds the request through
 * createRequest and sends it via the parent activity, and PageCallback hands each successful
 * response to onDataLoaded. createAdapter sets this fragment as the adapter's click listener, so a
 * tap lands in onItemClick, which starts CancelRentDetailsActivity with that record's id.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import cn.lanlarex.urhttp.bean.ApiResponse;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;

import com.google.gson.reflect.TypeToken;

import request.ApiCall;

import java.util.List;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.LoadListFragment;
import xin.jmspace.coworking.manager.api.WorkspaceManager;
import xin.jmspace.coworking.ui.buy.adapter.CancelRentListAdapter;
import xin.jmspace.coworking.ui.buy.models.CancelRentListVo;

public class CancelRentListFragment extends LoadListFragment<CancelRentListVo> implements BaseRecyclerAdapter.OnItemClickListener {
    @Override
    public void initLayout() {
        super.initLayout();
        setBackgroundColorRes(R.color.main_color_divider);
    }

    @Override
    protected void loadData(int page) {
        // The third argument is true only for the first page: loadData(1) passes true and
        // loadData(2) passes false. The TypeToken keeps the full
        // ApiResponse<List<CancelRentListVo>> type for parsing.
        getParentActivity().request(createRequest(page), new TypeToken<ApiResponse<List<CancelRentListVo>>>() {
        }.getType(), page == 1, new PageCallback(this));
    }

    @Override
    protected View createNoDataView(LayoutInflater inflater) {
        return buildNoDataView(inflater);
    }

    @Override
    protected BaseListAdapter createAdapter() {
        CancelRentListAdapter adapter = new CancelRentListAdapter();
        adapter.setOnItemClickListener(this);
        return adapter;
    }

    @Override
    protected ApiCall createRequest(int page) {
        return WorkspaceManager.getInstance().getLeaseRefundList(page);
    }

    @Override
    public void onItemClick(int i) {
        // The cast holds because createAdapter only ever returns a CancelRentListAdapter; i is the
        // position that was clicked.
        CancelRentListVo cancelRentListVo = ((CancelRentListAdapter) getAdapter()).getItem(i);
        Intent intent = new Intent(getActivity(), CancelRentDetailsActivity.class);
        // "id" is the key CancelRentDetailsActivity reads, and it falls back to -1 when the key is
        // missing.
        intent.putExtra("id", cancelRentListVo.getId());
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(int i) {
        // Returning false leaves long presses unconsumed, so they trigger nothing here.
        return false;
    }

    /**
     * ErrorCallback is an inner class of LoadListFragment, so fragment.super() supplies the fragment
     * as its enclosing instance. Only onSuccess is overridden here.
     */
    private static class PageCallback extends LoadListFragment<CancelRentListVo>.ErrorCallback<ApiResponse<List<CancelRentListVo>>> {
        final CancelRentListFragment fragment;

        PageCallback(CancelRentListFragment fragment) {
            fragment.super();
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(ApiResponse<List<CancelRentListVo>> listApiResponse) {
            fragment.onDataLoaded(listApiResponse);
        }
    }
}
