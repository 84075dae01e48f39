/*
 * Lists station rental orders of one status, taken from the "orderStatus" argument, and carries
 * out the pay and cancel actions that list rows raise. Paying takes two steps. First,
 * requestPayment submits the order, stores the returned pay number, and hands the pay string to
 * PayManager. Later the parent calls confirmPayment, which sends that pay number back and reloads
 * the list. Cancelling asks for confirmation, sends the order id, and reloads on success. Detail
 * screens are opened for a result, and an OK result reloads the list.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.urhttp.bean.ApiResponse;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshLayout;

import xin.jmspace.coworking.ui.utils.AlertDialogUtils;
import com.google.gson.reflect.TypeToken;

import request.ApiCall;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.LanlaRexApp;
import xin.jmspace.coworking.base.LoadListFragment;
import xin.jmspace.coworking.manager.api.WorkspaceManager;
import xin.jmspace.coworking.ui.buy.adapter.StationOrderListAdapter;
import xin.jmspace.coworking.ui.buy.models.OrderStationVO;
import xin.jmspace.coworking.ui.utils.DialogManager;
import xin.jmspace.coworking.utils.pay.PayManager;

public class StationStatusOrderListFragment extends LoadListFragment<OrderStationVO> implements StationOrderListAdapter.OrderActionListener {

    private static final String TAG = "StationStatusOrderListFragment";
    private StatusChangeListener listener;
    /**
     * Holds the row last chosen for pay or cancel, which the dialog listener and the requests read
     * after the tap.
     */
    private OrderStationVO selectedOrder;
    /**
     * Set from the submit-payment response and read later by submitPayNumber; it stays null until
     * a payment has been requested.
     */
    private String payNumber;

    @Override
    protected void loadData(int page) {
        getParentActivity().request(createRequest(page), new TypeToken<ApiResponse<List<OrderStationVO>>>() {
                }.getType(), page == 1,
                new ErrorCallback<ApiResponse<List<OrderStationVO>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<OrderStationVO>> response) {
                        // Each page's parsed list goes back to LoadListFragment through
                        // onDataLoaded.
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
        return new StationOrderListAdapter(this);
    }

    @Override
    protected ApiCall createRequest(int page) {
        Map<String, String> params = CommonParams.getParams();

        // A status of -1 leaves out the status filter, and any other value, for example 3, is sent
        // as status=3.
        if (getArguments().getInt("orderStatus") != -1) {
            params.put("status", String.valueOf(getArguments().getInt("orderStatus")));
        }
        params.put("currentPageNo", String.valueOf(page));
        return WorkspaceManager.getInstance().getRentOrderList(params);
    }

    @Override
    public void onOrderClick(int position) {
        OrderStationVO vo = ((StationOrderListAdapter) getAdapter()).getItem(position);
        Intent intent = new Intent(getActivity(), RentStationOrderDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("rentOrderVO", vo);
        intent.putExtras(bundle);
        // Request code 1 is checked in onActivityResult, so an OK result from the detail screen
        // reloads this list.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onPayClick(int position) {
        selectedOrder = ((StationOrderListAdapter) getAdapter()).getItem(position);
        // The fragment registers before payment is requested, so the parent knows which fragment
        // to send confirmPayment to when the pay result arrives.
        if (listener != null) {
            listener.register(this);
        }
        requestPayment();
    }

    @Override
    public void onCancelClick(int position) {
        this.selectedOrder = ((StationOrderListAdapter) getAdapter()).getItem(position);
        // The listener passed here runs cancelOrder, so the order is cancelled only through that
        // dialog button.
        AlertDialogUtils.showDialog(getActivity(), getString(R.string.prompt), getString(R.string.order_payment_Lay_cance_message),
                getString(R.string.confirm), getString(R.string.order_payment_Lay_cance_right), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelOrder();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The parent forwards codes already cut to their lower 16 bits, so they compare directly
        // with the values passed to startActivityForResult.
        if (requestCode == 1 || requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                // The null is cast so that the MaterialRefreshLayout overload of onRefresh is the
                // one called.
                onRefresh((MaterialRefreshLayout) null);
            }
        }
    }

    public void setListener(StatusChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The parent calls this after a successful payment, on the fragment that last registered.
     */
    public void confirmPayment() {
        submitPayNumber();
    }

    public interface StatusChangeListener {
        void register(StationStatusOrderListFragment fragment);
    }

    private void cancelOrder() {
        DialogManager.dismiss(getActivity());
        Map<String, String> params = CommonParams.getParams();
        // If nothing is selected, the method returns before any request is sent.
        if (selectedOrder == null) return;
        params.put("orderId", String.valueOf(selectedOrder.getId()));
        getParentActivity().request(WorkspaceManager.getInstance().cancelRentOrder(params), Object.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                LanlaRexApp.showToastMessage(getString(R.string.order_cance_success));
                onRefresh((MaterialRefreshLayout) null);// 取消订单化会调用刷新列表
            }

            @Override
            public boolean handleError(HttpError error) {
                onError(error);
                return true;
            }
        });
    }

    private void submitPayNumber() {
        DialogManager.dismiss(getActivity());
        Map<String, String> params = CommonParams.getParams();
        params.put("payNumber", payNumber);
        getParentActivity().request(WorkspaceManager.getInstance().getRentPayingStatus(params), Object.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                onRefresh((MaterialRefreshLayout) null);
            }

            @Override
            public boolean handleError(HttpError error) {
                // The list is reloaded whether the status check succeeds or fails, so the rows
                // show the server's state either way.
                onRefresh((MaterialRefreshLayout) null);
                onError(error);
                return true;
            }
        });
    }

    private void requestPayment() {
        DialogManager.dismiss(getActivity());
        Map<String, String> params = CommonParams.getParams();
        if (selectedOrder == null) return;
        params.put("payWay", String.valueOf(selectedOrder.getPayWay()));
        params.put("orderIds", String.valueOf(selectedOrder.getId()));
        // The selection is copied into a final local, so the callback pays for the order that was
        // submitted even if selectedOrder changes before the response arrives.
        final OrderStationVO order = selectedOrder;
        getParentActivity().request(WorkspaceManager.getInstance().submitRentPayOrder(params), String.class, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject objects = new JSONObject(response);
                    // optString does not throw when a key is missing. If the response is not valid
                    // JSON, the exception is only printed, payNumber keeps its earlier value, and
                    // no payment starts.
                    payNumber = objects.optString("payNumber");
                    PayManager.getInstance().pay(order.getPayWay(), objects.optString("payStr"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean handleError(HttpError error) {
                onError(error);
                return true;
            }
        });
    }
}
