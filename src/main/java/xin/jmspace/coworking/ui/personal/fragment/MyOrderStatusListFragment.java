/*
 * Paged list of workstage visit orders, fetched from WorkspaceManager.getWorkstageVisitList and
 * filtered by the orderStatus argument. LoadListFragment drives paging through loadData and
 * createRequest, parsed pages go to onDataLoaded, and createNoDataView supplies the empty-state
 * view. MyOrderListAdapter reports row taps and the agree and refuse buttons through
 * OrderActionListener: a tap opens the visit detail page in WebActivity, agree posts the order id
 * at once, refuse first asks for confirmation, and each successful action reloads the list through
 * onRefresh. selectedOrder carries the row chosen in onRefuse across the dialog to refuseOrder.
 */
package xin.jmspace.coworking.ui.personal.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.urhttp.bean.ApiResponse;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshLayout;

import com.google.gson.reflect.TypeToken;

import request.ApiCall;

import java.util.List;
import java.util.Map;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.LoadListFragment;
import xin.jmspace.coworking.manager.api.WorkspaceManager;
import xin.jmspace.coworking.order.ServerUrls;
import xin.jmspace.coworking.ui.personal.adapter.MyOrderListAdapter;
import xin.jmspace.coworking.ui.personal.models.OrderVo;
import xin.jmspace.coworking.ui.utils.AlertDialogUtils;
import xin.jmspace.coworking.ui.utils.DialogManager;
import xin.jmspace.coworking.ui.utility.WebActivity;

/**
 *  订单状态列表
 */

public class MyOrderStatusListFragment extends LoadListFragment<OrderVo> implements MyOrderListAdapter.OrderActionListener {

    private OrderVo selectedOrder;

    @Override
    protected void loadData(int page) {
        // The anonymous TypeToken subclass keeps the full generic type ApiResponse<List<OrderVo>>
        // so Gson can parse OrderVo items; the page == 1 flag is true only for the first page.
        getParentActivity().request(createRequest(page),
                new TypeToken<ApiResponse<List<OrderVo>>>() {
                }.getType(), page == 1, new ErrorCallback<ApiResponse<List<OrderVo>>>() {

                    @Override
                    public void onSuccess(ApiResponse<List<OrderVo>> orderVoApiResponse) {
                        onDataLoaded(orderVoApiResponse);
                    }
                });
    }

    @Override
    protected View createNoDataView(LayoutInflater inflater) {
        return buildNoDataView(inflater);
    }

    @Override
    protected View buildNoDataView(LayoutInflater inflater) {
        // Inflated with a null parent, so layout attributes on the root of uw_no_data_layout are
        // not applied until the caller adds it to a parent.
        ViewSwitcher viewSwitcher = (ViewSwitcher) inflater.inflate(R.layout.uw_no_data_layout, null);
        viewSwitcher.setVisibility(View.VISIBLE);
        TextView tv = (TextView) viewSwitcher.findViewById(R.id.uw_no_data_text);
        tv.setText(getString(R.string.uw_no_data_text_my_order));
        ImageView iv = (ImageView) viewSwitcher.findViewById(R.id.uw_no_data_image);
        iv.setBackgroundResource(R.drawable.uw_no_order_image);
        // Forces the first child to show whatever child the switcher held before.
        viewSwitcher.setDisplayedChild(0);
        return viewSwitcher;
    }

    @Override
    protected BaseListAdapter createAdapter() {
        return new MyOrderListAdapter(this);
    }

    @Override
    protected ApiCall createRequest(int page) {
        Map<String, String> params = CommonParams.getParams();
        // -1 leaves the orderStatus parameter out so every status is requested; a missing argument
        // reads as 0, not -1, and so filters on status 0, as does the parent's first tab.
        if (getArguments().getInt("orderStatus") != -1) {
            params.put("orderStatus", String.valueOf(getArguments().getInt("orderStatus")));
        }
        // Page numbers go to the server as strings under currentPageNo, e.g. page 2 sends "2".
        params.put("currentPageNo", String.valueOf(page));
        return WorkspaceManager.getInstance().getWorkstageVisitList(params);
    }
    @Override
    public void onItemClick(int position) {
        // The cast holds because createAdapter returns a MyOrderListAdapter.
        OrderVo orderVo = ((MyOrderListAdapter) getAdapter()).getItem(position);
        Intent intent = new Intent(getActivity(), WebActivity.class);
        // The order id is appended as a query to the detail URL, e.g. id 42 gives visitDetailUrl
        // plus ?id=42; isShare false is passed along to WebActivity.
        intent.putExtra("url", ServerUrls.visitDetailUrl + "?id=" + orderVo.getId() );
        intent.putExtra("isShare", false);
        startActivity(intent);
    }

    /**
     * 同意预约
     * @param position
     */
    @Override
    public void onAgreeClick(int position) {
        // The tapped row is kept in selectedOrder before its id is sent.
        selectedOrder = ((MyOrderListAdapter)getAdapter()).getItem(position);
        Map<String, String> params = CommonParams.getParams();
        params.put("id", String.valueOf(selectedOrder.getId()));
        getParentActivity().request(WorkspaceManager.getInstance().agreeWorkstageVisit(params),
                String.class, new ResponseCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        // On success the list is reloaded with a null refresh layout, so the rows
                        // match the server after the change; a failed request leaves the list as
                        // it was.
                        MyOrderStatusListFragment.this.onRefresh((MaterialRefreshLayout) null);
                    }
                });
    }

    @Override
    public void onRefuse(int position) {
        selectedOrder = ((MyOrderListAdapter)getAdapter()).getItem(position);
        // The refusal request is deferred to the listener passed to showDialog, so nothing is sent
        // when the dialog opens.
        AlertDialogUtils.showDialog(getActivity(), getString(R.string.prompt), getString(R.string.order_refuse_Lay_cance_message), getString(R.string.confirm), getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                refuseOrder();
            }
        });
    }

    private void refuseOrder() {
        DialogManager.dismiss(getActivity());
        Map<String, String> params = CommonParams.getParams();
        // Uses the order saved by onRefuse, since the dialog listener has no position of its own.
        params.put("id", String.valueOf(selectedOrder.getId()));
        getParentActivity().request(WorkspaceManager.getInstance().refuseWorkstageVisit(params),
                String.class, new ResponseCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        MyOrderStatusListFragment.this.onRefresh((MaterialRefreshLayout) null);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests 1 and 2 reload the list only on RESULT_OK; any other code or result is ignored
        // after super has handled it.
        if (requestCode == 1 || requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                onRefresh((MaterialRefreshLayout) null);
            }
        }
    }
}
