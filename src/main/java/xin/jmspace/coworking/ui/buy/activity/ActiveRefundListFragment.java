/*
 * Shows rent-refund summaries one page at a time. loadData gets the paged call from createRequest
 * and sends it through the parent activity, using a Gson type token so the response is parsed as a
 * list of OrderRefundActiveVo. A successful response goes to onDataLoaded. The empty-state view
 * and the row adapter come from the other two overrides.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.reflect.TypeToken;

import cn.lanlarex.urhttp.bean.ApiResponse;

import java.util.List;

import request.ApiCall;
import xin.jmspace.coworking.base.LoadListFragment;
import xin.jmspace.coworking.manager.api.WorkspaceManager;
import xin.jmspace.coworking.ui.buy.adapter.ActiveRefundAdapter;
import xin.jmspace.coworking.ui.buy.models.OrderRefundActiveVo;

public class ActiveRefundListFragment extends LoadListFragment<OrderRefundActiveVo> {
    @Override
    protected void loadData(int page) {
        // The third argument is true only when the first page is requested.
        getParentActivity().request(createRequest(page),
                new TypeToken<ApiResponse<List<OrderRefundActiveVo>>>() {
                }.getType(), page == 1, new ErrorCallback<ApiResponse<List<OrderRefundActiveVo>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<OrderRefundActiveVo>> object) {
                        onDataLoaded(object);
                    }
                });
    }

    @Override
    protected View createNoDataView(LayoutInflater inflater) {
        return buildNoDataView(inflater);
    }

    @Override
    protected BaseListAdapter createAdapter() {
        return new ActiveRefundAdapter();
    }

    @Override
    protected ApiCall createRequest(int page) {
        // The page number from loadData is passed to the summaries call unchanged.
        return WorkspaceManager.getInstance().getRentRefundSummaries(page);
    }
}
