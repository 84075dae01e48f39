/*
 * Lists meeting-room orders, optionally filtered by status, and lets the user open, pay for or
 * cancel each one. Pages are requested with the common parameters plus status and page number, and
 * results go to onDataLoaded. The adapter reports order, pay and cancel taps. Pay and cancel store
 * the tapped order in selectedOrder, which cancelSelectedOrder, paySelectedOrder and
 * sendPayingNotification then read. A successful cancel, a paying notification, or an OK result
 * from the detail screen reloads the list through onRefresh.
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

import java.util.List;
import java.util.Map;

import request.ApiCall;
import xin.jmspace.coworking.R;
import xin.jmspace.coworking.LanlaRexApp;
import xin.jmspace.coworking.base.LoadListFragment;
import xin.jmspace.coworking.manager.api.WorkspaceManager;
import xin.jmspace.coworking.ui.buy.adapter.MeetOrderListAdapter;
import xin.jmspace.coworking.ui.buy.models.OrderMeetVO;
import xin.jmspace.coworking.ui.utils.DialogManager;
import xin.jmspace.coworking.utils.pay.PayManager;

/**
 * 会议室订单列表
 */

public class MeetStatusOrderListFragment extends LoadListFragment<OrderMeetVO> implements MeetOrderListAdapter.OrderActionListener {

    /**
     * Set by the host through setPrePayListener; while it is null, nobody is told before a payment
     * starts.
     */
    private PrePayListener listener;
    /**
     * The last order whose pay or cancel button was tapped; it stays null until then, and the
     * request helpers return early while it is null.
     */
    private OrderMeetVO selectedOrder;

    @Override
    protected void loadData(final int page) {
        getParentActivity().request(createRequest(page), new TypeToken<ApiResponse<List<OrderMeetVO>>>() {
        }.getType(), page == 1, new ErrorCallback<ApiResponse<List<OrderMeetVO>>>() {
            @Override
            public void onSuccess(ApiResponse<List<OrderMeetVO>> response) {
                MeetStatusOrderListFragment.this.onDataLoaded(response);
            }
        });
    }

    @Override
    protected View createNoDataView(LayoutInflater inflater) {
        return buildNoDataView(inflater);
    }

    @Override
    protected BaseListAdapter createAdapter() {
        return new MeetOrderListAdapter(this);
    }

    @Override
    protected ApiCall createRequest(int page) {
        Map<String, String> map = CommonParams.getParams();
        // Requires an arguments bundle. A status of -1 leaves orderStatus out so every status is
        // listed, and an absent key reads as 0, which is then sent as a filter.
        if (getArguments().getInt("orderStatus") != -1) {
            map.put("orderStatus", String.valueOf(getArguments().getInt("orderStatus")));
        }
        map.put("currentPageNo", String.valueOf(page));
        return WorkspaceManager.getInstance().getRentMeetingRoomOrderList(map);
    }

    @Override
    public void onOrderClick(int position) {
        OrderMeetVO orderMeetVO = ((MeetOrderListAdapter)getAdapter()).getItem(position);
        Intent intent = new Intent(getActivity(), URRentMeetOrderDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("rentOrderVO", orderMeetVO);
        intent.putExtras(bundle);
        // Request code 1 lets onActivityResult reload the list when the detail screen returns
        // RESULT_OK.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onPayClick(int position) {
        selectedOrder = ((MeetOrderListAdapter)getAdapter()).getItem(position);
        if (listener != null) {
            // The listener runs before the payment request is sent and receives this fragment, so
            // it can later call notifyPaying for the same selected order.
            listener.onPrePay(this);
        }
        paySelectedOrder();
    }

    @Override
    public void onCancelClick(int position) {
        selectedOrder = ((MeetOrderListAdapter)getAdapter()).getItem(position);
        // cancelSelectedOrder runs only from the click handler passed here, after the user
        // confirms in the dialog.
        AlertDialogUtils.showDialog(getActivity(), getString(R.string.prompt),
                getString(R.string.order_payment_Lay_cance_message), getString(R.string.confirm), getString(R.string.order_payment_Lay_cance_right), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelSelectedOrder();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1 and 2 reload the list only with RESULT_OK; cancelled results leave it
        // untouched.
        if ((requestCode == 1 || requestCode == 2) && resultCode == Activity.RESULT_OK) {
            onRefresh(null);
        }
    }

    public interface PrePayListener {
        void onPrePay(MeetStatusOrderListFragment fragment);
    }

    public void setPrePayListener(PrePayListener lis) {
        this.listener = lis;
    }

    /**
     * Reports that payment of selectedOrder is under way; it does nothing if no order has been
     * selected yet.
     */
    public void notifyPaying() {
        sendPayingNotification();
    }

    /**
     * 取消订单
     */
    private void cancelSelectedOrder() {
        // Any dialog showing for the activity is dismissed before the request starts.
        DialogManager.dismiss(getActivity());
        Map<String, String> map = CommonParams.getParams();
        if (null == selectedOrder) return;
        map.put("orderId", String.valueOf(selectedOrder.getOrderId()));
        getParentActivity().request(WorkspaceManager.getInstance().cancelRentMeetingRoomOrder(map), Object.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                LanlaRexApp.showToastMessage(MeetStatusOrderListFragment.this.getString(R.string.order_cance_success));
                // A successful cancel reloads the list so it reflects the server after the change.
                MeetStatusOrderListFragment.this.onRefresh(null);
            }

            @Override
            public boolean handleError(HttpError error) {
                onError(error);
                // Returning true marks the error as handled here after it is passed to onError.
                return true;
            }
        });
    }

    private void sendPayingNotification() {
        DialogManager.dismiss(getActivity());
        if (null == selectedOrder) return;
        Map<String, String> map = CommonParams.getParams();
        // This call sends the order id under the key orderNo, while cancel and pay send it as
        // orderId.
        map.put("orderNo", String.valueOf(selectedOrder.getOrderId()));
        getParentActivity().request(WorkspaceManager.getInstance().getPayingNotifications(map), Object.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                onRefresh((MaterialRefreshLayout) null);
            }

            @Override
            public boolean handleError(HttpError error) {
                // The list is reloaded on failure as well as on success, so it is refreshed
                // whatever the server answers.
                onRefresh((MaterialRefreshLayout) null);
                onError(error);
                return true;
            }
        });
    }

    /**
     * 支付订单
     */
    private void paySelectedOrder() {
        DialogManager.dismiss(getActivity());
        Map<String, String> map = CommonParams.getParams();
        if (null == selectedOrder) return;
        map.put("orderId", String.valueOf(selectedOrder.getOrderId()));
        // payWay comes from the order itself, so the server request and the later PayManager call
        // use the same payment method.
        map.put("payWay", String.valueOf(selectedOrder.getPayWay()));
        // selectedOrder may be replaced by another tap before the response arrives, so the order
        // is kept in a final local for the callback.
        final OrderMeetVO order = selectedOrder;
        getParentActivity().request(WorkspaceManager.getInstance().payMeetingRoom(map), String.class, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // The order captured when the request was sent supplies the payWay used here.
                PayManager.getInstance().pay(order.getPayWay(), s);
            }

            @Override
            public boolean handleError(HttpError error) {
                onError(error);
                return true;
            }
        });
    }
}
