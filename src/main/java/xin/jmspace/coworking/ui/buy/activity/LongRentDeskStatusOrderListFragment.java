/*
 * Shows a paged list of long-lease orders, filtered by the company id and the optional order
 * status taken from the arguments. Row taps open the order detail or the workstage detail, or
 * start paying or cancelling. Paying works in steps: onPayClick stores selectedOrder and asks the
 * host activity to show the shared pay panel. onPayNowClick then hides the panel, and
 * requestPayment sends the order, pay way, current cycle and amount, then hands the returned
 * payment string to PayManager. PayManager reports back through paySuccess or payFailure, because
 * onStart registers this fragment with it. A successful payment, a successful cancel, or an OK
 * result from an opened screen all reload the list.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.urhttp.bean.ApiResponse;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshLayout;
import cn.lanlarex.www.utils.ToastUtils;

import xin.jmspace.coworking.ui.utils.AlertDialogUtils;
import com.google.gson.reflect.TypeToken;

import request.ApiCall;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.LoadListFragment;
import xin.jmspace.coworking.manager.api.WorkspaceManager;
import xin.jmspace.coworking.ui.buy.adapter.LongRentDeskOrderListAdapter;
import xin.jmspace.coworking.ui.buy.models.LongRentDeskOrderVo;
import xin.jmspace.coworking.ui.buy.models.OrderStationLongDetailVO;
import xin.jmspace.coworking.ui.buy.widget.OrderStationDetailCallback;
import xin.jmspace.coworking.ui.utils.DialogManager;
import xin.jmspace.coworking.utils.pay.PayManager;
import xin.jmspace.coworking.utils.pay.PayUtils;

/**
 * 长租订单状态列表页面
 */
public class LongRentDeskStatusOrderListFragment extends LoadListFragment<LongRentDeskOrderVo> implements LongRentDeskOrderListAdapter.OrderActionListener, OrderStationDetailCallback, PayUtils.PayResultListener {
    /**
     * This is the order whose payment or cancel is in progress. onPayClick and onCancelClick set
     * it, and showPayPanel, onPayNowClick and cancelSelectedOrder read it.
     */
    private LongRentDeskOrderVo selectedOrder;
    /**
     * One pay fragment is reused for every order. Its listener is this fragment, so the pay-now
     * and close taps come back here.
     */
    private RentLongPayFragment payFragment;
    /**
     * Defaults to 0 when the argument is absent. The value is sent with every page request.
     */
    private int companyId;

    @Override
    public void initLayout() {
        super.initLayout();
        setBackgroundColorRes(R.color.main_color_divider);
        payFragment = new RentLongPayFragment();
        payFragment.setPayListener(this);
        companyId = getArguments().getInt("companyId", 0);
    }

    @Override
    protected void loadData(final int page) {
        // onDataLoaded hands the page of orders to the base list for paging.
        getParentActivity().request(createRequest(page), new TypeToken<ApiResponse<List<LongRentDeskOrderVo>>>() {
        }.getType(), page == 1, new ErrorCallback<ApiResponse<List<LongRentDeskOrderVo>>>() {

            @Override
            public void onSuccess(ApiResponse<List<LongRentDeskOrderVo>> listApiResponse) {
                onDataLoaded(listApiResponse);
            }
        });
    }

    @Override
    protected View createNoDataView(LayoutInflater inflater) {
        return super.buildNoDataView(inflater);
    }

    @Override
    protected LoadListFragment.BaseListAdapter createAdapter() {
        return new LongRentDeskOrderListAdapter(this);
    }

    @Override
    protected ApiCall createRequest(int page) {
        Map<String, String> param = CommonParams.getParams();
        // A status of -1 means no filter, so the parameter is left out. If the argument is
        // missing, getInt returns 0, and "0" is sent as the status.
        if (getArguments().getInt("orderStatus") != -1) {
            param.put("orderStatus", String.valueOf(getArguments().getInt("orderStatus")));
        }
        // Pages are requested by number. For example, page 2 sends currentPageNo=2 along with the
        // same status and company.
        param.put("currentPageNo", String.valueOf(page));
        param.put("companyId", String.valueOf(companyId));
        return WorkspaceManager.getInstance().getLeaseOrderList(param);
    }

    @Override
    public void onWorkstageClick(int position) {
        LongRentDeskOrderVo longRentDeskOrderVo = ((LongRentDeskOrderListAdapter) getAdapter()).getItem(position);
        Intent intent = new Intent(getActivity(), LongRentWorkstageDetailActivity.class);
        // The workstage id is sent as a string extra.
        intent.putExtra("workStageId", String.valueOf(longRentDeskOrderVo.getWorkstageId()));
        startActivity(intent);
    }

    @Override
    public void onItemClick(int position) {
        LongRentDeskOrderVo orderVo = ((LongRentDeskOrderListAdapter) getAdapter()).getItem(position);
        Intent intent = new Intent(getActivity(), RentStationLongOrderDetailsActivity.class);
        intent.putExtra("id", orderVo.getId());
        // Request code 1 makes onActivityResult reload the list when the detail screen returns
        // RESULT_OK.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onPayClick(int position) {
        selectedOrder = ((LongRentDeskOrderListAdapter) getAdapter()).getItem(position);
        // Opens the payment sheet for the tapped order. The payment request itself is sent from
        // onPayNowClick.
        showPayPanel();
    }

