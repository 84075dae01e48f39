/*
 * Shows a paged list of meeting-room refund records and opens a refund detail screen when one is
 * tapped. Each page is fetched with the rent refund list call from createRequest, parsed as a list
 * of OrderRefundMeetVo and passed to onDataLoaded, while the adapter built here reports taps back
 * to this fragment.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import cn.lanlarex.urhttp.bean.ApiResponse;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import request.ApiCall;
import xin.jmspace.coworking.base.LoadListFragment;
import xin.jmspace.coworking.manager.api.WorkspaceManager;
import xin.jmspace.coworking.ui.buy.adapter.MeetRefundAdapter;
import xin.jmspace.coworking.ui.buy.models.OrderRefundMeetVo;

/**
 * 会议室退款
 */

public class MeetRefundListFragment extends LoadListFragment<OrderRefundMeetVo> implements BaseRecyclerAdapter.OnItemClickListener {

    @Override
    protected void loadData(final int page) {
        // The type token makes the parser read the body as an ApiResponse wrapping a list of
        // refund records; the boolean passed after it is true only for the first page.
        getParentActivity().request(createRequest(page), new TypeToken<ApiResponse<List<OrderRefundMeetVo>>>() {
        }.getType(), page == 1, new ErrorCallback<ApiResponse<List<OrderRefundMeetVo>>>() {
            @Override
            public void onSuccess(ApiResponse<List<OrderRefundMeetVo>> response) {
                MeetRefundListFragment.this.onDataLoaded(response);
            }
        });
    }

    @Override
    protected View createNoDataView(LayoutInflater inflater) {
        return buildNoDataView(inflater);
    }

    @Override
    protected BaseListAdapter createAdapter() {
        MeetRefundAdapter adapter = new MeetRefundAdapter();
        adapter.setOnItemClickListener(this);
        return adapter;
    }

    @Override
    protected ApiCall createRequest(int page) {
        return WorkspaceManager.getInstance().getRentRefundList(page);
    }

    @Override
    public void onItemClick(int position) {
        // The record at the tapped position is sent both as its refund id and as the whole object,
        // which putExtra requires to be Parcelable or Serializable, together with type 1.
        OrderRefundMeetVo refundMeetVo = ((MeetRefundAdapter) getAdapter()).getItem(position);
        Intent intent = new Intent(getActivity(), RentRefundDetailActivity.class);
        intent.putExtra("refundId", refundMeetVo.getRefundId());
        intent.putExtra("OrderRefundMeetVo", refundMeetVo);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(int position) {
        // Returning false leaves long presses unconsumed.
        return false;
    }
}
