/*
 * Shows the payment breakdown of a long-term desk lease: the total, paid and unpaid amounts and a
 * list of lease cycles, all taken from the launching intent. showPayPanel places a pay fragment in
 * the dialog container. The OrderStationDetailCallback handlers hide that container, and the
 * pay-now handler also gets a payment string from the server and passes it to PayManager.
 * payFailure offers a retry through PayManager.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.www.utils.MoneyUtils;

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.manager.api.WorkspaceManager;
import xin.jmspace.coworking.ui.buy.adapter.StationLongCycleInfoAdapter;
import xin.jmspace.coworking.ui.buy.models.OrderStationLongDetailVO;
import xin.jmspace.coworking.ui.buy.models.OrderStationLongLeaseCyclesVO;
import xin.jmspace.coworking.ui.buy.widget.OrderStationDetailCallback;
import xin.jmspace.coworking.utils.pay.PayManager;
import xin.jmspace.coworking.utils.pay.PayUtils;

public class StationLongPaymentDetailsActivity extends NewBaseActivity implements OrderStationDetailCallback,PayUtils.PayResultListener {


    @Bind(R.id.head_title)
    TextView mHeadTitle;
    @Bind(R.id.order_staton_long_total)
    TextView mOrderStatonLongTotal;
    @Bind(R.id.order_staton_long_pay_yet)
    TextView mOrderStatonLongPayYet;
    @Bind(R.id.order_staton_long_unpaid)
    TextView mOrderStatonLongUnpaid;
    @Bind(R.id.recycleView)
    RecyclerView mRecycleView;
    @Bind(R.id.dialog)
    LinearLayout dialog;
    private StationLongCycleInfoAdapter cycleAdapter;
    /**
     * Lease cycles from the "cyclesInfo" extra, shown as rows by cycleAdapter.
     */
    private List<OrderStationLongLeaseCyclesVO> cycles;
    /**
     * Order read from the "detail" extra in initViews. It is null until initViews runs.
     */
    private OrderStationLongDetailVO detail;
    RentLongPayFragment payFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_long_payment_details);
        // Binding fills the @Bind fields that initViews reads, so it must come first.
        ButterKnife.bind(this);

        // PayManager must hold this activity before any pay or retry call below.
        PayManager.getInstance().init(this);
        initViews();
    }

    /**
     * Formats the three Serializable BigDecimal extras with MoneyUtils. The cycle list is given to
     * the adapter after the adapter is attached to the list.
     */
    private void initViews() {
        mHeadTitle.setText(getString(R.string.long_rent_desk_order_cycle_details));
        BigDecimal total = (BigDecimal) getIntent().getSerializableExtra("payTotal");
        BigDecimal payYet = (BigDecimal) getIntent().getSerializableExtra("payYet");
        BigDecimal unpaid = (BigDecimal) getIntent().getSerializableExtra("unpaid");
        cycles = getIntent().getParcelableArrayListExtra("cyclesInfo");//VO list
        detail = (OrderStationLongDetailVO) getIntent().getParcelableExtra("detail");
        mOrderStatonLongTotal.setText(MoneyUtils.format(total));
        mOrderStatonLongPayYet.setText(MoneyUtils.format(payYet));
        mOrderStatonLongUnpaid.setText(MoneyUtils.format(unpaid));
        mRecycleView.setHasFixedSize(true);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        cycleAdapter = new StationLongCycleInfoAdapter(this);
        mRecycleView.setAdapter(cycleAdapter);
        cycleAdapter.setCycles(cycles);
    }


    @Override
    public void onCloseClick() {
        dialog.setVisibility(View.GONE);
    }

    @Override
    public void onPayNowClick(final OrderStationLongDetailVO detail) {

        dialog.setVisibility(View.GONE);

        request(WorkspaceManager.getInstance().payLeaseOrder(detail.getId(), detail.getPayWay(), detail.getCurrentCycleId(), detail.getToPayAmount()),
                String.class, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String s) {

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String paymentStr = jsonObject.optString("paymentStr");
                    PayManager.getInstance().pay(detail.getPayWay(), paymentStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }


    @Override
    public void payFailure() {
        showPayFailure();
    }

    @Override
    public void paySuccess() {

    }

    private void showPayFailure() {
        //弹出支付失败框
        // 创建构建器
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // 设置参数
        builder.setTitle(getString(R.string.order_pay_failure)).setMessage(getString(R.string.order_pay_failure_message))
                .setNegativeButton(getString(R.string.order_pay_failure_order_list), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();

                    }
                })
                .setPositiveButton(getString(R.string.order_pay_failure_repay), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        PayManager.getInstance().retry();
                        dialogInterface.dismiss();
                    }
                });
        builder.create().show();

    }

    public void showPayPanel() {
        // Each call replaces any earlier fragment in the container. The fragment gets the "detail"
        // from the launching intent, not the one passed to onPayNowClick.
        payFragment = new RentLongPayFragment();

        Bundle payArgument = new Bundle();
        payArgument.putParcelable("data", detail);
        payFragment.setArguments(payArgument);
        payFragment.setPayListener(this);
        // The fragment goes into the R.id.dialog container, which becomes visible only after the
        // transaction is committed.
        getSupportFragmentManager().beginTransaction().replace(R.id.dialog, payFragment).commit();
        dialog.setVisibility(View.VISIBLE);
    }


}
