/*
 * Shows the confirmation panel for paying a long-rent order. It fetches the order detail using the
 * id from its "data" argument, then fills in amounts, period and pay channel. Pay-now and close
 * taps are reported to a LongRentPayListener, which must be set through setPayDialog; without it
 * those taps do nothing. initLayout runs again whenever the detail arrives or the channel changes,
 * and does nothing until the detail has loaded.
 */
package cn.lanlarex.lease;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import xin.jmspace.coworking.ui.utils.ListDialog;
import cn.lanlarex.lease.api.LeaseDetailApi;
import cn.lanlarex.lease.bean.DeskLongDetailVo;
import cn.lanlarex.lease.bean.DeskLongLeaseCyclesVo;
import cn.lanlarex.lease.widget.LongRentPayListener;
import cn.lanlarex.www.utils.DateUtils;
import cn.lanlarex.www.utils.MoneyUtils;

@Deprecated
public class RentLongPayFragment extends BaseFragment implements View.OnClickListener {
    TextView shouldPayMoneyView;
    TextView payCircleView;
    TextView payTotalView;
    TextView payYetView;
    TextView payTypeView;
    /**
     * Null until the detail request succeeds. showPayWayDialog changes its pay way locally without
     * sending the change anywhere.
     */
    private DeskLongDetailVo detail;
    private LongRentPayListener listener;
    /**
     * Stays 0 when there is no "data" argument, and loadDetail then sends no request.
     */
    private int detailId;

    public RentLongPayFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = initView(inflater, container, R.layout.rent_long_pay_confirm_dialog);
        shouldPayMoneyView = (TextView) v.findViewById(R.id.should_pay_money);
        payCircleView = (TextView) v.findViewById(R.id.pay_circle);
        payTotalView = (TextView) v.findViewById(R.id.pay_total);
        payYetView = (TextView) v.findViewById(R.id.pay_yet);
        payTypeView = (TextView) v.findViewById(R.id.pay_type);
        v.findViewById(R.id.tv_pay_now).setOnClickListener(this);
        v.findViewById(R.id.tv_change_pay_way).setOnClickListener(this);
        v.findViewById(R.id.close).setOnClickListener(this);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadDetail();
    }

    private void loadDetail() {
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("data")) {
            DeskLongDetailVo vo = arguments.getParcelable("data");
            // Only the parceled detail's id is kept; the copy fetched from the server becomes the
            // displayed detail.
            detailId = vo.getId();
        }
        if (detailId == 0) return;
        getParentActivity().request(LeaseDetailApi.getInstance().getDetail(String.valueOf(detailId)),
                DeskLongDetailVo.class, new ResponseCallback<DeskLongDetailVo>() {
                    @Override
                    public void onSuccess(DeskLongDetailVo data) {
                        RentLongPayFragment.this.detail = data;
                        initLayout();
                    }
                }
        );
    }

    @Override
    public void initLayout() {
        if (detail == null) return;
        // The amount to pay fills both the due field and the total field; the no-cycle branch
        // writes the total again.
        shouldPayMoneyView.setText(MoneyUtils.format(detail.getToPayAmount()));
        payTotalView.setText(MoneyUtils.format(detail.getToPayAmount()));
        // Orders with a cycle list show the current cycle's period and paid amount. Other orders
        // show the whole order's start and end and its real amount.
        if (detail.getLeaseOrderCycles() != null) {
            showLeaseCycle();
        } else {
            payCircleView.setText(getString(R.string.rent_hour_order_reserve_time, DateUtils.format(detail.getStartTime(), "yyyy-MM-dd HH:mm:ss")
                    , DateUtils.format(detail.getEndTime(), "yyyy-MM-dd HH:mm:ss")));
            payTotalView.setText(MoneyUtils.format(detail.getToPayAmount()));
            payYetView.setText(MoneyUtils.format(detail.getRealAmount()));
        }
        // Only pay ways 1 and 3 have labels; any other value leaves the previous text in place.
        if (detail.getPayWay() == 1) {
            payTypeView.setText(getString(R.string.order_alipay));
        } else if (detail.getPayWay() == 3) {
            payTypeView.setText(getString(R.string.order_WeChat));
        }
    }

    private void showLeaseCycle() {
        // Scans every cycle for the one whose id equals currentCycleId. If none matches, the
        // period and paid fields keep their old text; if several match, the last one wins.
        for (int i = 0; i < detail.getLeaseOrderCycles().size(); i++) {
            DeskLongLeaseCyclesVo cycle = (DeskLongLeaseCyclesVo) detail.getLeaseOrderCycles().get(i);
            if (detail.getCurrentCycleId() == cycle.getId()) {
                payCircleView.setText(getString(R.string.rent_hour_order_reserve_time, DateUtils.format(cycle.getStartTime(), "yyyy-MM-dd HH:mm:ss")
                        , DateUtils.format(cycle.getEndTime(), "yyyy-MM-dd HH:mm:ss")));
                payYetView.setText(MoneyUtils.format(cycle.getRealAmount()));
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_pay_now) {
            if (listener != null) {
                // Passes the detail as loaded so far, which is null if the request has not
                // returned yet.
                listener.onPayNow(detail);
            }
        } else if (id == R.id.tv_change_pay_way) {
            showPayWayDialog();
        } else if (id == R.id.close) {
            if (listener != null) {
                listener.initRefresh();
            }
        }
    }

    protected void showPayWayDialog() {
        final ListDialog dialog = new ListDialog(getActivity());
        String[] names = new String[]{getString(R.string.order_alipay),
                getString(R.string.order_WeChat)};
        dialog.setTitle(getString(R.string.order_stay_go));
        dialog.setItems(names);
        // Indices follow the names: item 0 (Alipay) maps to 1 and item 1 (WeChat) maps to 3, the
        // same codes initLayout reads.
        final int[] payWays = new int[]{1, 3};
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int p, long id) {
                // The dialog is dismissed first, so it closes even when the detail has not loaded.
                dialog.dismiss();
                if (detail == null) return;
                detail.setPayWay(payWays[p]);
                initLayout();
            }
        });
        dialog.show();
    }

    public void setPayDialog(LongRentPayListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFirstCreate() {
    }
}
