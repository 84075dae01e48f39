/*
 * Base screen for the details of one order, which is either a station rent order
 * (OrderStationDetailsVO) or a meeting room order (OrderMeetDetailsVO). setUpViews finds the
 * shared views and calls the subclass hooks between them. setOrder stores the order and sets which
 * cancel and pay buttons show from its status. The pay button asks for a channel, requestPayment
 * fetches a pay string from the matching endpoint and hands it to PayManager, and paySuccess or
 * payFailure then confirm the payment with the server or offer a retry. A successful cancel, a
 * confirmed payment or a RESULT_OK activity result all end in onOrderUpdated.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import xin.jmspace.coworking.ui.utils.AlertDialogUtils;
import xin.jmspace.coworking.R;
import xin.jmspace.coworking.LanlaRexApp;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.manager.api.WorkspaceManager;
import xin.jmspace.coworking.order.OrderStatus;
import xin.jmspace.coworking.ui.buy.models.OrderMeetDetailsVO;
import xin.jmspace.coworking.ui.buy.models.OrderStationDetailsVO;
import xin.jmspace.coworking.ui.utils.DialogManager;
import xin.jmspace.coworking.ui.utils.ListDialog;
import xin.jmspace.coworking.utils.pay.PayManager;
import xin.jmspace.coworking.utils.pay.PayUtils;

/**
 * 按时付费和会议室订单详情的共同基类
 */

public abstract class RentAbstractOrderDetailsActivity extends NewBaseActivity implements PayUtils.PayResultListener {

    /**
     * Starts at 1 and is overwritten by the chooser with 1 or 3. requestPayment, PayManager.pay
     * and the repay button all read this value.
     */
    public int payWay = 1;//支付类型
    public View reserveLayout;
    public View orderInfoLayout;//订单信息
    protected TextView orderNumberText;
    public TextView orderStateText;
    public TextView orderTimeText;
    public TextView payWayText;
    public TextView areaText;
    public TextView dayText;
    public TextView totalText;

    public TextView serviceAreaText;
    public TextView serviceOpenText;//设施
    public TextView serviceAssortText;//其他

    public TextView costText;
    public TextView deductionLabel;
    public TextView deductionText;
    public TextView actualPriceText;//实际支付
    public View couponLayout;//优惠券界面

    public View cancelLayout;
    public View payLayout ;
    /**
     * Filled only from the station payment response and sent to getRentPayingStatus once the
     * payment succeeds.
     */
    public String payNumber;

    private View payGoLayout;
    /**
     * Holds either order type, so every use branches on instanceof. It is set only through
     * setOrder and is null until that is called with an order.
     */
    private Object order;
    /**
     * Kept after a payment request so that the repay button in the failure dialog can call
     * PayManager again without another server request.
     */
    private String payStr; // 支付信息

