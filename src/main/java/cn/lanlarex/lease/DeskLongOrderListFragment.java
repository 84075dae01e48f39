/*
 * Shows one tab of long-rent desk orders and drives paying and cancelling them. Orders are
 * filtered by the status and company id passed in the fragment's arguments. Rows load page by page
 * through the parent activity's request helper, and the inner adapter binds them; its buttons lead
 * to payment, cancellation, workstage detail or order detail. Paying runs from the activity-hosted
 * pay dialog, to a choice of channel, to a server pay request whose payment string goes to
 * PayLauncher. The launcher's success or failure callback then refreshes the list or offers a
 * retry. For a type-1 payment, returning to the screen posts a delayed handler message that
 * re-reads the order to decide the outcome.
 */
package cn.lanlarex.lease;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import xin.jmspace.coworking.ui.utils.ListDialog;
import cn.lanlarex.lease.activity.LongRentBaseActivity;
import cn.lanlarex.lease.api.LeaseApi;
import cn.lanlarex.lease.api.LeaseDetailApi;
import cn.lanlarex.lease.bean.DeskLongDetailVo;
import cn.lanlarex.lease.bean.DeskLongOrderVo;
import cn.lanlarex.lease.widget.LongRentDeskOrderListView;
import cn.lanlarex.lease.widget.LongRentPayListener;
import cn.lanlarex.urhttp.bean.ApiResponse;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshLayout;
import cn.lanlarex.www.utils.MoneyUtils;
import cn.lanlarex.www.utils.ToastUtils;

import com.google.gson.reflect.TypeToken;

import com.lanlarex.router.Router;

import request.ApiCall;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import xin.jmspace.coworking.pay.PayCallback;
import xin.jmspace.coworking.pay.PayLauncher;

