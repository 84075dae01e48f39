/*
 * Hosts the long-term lease payment screen. onCreate initialises PayManager, reads the order from
 * the "data" extra and places a RentLongPayFragment in fl, with this activity as its listener.
 * When the fragment asks to pay, this activity requests payment details for the order's id, pay
 * way, current cycle and amount, then passes the returned paymentStr to PayManager. paySuccess
 * closes the screen with RESULT_OK.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanlarex.businessbase.callback.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.manager.api.WorkspaceManager;
import xin.jmspace.coworking.ui.buy.models.OrderStationLongDetailVO;
import xin.jmspace.coworking.ui.buy.widget.OrderStationDetailCallback;
import xin.jmspace.coworking.utils.pay.PayManager;
import xin.jmspace.coworking.utils.pay.PayUtils;

public class RentLongPayActivity extends NewBaseActivity implements OrderStationDetailCallback,PayUtils.PayResultListener{
    @Bind(R.id.fl)
    FrameLayout mFl;
    RentLongPayFragment payFragment;
    private OrderStationLongDetailVO orderDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_long_pay);
        ButterKnife.bind(this);

        PayManager.getInstance().init(this);

        // The fragment uses only this order's id and fetches the full details itself.
        orderDetail = getIntent().getParcelableExtra("data");

        payFragment = new RentLongPayFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putParcelable("data", orderDetail);         //支付界面
        payFragment.setArguments(bundle1);
        payFragment.setPayListener(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl, payFragment).commit();

    }

    /**
     * A failed payment leaves the screen open with no result set.
     */
    @Override
    public void payFailure() {
    }

    @Override
    public void paySuccess() {
        // RESULT_OK is set only here. Closing through onCloseClick alone finishes without
        // it.
        setResult(RESULT_OK);
        onCloseClick();
    }


    @Override
    public void onCloseClick() {
        finish();
    }

    @Override
    public void onPayNowClick(final OrderStationLongDetailVO orderDetail) {
        // The fragment passes its own loaded copy of the order, which includes any pay way chosen
        // in its dialog.
        request(WorkspaceManager.getInstance().payLeaseOrder(orderDetail.getId(),
                orderDetail.getPayWay(),
                orderDetail.getCurrentCycleId(),
                orderDetail.getToPayAmount()), String.class, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // optString gives an empty string when paymentStr is missing. A response that
                    // is not JSON is only printed, and no payment starts.
                    String paymentStr = jsonObject.optString("paymentStr");
                    PayManager.getInstance().pay(orderDetail.getPayWay(), paymentStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