    /**
     * Shared by the cancel and pay buttons, which initPayButtons attaches, and dispatched on the
     * clicked view's id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.order_payment_Lay_cance:
                    AlertDialogUtils.showDialog(RentAbstractOrderDetailsActivity.this,
                            getString(R.string.prompt),
                            getString(R.string.order_payment_Lay_cance_message),
                            getString(R.string.confirm),
                            getString(R.string.order_payment_Lay_cance_right),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Any order that is not a station order, including null, takes
                                    // the meeting cancel path.
                                    if (order instanceof OrderStationDetailsVO) {
                                        cancelStationOrder();
                                    } else {
                                        cancelMeetOrder();
                                    }
                                }
                            });
                    break;
                case R.id.order_payment_Lay_pay:
                    // The item position indexes payWays, so position 0 (Alipay) gives 1 and
                    // position 1 (WeChat) gives 3.
                    final ListDialog dialog = new ListDialog(RentAbstractOrderDetailsActivity.this);
                    String[] items = {getString(R.string.order_alipay), getString(R.string.order_WeChat)};
                    dialog.setTitle(getString(R.string.order_stay_go));
                    dialog.setItems(items);
                    final int[] payWays = {1, 3}; //1-支付宝，3-微信
                    dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            dialog.dismiss();
                            // Stored before requestPayment so that PayManager.pay and a later
                            // repay use the chosen channel. The request parameters take their pay
                            // way from this field as well.
                            payWay = payWays[position];
                            requestPayment();
                        }
                    });
                    dialog.show();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setTitleRes(R.string.order_details_title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any activity started from here that returns RESULT_OK makes the order reload through
        // onOrderUpdated; other result codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            onOrderUpdated();
        }
    }

    @Override
    public void setUpViews() {
        super.setUpViews();
        // The current order is applied first. With a null order, refreshPayButtons matches neither
        // type and only looks up pay_go. The subclass hooks initExtraReserveViews and
        // initExtraViews run between the shared view groups in this fixed order.
        setOrder(this.order);
        initOrderInfoViews();
        initReserveViews();
        initExtraReserveViews();
        initServiceViews();
        initExtraViews();
        initPriceViews();
        initPayButtons();
    }

    private void initOrderInfoViews() {
        orderInfoLayout = findViewById(R.id.rent_hour_order_details_info);
        orderNumberText = (TextView) findViewById(R.id.rent_hour_order_number);
        orderStateText = (TextView) findViewById(R.id.rent_hour_order_state);
        orderTimeText = (TextView) findViewById(R.id.rent_hour_order_time);
        payWayText = (TextView) findViewById(R.id.rent_hour_order_payway);
    }

    /**
     * 初始化优惠费用界面,选取优惠券界面
     */
    private void initPriceViews() {
        costText = (TextView) findViewById(R.id.rent_hour_order_cost);
        deductionLabel = (TextView) findViewById(R.id.rent_hour_order_deduction_text);
        deductionText = (TextView) findViewById(R.id.rent_hour_order_deduction);
        actualPriceText = (TextView) findViewById(R.id.rent_hour_order_actual);
        couponLayout = findViewById(R.id.order_coupon);
    }

    /**
     * 初始化取消和支付背景
     */
    private void initPayButtons(){
        payGoLayout = findViewById(R.id.pay_go);
        cancelLayout = findViewById(R.id.order_payment_Lay_cance);
        payLayout = findViewById(R.id.order_payment_Lay_pay);
        cancelLayout.setOnClickListener(clickListener);
        payLayout.setOnClickListener(clickListener);
    }

