/*
 * Shows a paged list of station refund records and opens a detail screen when a row is tapped.
 * LoadListFragment calls loadData with a page number, the request is built by createRequest, and
 * the parsed list goes back through onDataLoaded. A tap passes the refund's id and the whole
 * record to RentRefundDetailActivity.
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

import xin.jmspace.coworking.base.LoadListFragment;
import xin.jmspace.coworking.manager.api.WorkspaceManager;
import xin.jmspace.coworking.ui.buy.adapter.StationRefundAdapter;
import xin.jmspace.coworking.ui.buy.models.OrderRefundStationVO;

/**
 * 工位退款页
 */
public class StationRefundListFragment extends LoadListFragment<OrderRefundStationVO> implements BaseRecyclerAdapter.OnItemClickListener {

    @Override
    protected void loadData(int page) {
        // The anonymous TypeToken keeps the generic type, so the response is parsed as an
        // ApiResponse holding a list of OrderRefundStationVO.
        getParentActivity().request(createRequest(page), new TypeToken<ApiResponse<List<OrderRefundStationVO>>>() {
                }.getType(), page == 1,
                new ErrorCallback<ApiResponse<List<OrderRefundStationVO>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<OrderRefundStationVO>> response) {
                        onDataLoaded(response);
                    }
                });
    }

    @Override
    protected View createNoDataView(LayoutInflater inflater) {
        return buildNoDataView(inflater);
    }

    @Override
    protected BaseListAdapter createAdapter() {
        StationRefundAdapter adapter = new StationRefundAdapter();
        adapter.setOnItemClickListener(this);
        return adapter;
    }

    @Override
    protected ApiCall createRequest(int page) {
        // Only the page number is sent, and paging is left to WorkspaceManager's call.
        return WorkspaceManager.getInstance().getRentRefunds(page);
    }

    @Override
    public void onItemClick(int position) {
        // The cast holds because createAdapter always returns a StationRefundAdapter.
        OrderRefundStationVO vo = ((StationRefundAdapter) getAdapter()).getItem(position);
        Intent intent = new Intent(getActivity(), RentRefundDetailActivity.class);
        intent.putExtra("refundId", vo.getId());
        intent.putExtra("OrderRefundStationVO", vo);
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(int position) {
        // Returning false leaves long presses unhandled.
        return false;
    }
}