    @Override
    public void onCancelClick(int position) {
        selectedOrder = ((LongRentDeskOrderListAdapter) getAdapter()).getItem(position);
        // Cancelling needs confirmation. The confirm button runs cancelSelectedOrder, which sends the
        // cancel request.
        AlertDialogUtils.showDialog(getActivity(), getString(R.string.prompt),
                getString(R.string.order_payment_Lay_cance_message), getString(R.string.confirm),
                getString(R.string.order_payment_Lay_cance_right), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LongRentDeskStatusOrderListFragment.this.cancelSelectedOrder();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK for either request code reloads the list. Any other result leaves it as it
        // is.
        if (requestCode == 1 || requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                onRefresh((MaterialRefreshLayout) null);
            }
        }
    }

    @Override
    public void onPayNowClick(OrderStationLongDetailVO result) {
        // Only LongRentDeskOrderListActivity hosts the pay panel. Under any other host, hiding is
        // skipped but the payment is still requested.
        if (getActivity() instanceof LongRentDeskOrderListActivity) {
            ((LongRentDeskOrderListActivity) getActivity()).hidePayPanel();
        }
        // When the order has no current lease cycle, -1 is sent as the cycle id. The pay way and
        // amount come from the panel's result.
        requestPayment(selectedOrder.getId(), result.getPayWay(), selectedOrder.getCurrentLeaseOrderCycle() == null ? -1 : selectedOrder.getCurrentLeaseOrderCycle().getId(), result.getToPayAmount());
    }

    @Override
    public void onCloseClick() {
        if (getActivity() instanceof LongRentDeskOrderListActivity) {
            ((LongRentDeskOrderListActivity) getActivity()).hidePayPanel();
        }
    }

    /**
     * Only the id is filled in. Pay way and amount come back later through onPayNowClick.
     */
    public void showPayPanel() {
        OrderStationLongDetailVO orderStationLongDetailVO = new OrderStationLongDetailVO();
        orderStationLongDetailVO.setId(selectedOrder.getId());
        payFragment.setOrderDetail(orderStationLongDetailVO);
        if (getActivity() instanceof LongRentDeskOrderListActivity) {
            ((LongRentDeskOrderListActivity) getActivity()).showPayDialog(payFragment);
        }
    }

    public void requestPayment(int id, final int payWay, int orderCycleId, BigDecimal toPayAmount) {
        // The response is read as a raw JSON string, and its "paymentStr" value is passed to
        // PayManager together with the chosen pay way. If parsing fails, the error is only printed
        // and no payment starts.
        getParentActivity().request(WorkspaceManager.getInstance().payLeaseOrder(id, payWay, orderCycleId, toPayAmount), String.class, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    String payStr = json.optString("paymentStr");
                    PayManager.getInstance().pay(payWay, payStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void cancelSelectedOrder() {
        // The confirmation dialog is dismissed before the null check, so it closes even when no
        // order is selected.
        DialogManager.dismiss(getActivity());
        if (selectedOrder == null) return;
        getParentActivity().request(WorkspaceManager.getInstance().cancelLeaseOrder(String.valueOf(selectedOrder.getId())), Object.class, new ResponseCallback() {
            @Override
            public boolean handleError(HttpError error) {
                LongRentDeskStatusOrderListFragment.this.onError(error);
                return true;
            }

            @Override
            public void onSuccess(Object o) {
                // After a successful cancel, a toast is shown and the list is reloaded so the
                // order's new status appears.
                ToastUtils.show(LongRentDeskStatusOrderListFragment.this.getActivity(), R.string.order_cance_success);
                LongRentDeskStatusOrderListFragment.this.onRefresh((MaterialRefreshLayout) null);
            }
        });
    }

    /**
     * Pay-failure dialog. One button just closes it; the other retries through PayManager.retry.
     */
    private void showPayFailureDialog() {
        AlertDialog.Builder altDialogBuilder = new AlertDialog.Builder(getContext());
        altDialogBuilder.setTitle(getString(R.string.order_pay_failure));
        altDialogBuilder.setMessage(getString(R.string.order_pay_failure_message));
        altDialogBuilder.setNegativeButton(getString(R.string.order_pay_failure_order_list), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        altDialogBuilder.setPositiveButton(getString(R.string.order_pay_failure_repay), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The retry call goes to PayManager, and the dialog is closed afterwards.
                PayManager.getInstance().retry();
                dialog.dismiss();
            }
        });
        altDialogBuilder.create().show();
    }

    @Override
    public void onStart() {
        super.onStart();
        // PayManager is initialised again on every start, which keeps its results routed to this
        // fragment and its current activity.
        PayManager.getInstance().init(getActivity(), this);
    }

    @Override
    public void paySuccess() {
        // After a successful payment, the list is reloaded to show the updated order status.
        onRefresh((MaterialRefreshLayout) null);
    }

    @Override
    public void payFailure() {
        showPayFailureDialog();
    }
}