    /**
     * 根据订单情况刷新状态
     */
    private void refreshPayButtons() {
        // Example for a station order with status SCREATE and isCanCancel 0: the container is
        // shown and pay is shown, then the container is hidden at the cancel check, and the block
        // below shows it again with pay. With status SPAID and isCanCancel 1, the container and
        // cancel are shown and pay is hidden.
        payGoLayout= findViewById(R.id.pay_go);
        if(this.order instanceof OrderStationDetailsVO){
            int orderStatus = ((OrderStationDetailsVO)this.order).getOrderStatus();
            // 判断是否已经支付,如果取消或完成了则不显示
            if(orderStatus == OrderStatus.SCREATE.getValue() || orderStatus == OrderStatus.SPAID.getValue()){
                payGoLayout.setVisibility(View.VISIBLE);
                if(orderStatus == OrderStatus.SCREATE.getValue()){
                    payLayout.setVisibility(View.VISIBLE);
                }else{
                    payLayout.setVisibility(View.GONE);
                }
                // 判断是否可以取消,若是不可以取消,则不显示取消按钮
                if(((OrderStationDetailsVO)this.order).getIsCanCancel() == 1){
                    cancelLayout.setVisibility(View.VISIBLE);
                    payGoLayout.setVisibility(View.VISIBLE);
                }else{
                    cancelLayout.setVisibility(View.GONE);
                    payGoLayout.setVisibility(View.GONE);
                }
            }else{
                payGoLayout.setVisibility(View.GONE);
            }

            // This check runs after the one above and overrides it, so an unpaid order always
            // keeps the container and pay button visible, whatever the cancel flag says.
            if(orderStatus == OrderStatus.SCREATE.getValue()){
                payGoLayout.setVisibility(View.VISIBLE);
                payLayout.setVisibility(View.VISIBLE);
            }else{
                payLayout.setVisibility(View.GONE);
            }
        }

        // Same rules for meeting orders, using CREATED and PAID and the getIsCancel flag. The two
        // type checks cannot both match one order.
        if(this.order instanceof OrderMeetDetailsVO){
            int orderStatus = ((OrderMeetDetailsVO)this.order).getOrderStatus();
            // 判断是否已经支付,如果取消或完成了则不显示
            if(orderStatus == OrderStatus.CREATED.getValue() || orderStatus == OrderStatus.PAID.getValue()){
                if(((OrderMeetDetailsVO)this.order).getIsCancel() == 1){
                    cancelLayout.setVisibility(View.VISIBLE);
                    payGoLayout.setVisibility(View.VISIBLE);
                }else{
                    cancelLayout.setVisibility(View.GONE);
                    payGoLayout.setVisibility(View.GONE);
                }
            }else{
                payGoLayout.setVisibility(View.GONE);
            }

            // An unpaid meeting order keeps the container and pay button visible even when
            // cancelling is not allowed above.
            if(orderStatus == OrderStatus.CREATED.getValue()){
                payGoLayout.setVisibility(View.VISIBLE);
                payLayout.setVisibility(View.VISIBLE);
            }else{
                payLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 初始化公共界面元素
     */
    public void initReserveViews() {
        reserveLayout = findViewById(R.id.rent_hour_order_details_reserve);
        areaText = (TextView) findViewById(R.id.rent_hour_order_area);
        dayText = (TextView) findViewById(R.id.rent_hour_order_day);
        totalText = (TextView) findViewById(R.id.rent_total);
    }

    public void initServiceViews() {
        serviceAreaText = (TextView) findViewById(R.id.rent_hour_order_service_area);
        serviceOpenText = (TextView) findViewById(R.id.rent_hour_order_service_open);
        serviceAssortText = (TextView) findViewById(R.id.rent_hour_order_service_assort);
    }

    abstract void initExtraViews();

    /**
     * Cancels a station order by its getId value. Only success is handled here: it closes the
     * loader, sets RESULT_OK so the calling screen sees a change, shows a toast and reloads
     * through onOrderUpdated.
     */
    private void cancelStationOrder() {
        DialogManager.showLoading(this);

        Map<String, String> params = CommonParams.getParams();
        if (order == null) {
            return;
        }
        params.put("orderId", String.valueOf(((OrderStationDetailsVO) order).getId()));
        request(WorkspaceManager.getInstance().cancelRentOrder(params), Object.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                DialogManager.dismiss(RentAbstractOrderDetailsActivity.this);
                setResult(Activity.RESULT_OK);
                LanlaRexApp.showToastMessage(getString(R.string.order_cance_success));
                onOrderUpdated();
            }
        });
    }

    /**
     * Same flow as the station cancel, but the id comes from getOrderId and goes to the meeting
     * room cancel endpoint.
     */
    private void cancelMeetOrder() {
        DialogManager.showLoading(this);

        Map<String, String> params = CommonParams.getParams();
        if (order == null) {
            return;
        }
        params.put("orderId", String.valueOf(((OrderMeetDetailsVO) order).getOrderId()));
        request(WorkspaceManager.getInstance().cancelRentMeetingRoomOrder(params), Object.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                DialogManager.dismiss(RentAbstractOrderDetailsActivity.this);
                setResult(Activity.RESULT_OK);
                LanlaRexApp.showToastMessage(getString(R.string.order_cance_success));
                onOrderUpdated();
            }
        });
    }

    /**
     * Asks the server for the payment status using the payNumber saved from the last station
     * payment response. The order itself is not needed, so this method has no null check.
     */
    private void confirmStationPayment() {
        DialogManager.showLoading(this);

        Map<String, String> params = CommonParams.getParams();
        params.put("payNumber", payNumber);
        request(WorkspaceManager.getInstance().getRentPayingStatus(params), Object.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                DialogManager.dismiss(RentAbstractOrderDetailsActivity.this);
                setResult(Activity.RESULT_OK);
                onOrderUpdated();
            }
        });
    }

    //回调支付成功
    private void confirmMeetPayment() {
        DialogManager.showLoading(this);

        Map<String, String> params = CommonParams.getParams();
        if(order == null){
            return;
        }
        if(order instanceof OrderMeetDetailsVO){
            params.put("orderNo", String.valueOf(((OrderMeetDetailsVO) order).getOrderId()));
            request(WorkspaceManager.getInstance().getPayingNotifications(params), Object.class, new ResponseCallback() {
                @Override
                public void onSuccess(Object o) {
                    DialogManager.dismiss(RentAbstractOrderDetailsActivity.this);
                    setResult(Activity.RESULT_OK);
                    onOrderUpdated();
                }
            });
        }
    }

    /**
     * Each order type uses its own endpoint and parameter names. Station orders send payWay and
     * orderIds to submitRentPayOrder and get JSON back. Meeting orders send orderNo and paychannel
     * to payApp and get the pay string back directly. Both paths then pass the result to
     * PayManager.
     */
    private void requestPayment() {
        DialogManager.showLoading(this);
        Map<String, String> params = CommonParams.getParams();

        if(order  == null){
            return;
        }
        // The pay way is taken from the payWay field chosen by the user. orderIds carries this
        // single order's id.
        if(order instanceof OrderStationDetailsVO){
            params.put("payWay", String.valueOf(payWay));
            params.put("orderIds", String.valueOf(((OrderStationDetailsVO) order).getId()));
            request(WorkspaceManager.getInstance().submitRentPayOrder(params), String.class, new ResponseCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    DialogManager.dismiss(RentAbstractOrderDetailsActivity.this);
                    try {
                        // 判断order
                        if(order instanceof OrderStationDetailsVO){
                            // optString gives an empty string for a missing key instead of
                            // throwing. A JSONException comes only from a body that is not JSON,
                            // and then pay is skipped after the loader has closed.
                            JSONObject jsonObject = new JSONObject(response);
                            payNumber = jsonObject.optString("payNumber");
                            payStr = jsonObject.optString("payStr");
                        }else{
                            payStr = response;
                        }

                        // 得到支付的唯一信息
                        PayManager.getInstance().init(RentAbstractOrderDetailsActivity.this);
                        PayManager.getInstance().pay(payWay, payStr);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        if(order instanceof OrderMeetDetailsVO){
            params.put("orderNo", String.valueOf(((OrderMeetDetailsVO) order).getOrderId()));
            params.put("paychannel", String.valueOf(payWay));
            request(WorkspaceManager.getInstance().payApp(params), String.class, new ResponseCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    DialogManager.dismiss(RentAbstractOrderDetailsActivity.this);
                    try {
                        // 判断order
                        if(order instanceof OrderStationDetailsVO){
                            JSONObject jsonObject = new JSONObject(response);
                            payNumber = jsonObject.optString("payNumber");
                            payStr = jsonObject.optString("payStr");
                        }else{
                            payStr = response;
                        }

                        // 得到支付的唯一信息
                        PayManager.getInstance().init(RentAbstractOrderDetailsActivity.this);
                        PayManager.getInstance().pay(payWay, payStr);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    /**
     * 刷新价格界面
     */
    abstract void refreshPriceView();

    /**
     * 子类在预订视图之后、服务视图之前初始化的额外视图
     */
    abstract void initExtraReserveViews();

    /**
     * Setting an order refreshes the button visibility at once, so calling this with newly loaded
     * data keeps the buttons in step with the order's status.
     */
    public void setOrder(Object order) {
        this.order = order;

        refreshPayButtons();
    }

    /**
     * Called after a successful cancel, a confirmed payment and a RESULT_OK activity result. It
     * does nothing here, and overriding it is the place to reload the order.
     */
    public void onOrderUpdated() {
        // 需要更新
    }



    @Override
    public void paySuccess() {
        // Any order that is not a station order, including null, is confirmed through the meeting
        // path.
        if(order instanceof OrderStationDetailsVO){
            confirmStationPayment();
        }else{
            confirmMeetPayment();
        }

    }

    @Override
    public void payFailure() {
        showPayFailureDialog();
    }

    /**
     * 支付失败弹框
     */
    public void showPayFailureDialog(){
        // The negative button only closes the dialog. The repay button calls pay again with the
        // stored payWay and payStr, so a retry reuses the same pay string and channel.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.order_pay_failure));
        builder.setMessage(getString(R.string.order_pay_failure_message));
        builder.setNegativeButton(getString(R.string.order_pay_failure_order_list), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.setPositiveButton(getString(R.string.order_pay_failure_repay), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                PayManager.getInstance().pay(payWay,payStr);
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }
}