public class DeskLongOrderListFragment extends LoadListFragment<DeskLongOrderVo> implements LongRentPayListener, PayCallback {
    /**
     * Holds the row picked by the last pay button tap. onPayNow ignores calls while it is null,
     * and startPay reads its current lease cycle.
     */
    private DeskLongOrderVo selectedOrder;
    private cn.lanlarex.lease.fragment.RentLongPayFragment payFragment;
    private int companyId;
    /**
     * Set only between a pay request and the launcher's result. onSuccess and onFailure clear it,
     * and onResume polls only while it is set.
     */
    private PayLauncher payHelper;
    /**
     * Every message, whatever its what value, re-checks the order stored in orderId. Messages are
     * posted only from onResume with what 0, which onDestroy removes.
     */
    public Handler pollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            checkOrderStatus(orderId);
        }
    };
    /**
     * requestPayment sets this just before the launcher starts, so the poll checks the order most
     * recently sent for payment.
     */
    private String orderId;

    @Override
    public void initLayout() {
        super.initLayout();
        getView().setBackgroundColor(Color.parseColor("#f0f0f0"));
        payFragment = new cn.lanlarex.lease.fragment.RentLongPayFragment();
        payFragment.setPayDialog(this);
        // createRequest reads this field, so a request built before initLayout would send company
        // 0.
        companyId = getArguments().getInt("companyId", 0);
    }

    @Override
    protected void loadData(int page) {
        // Each page is parsed as a list of orders and passed to onDataLoaded; the boolean argument
        // is true only for page 1.
        getParentActivity().request(createRequest(page),
                new TypeToken<ApiResponse<List<DeskLongOrderVo>>>() {
                }.getType(), page == 1, new ErrorCallback<ApiResponse<List<DeskLongOrderVo>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<DeskLongOrderVo>> response) {
                        DeskLongOrderListFragment.this.onDataLoaded(response);
                    }
                });
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return createNoDataView(inflater);
    }

    @Override
    protected LoadListFragment.BaseListAdapter createAdapter() {
        return new DeskLongOrderAdapter();
    }

    @Override
    protected ApiCall createRequest(int page) {
        Map<String, String> params = CommonParams.getParams();
        // Status -1 is the all-orders tab, so no orderStatus parameter is sent; any other value,
        // for example 3, is sent as the string "3".
        int orderStatus = getArguments().getInt("orderStatus");
        if (orderStatus != -1) {
            params.put("orderStatus", String.valueOf(getArguments().getInt("orderStatus")));
        }
        params.put("currentPageNo", String.valueOf(page));
        params.put("companyId", String.valueOf(companyId));
        return LeaseDetailApi.getInstance().getOrderList(params);
    }

    /**
     * Opens the workstage detail route for the tapped row through the router, passing the row's
     * workstage id as a string extra.
     */
    protected void updateEmptyView(int position) {
        DeskLongOrderVo bean = ((DeskLongOrderAdapter) getAdapter()).getDataItem(position);
        Intent intent = new Intent();
        intent.putExtra("workStageId", String.valueOf(bean.getWorkstageId()));
        Router.getInstance().open(getActivity(), Router.getInstance().getBaseUrl() + "workStageDetail", intent);
    }

    protected void openOrderDetail(int position) {
        DeskLongOrderVo bean = ((DeskLongOrderAdapter) getAdapter()).getDataItem(position);
        Intent intent = new Intent(getActivity(), RentStationLongOrderDetailsActivity.class);
        intent.putExtra("id", bean.getId());
        // Request code 1 lets onActivityResult reload the list when the detail screen finishes
        // with RESULT_OK.
        startActivityForResult(intent, 1);
    }

    protected void payOrder(int position) {
        // Stored so the pay-now callback and startPay still know which row is being paid after the
        // dialog closes.
        selectedOrder = ((DeskLongOrderAdapter) getAdapter()).getDataItem(position);
        showPayDialog(selectedOrder);
    }

    protected void confirmCancelOrder(final int position) {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.prompt).setMessage(R.string.order_payment_Lay_cance_message)
                .setNegativeButton(R.string.order_payment_Lay_cance_right, null)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // When the user confirms, the row is looked up again by the position
                        // captured at bind time, and cancelOrder sends its id.
                        DeskLongOrderVo bean = ((DeskLongOrderAdapter) getAdapter()).getDataItem(position);
                        cancelOrder(bean);
                    }
                }).create().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from openOrderDetail. Either code combined with RESULT_OK reloads
        // the list through onRefresh.
        if ((requestCode == 1 || requestCode == 2) && resultCode == Activity.RESULT_OK) {
            // The cast selects the MaterialRefreshLayout overload of onRefresh for the null
            // argument.
            onRefresh((MaterialRefreshLayout) null);
        }
    }

    @Override
    public void onPayNow(final DeskLongDetailVo detail) {
        // Returns without action if the pay dialog calls back before any row has been chosen
        // through payOrder.
        if (selectedOrder == null) {
            return;
        }
        final ListDialog dialog = new ListDialog(getContext());
        String[] names = new String[]{getString(R.string.wechat), getString(R.string.alipay)};
        dialog.setItems(names);
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int p, long id) {
                // The first entry (WeChat) sends pay way 3 and the second (Alipay) sends 1; the
                // same code goes to both the server and PayLauncher.
                if (p == 0) {
                    startPay(detail, 3);
                } else {
                    startPay(detail, 1);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void startPay(DeskLongDetailVo detail, int payType) {
        // The pay overlay is hidden before the request is sent, so it is gone whether or not the
        // request succeeds.
        if (getActivity() instanceof LongRentBaseActivity) {
            ((LongRentBaseActivity) getActivity()).hidePayDialog();
        }
        // If the chosen row has no current lease cycle, -1 is sent as the cycle id; otherwise the
        // detail's current cycle id is sent, together with the amount still to pay.
        requestPayment(detail.getId(), payType, selectedOrder.getCurrentLeaseOrderCycle() == null ? -1 : detail.getCurrentCycleId(),
                detail.getToPayAmount());
    }

    /**
     * Fetches the detail of the order in selectedOrder again and reopens the channel chooser with
     * it. The retry button of the pay-failure dialog calls this, so selectedOrder must be set.
     */
    public void addContentView() {
        getParentActivity().request(LeaseApi.getInstance().getDeskDetail(String.valueOf(selectedOrder.getId())),
                new TypeToken<DeskLongDetailVo>() {}.getType(), new ResponseCallback<DeskLongDetailVo>() {
                    @Override
                    public void onSuccess(DeskLongDetailVo data) {
                        onPayNow(data);
                    }
                });
    }

    @Override
    public void initRefresh() {
        // Runs when the pay dialog is closed. It only hides the activity's overlay and does not
        // reload the list.
        if (getActivity() instanceof LongRentBaseActivity) {
            ((LongRentBaseActivity) getActivity()).hidePayDialog();
        }
    }

    public void showPayDialog(DeskLongOrderVo bean) {
        // The pay fragment is one shared instance. Each tap swaps in the tapped order's id, and
        // the activity then decides whether to add the fragment or refresh it.
        payFragment.setDeskId(bean.getId());
        if (getActivity() instanceof LongRentBaseActivity) {
            ((LongRentBaseActivity) getActivity()).showPayDialog(payFragment);
        }
    }

    public void requestPayment(final int orderId, final int payWay, int currentCycleId, BigDecimal toPayAmount) {
        getParentActivity().request(
                LeaseDetailApi.getInstance().pay(orderId, payWay, currentCycleId, toPayAmount),
                String.class, new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String paramsStr) {
                        try {
                            // The response body is a JSON string whose paymentStr field carries
                            // the channel's payment parameters. If the body is malformed, only the
                            // stack trace is printed and no payment is launched.
                            JSONObject resJsonObject = new JSONObject(paramsStr);
                            String payParams = resJsonObject.optString("paymentStr");
                            // A new launcher is created for each payment. Keeping it in payHelper
                            // tells onResume that a payment is still pending.
                            payHelper = new PayLauncher(getActivity());
                            // orderId must be stored before payWith runs, because the poll
                            // triggered from onResume reads it.
                            DeskLongOrderListFragment.this.orderId = String.valueOf(orderId);
                            payHelper.addCallback(DeskLongOrderListFragment.this).payWith(payWay, payParams);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void cancelOrder(DeskLongOrderVo bean) {
        // A null row sends the id "0".
        int orderId = bean == null ? 0 : bean.getId();
        final String id = String.valueOf(orderId);
        getParentActivity().request(
                LeaseDetailApi.getInstance().cancelOrder(id),
                Object.class, new ResponseCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        ToastUtils.show(getActivity(), R.string.order_cancel_success);
                        onRefresh((MaterialRefreshLayout) null);
                    }
                    @Override
                    public boolean handleError(HttpError error) {
                        // Errors go to the list's load-error handling, and returning true reports
                        // them as handled.
                        onLoadError(error);
                        return true;
                    }
                });
    }

    class DeskLongOrderAdapter extends BaseListAdapter<DeskLongOrderVo> {

        @Override
        public BaseHolder createViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_desk_long_order_list, parent, false);
            return new DeskLongOrderHolder(itemView);
        }

        @Override
        public void bindViewHolder(BaseHolder holder, final int position) {
            DeskLongOrderHolder mHolder = (DeskLongOrderHolder) holder;
            final DeskLongOrderVo bean = getDataItem(position);
            Context context = mHolder.itemView.getContext();
            mHolder.workstageNameView.setText(bean.getWorkStageName());
            mHolder.workstageNameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateEmptyView(position);
                }
            });
            // The label resource is found by passing the order status, not the pay way, to
            // PayWayUtils.getPayWayName.
            mHolder.orderStatusView.setText(context.getString(PayWayUtils.getPayWayName(bean.getOrderStatus())));
            mHolder.goodsView.setData(bean.getLeaseOrderInfos());
            mHolder.payMinuteView.setText(context.getString(R.string.long_rent_desk_order_list_total, bean.getGoodsSize()));
            mHolder.payPriceView.setText(MoneyUtils.format(bean.getPayAmount()));
            // Status 1 shows the bar with "pay now" and a visible cancel button. Status 4 with a
            // current cycle shows the bar with "continue" and hides cancel. Status 4 without a
            // cycle hides the bar.
            mHolder.payLayout.setVisibility(isPayable(bean) ? View.VISIBLE : View.GONE);
            // Statuses 8 and 9 only change the button label; isPayable alone decides whether the
            // bar is shown.
            mHolder.payButton.setText((bean.getOrderStatus()==4 || bean.getOrderStatus() == 8 || bean.getOrderStatus() == 9)
                    && bean.getCurrentLeaseOrderCycle() != null ? R.string.order_pay_continue : R.string.order_pay_now);
            // Cancel is hidden for statuses 7 and 4 and shown for every other status.
            mHolder.cancelButton.setVisibility(bean.getOrderStatus() == 7 || bean.getOrderStatus() == 4 ? View.GONE : View.VISIBLE);
            mHolder.cancelButton.setTag(bean);
            mHolder.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmCancelOrder(position);
                }
            });
            mHolder.payButton.setTag(bean);
            mHolder.payButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payOrder(position);
                }
            });
            mHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openOrderDetail(position);
                }
            });
            mHolder.goodsView.setOnCountViewClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openOrderDetail(position);
                }
            });
            // Pay way 5 hides only the pay button; the bar and the cancel button keep the
            // visibility set above.
            if ( bean.getPayWay() == 5) {
                mHolder.payButton.setVisibility(View.GONE);
            }
        }

        /**
         * An order is payable when its status is 1 or 7, or when it is 4 with a current lease
         * cycle.
         */
        private boolean isPayable(DeskLongOrderVo bean) {
            boolean waitPay = bean.getOrderStatus() == 1;
            boolean waitContinuePay = bean.getOrderStatus() == 7;
            boolean alreadyEnter = bean.getOrderStatus() == 4 && bean.getCurrentLeaseOrderCycle() != null;
            return waitPay || waitContinuePay || alreadyEnter;
        }

        class DeskLongOrderHolder extends BaseHolder {
            TextView workstageNameView;
            TextView orderStatusView;
            LongRentDeskOrderListView goodsView;
            TextView payPriceView;
            TextView payMinuteView;
            TextView cancelButton;
            RelativeLayout payLayout;
            TextView payButton;

            DeskLongOrderHolder(View itemView) {
                super(itemView);
                workstageNameView = (TextView) itemView.findViewById(R.id.tv_workstage_name);
                orderStatusView = (TextView) itemView.findViewById(R.id.tv_order_status);
                goodsView = (LongRentDeskOrderListView) itemView.findViewById(R.id.lrdolv_goods);
                payPriceView = (TextView) itemView.findViewById(R.id.rent_hour_order_pay_price);
                payMinuteView = (TextView) itemView.findViewById(R.id.rent_hour_order_pay_min);
                cancelButton = (TextView) itemView.findViewById(R.id.rent_hour_order_pay_cance);
                payButton = (TextView) itemView.findViewById(R.id.rent_hour_order_pay_go);
                payLayout = (RelativeLayout) itemView.findViewById(R.id.rent_hour_order_pay_lay);
            }
        }
    }

    /**
     * Shows the pay-failure dialog. The negative button only closes it; the positive button calls
     * addContentView to fetch the order again and reopen the channel chooser. It returns early
     * when the fragment has no context.
     */
    private void loadNextPage() {
        if (getContext() == null) return;
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.order_pay_failure));
        builder.setMessage(getString(R.string.order_pay_failure_message));
        builder.setNegativeButton(getString(R.string.order_pay_failure_order_list), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(getString(R.string.order_pay_failure_repay), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                addContentView();
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void onSuccess() {
        onRefresh((MaterialRefreshLayout) null);
        payHelper=null;
    }

    @Override
    public void onFailure() {
        loadNextPage();
        payHelper=null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // After returning from a type-1 payment, this waits 1000 ms before the handler checks
        // orderId. While payHelper stays set, each resume posts another check.
        if (payHelper != null && payHelper.getPayType() == 1) {
            Message message = pollHandler.obtainMessage();
            message.what = 0;
            pollHandler.sendMessageDelayed(message, 1000L);
        }
    }

    public void checkOrderStatus(String orderId) {
        getParentActivity().request(LeaseDetailApi.getInstance().getDetail(String.valueOf(orderId)), DeskLongDetailVo.class, new ResponseCallback<DeskLongDetailVo>() {
            @Override
            public void onSuccess(DeskLongDetailVo data) {
                // Any status above 1 counts as paid; for example, 3 leads to onSuccess, while 1 or
                // lower leads to onFailure and the retry dialog.
                if (data.getOrderStatus() > 1) {
                    DeskLongOrderListFragment.this.onSuccess();
                } else {
                    DeskLongOrderListFragment.this.onFailure();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing what-0 messages stops a pending status check from running after the fragment is
        // destroyed.
        if (pollHandler != null) {
            pollHandler.removeMessages(0);
        }
    }
}
