/*
 * Shows the payment confirmation for a long-term lease order and passes the user's choices to an
 * OrderStationDetailCallback. Once the activity is created, it takes the order id from the "data"
 * argument and fetches the full order through the parent activity. initLayout then fills in the
 * amount due, billing period, paid amount and pay type. Close and pay-now call the listener.
 * Changing the pay way updates the loaded order in place and redraws it.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.www.utils.MoneyUtils;

import com.google.gson.reflect.TypeToken;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.manager.api.WorkspaceManager;
import xin.jmspace.coworking.ui.buy.models.OrderStationLongDetailVO;
import xin.jmspace.coworking.ui.buy.models.OrderStationLongLeaseCyclesVO;
import xin.jmspace.coworking.ui.buy.widget.OrderStationDetailCallback;
import xin.jmspace.coworking.ui.utils.DialogManager;
import xin.jmspace.coworking.ui.utils.ListDialog;
import xin.jmspace.coworking.utils.DateTimeUtils;

public class RentLongPayFragment extends BaseFragment {
    @Bind(R.id.should_pay_money)
    TextView mShouldPayMoney;
    @Bind(R.id.pay_circle)
    TextView mPayCircle;
    @Bind(R.id.pay_total)
    TextView mPayTotal;
    @Bind(R.id.pay_yet)
    TextView mPayYet;
    @Bind(R.id.pay_type)
    TextView mPayType;
    private OrderStationLongDetailVO orderDetail;
    /**
     * Stays 0 until it is set from the arguments or by setOrderDetail. A value of 0 means no
     * request is made.
     */
    private int orderId;
    /**
     * Set by the host. While it is null, close and pay-now do nothing.
     */
    private OrderStationDetailCallback payListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater, container, R.layout.rent_long_pay_confirm_dialog);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The request goes through getParentActivity(), so loading starts only once the activity
        // has been created.
        loadOrderDetail();
    }

    private void loadOrderDetail() {
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("data")) {
            OrderStationLongDetailVO intentExtra = bundle.getParcelable("data");
            orderId = intentExtra.getId();
        }
        // With no id from the arguments or setOrderDetail, nothing is fetched and the views keep
        // their layout text.
        if (orderId == 0) return;
        getParentActivity().request(WorkspaceManager.getInstance()
                        .getLeaseOrderDetail(String.valueOf(orderId)),
                new TypeToken<OrderStationLongDetailVO>() {
                }.getType(),
                new ResponseCallback<OrderStationLongDetailVO>() {
                    @Override
                    public void onSuccess(OrderStationLongDetailVO orderStationLongDetailVO) {
                        // Dismisses any dialog DialogManager holds for the activity, then stores
                        // the order and fills the views.
                        DialogManager.dismiss(getActivity());
                        orderDetail = orderStationLongDetailVO;
                        initLayout();
                    }
                });
    }

    @Override
    public void onFirstCreate() {

    }

    @Override
    public void initLayout() {
        // Also runs after each pay-way change, and until the first load it returns without
        // touching the views.
        if (orderDetail == null) {
            return;
        }
        mShouldPayMoney.setText(MoneyUtils.format(orderDetail.getToPayAmount()));
        mPayTotal.setText(MoneyUtils.format(orderDetail.getToPayAmount()));
        // With lease cycles, the period and paid amount come from the current cycle. Otherwise
        // they come from the order's own start time, end time and real amount.
        if (orderDetail.getLeaseOrderCycles() != null) {
            showLeaseCycle();
        } else {
            mPayCircle.setText(getString(R.string.rent_hour_order_reserve_time, DateTimeUtils.formatDate(orderDetail.getStartTime())
                    , DateTimeUtils.formatDate(orderDetail.getEndTime())));
            mPayTotal.setText(MoneyUtils.format(orderDetail.getToPayAmount()));
            mPayYet.setText(MoneyUtils.format(orderDetail.getRealAmount()));
        }
        // Pay way 1 shows Alipay and 3 shows WeChat. Any other value leaves the previous label.
        if (orderDetail.getPayWay()==1){
            mPayType.setText(getString(R.string.alipay));
        }else if (orderDetail.getPayWay()==3){
            mPayType.setText(getString(R.string.wechat));
        }
    }

    private void showLeaseCycle() {
        for (int i = 0; i < orderDetail.getLeaseOrderCycles().size(); i++) {
            OrderStationLongLeaseCyclesVO cyclesVO = orderDetail.getLeaseOrderCycles().get(i);
            // Only the cycle whose id equals getCurrentCycleId is shown. If none matches, the
            // period and paid amount keep their earlier text.
            if (orderDetail.getCurrentCycleId() == cyclesVO.getId()) {
                mPayCircle.setText(getString(R.string.rent_hour_order_reserve_time, DateTimeUtils.formatDate(cyclesVO.getStartTime())
                        , DateTimeUtils.formatDate(cyclesVO.getEndTime())));
                mPayYet.setText(MoneyUtils.format(cyclesVO.getRealAmount()));
            }
        }
    }

    @OnClick({R.id.close, R.id.tv_change_pay_way, R.id.tv_pay_now})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                if (payListener != null) {
                    payListener.onCloseClick();
                }
                break;
            case R.id.tv_pay_now:
                if (payListener != null && orderDetail != null) {
                    payListener.onPayNowClick(orderDetail);
                }
                break;
            case R.id.tv_change_pay_way:
                final ListDialog dialog = new ListDialog(getActivity());
                // positionCodes maps list positions to pay way codes: position 0 (Alipay) sets 1
                // and position 1 (WeChat) sets 3, the same codes initLayout reads.
                String[] payTypes = new String[]{getString(R.string.order_alipay), getString(R.string.order_WeChat)};
                dialog.setTitle(getString(R.string.order_stay_go));
                dialog.setItems(payTypes);
                final int[] positionCodes = {1, 3};
                dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        dialog.dismiss();
                        if (orderDetail == null) return;
                        // The chosen code is stored on orderDetail, so the next pay-now sends it
                        // in the payment request.
                        orderDetail.setPayWay(positionCodes[position]);
                        initLayout();
                    }
                });
                dialog.show();
                break;
        }
    }

    public void setPayListener(OrderStationDetailCallback payListener) {
        this.payListener = payListener;
    }

    /**
     * Only records the id, which loadOrderDetail uses in onActivityCreated. A "data" argument
     * overrides it, and a call after that point does not reload.
     */
    public void setOrderDetail(OrderStationLongDetailVO detail) {
        if (detail == null) return;
        orderId = detail.getId();
    }

}
