package xin.jmspace.coworking.ui.activitys.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewStub;
import android.widget.TextView;

import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import java.math.BigDecimal;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.manager.api.ActivityManager2;
import xin.jmspace.coworking.ui.personal.order.OrderPayNowActivity;
import xin.jmspace.coworking.utils.DateTimeUtils;
import xin.jmspace.coworking.utils.pay.PayManager;
import xin.jmspace.coworking.utils.pay.PayUtils;

/**
 * Pays for an activity ticket order, reusing the base pay screen. Pay results come back through
 * PayResultListener.
 */
public class ActivitesOrderPayNowActivity extends OrderPayNowActivity implements PayUtils.PayResultListener{
    private TextView summaryText;
    private TextView middleTimeText;
    private TextView middleLocationText;
    private TextView ticketNameText;
    private TextView rentalText;
    private ViewStub ticketInfoStub;
    private String orderId;
    private String tag=ActivitesOrderPayNowActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an orderId nothing is loaded and the ticket views stay empty.
        orderId=getIntent().getStringExtra("orderId");
        if(!TextUtils.isEmpty(orderId)){
            // The response handler writes to views looked up in setUpViews, so those must be set
            // before the response arrives.
            loadOrderInfo();
        }
        // Registers this screen to receive paySuccess and payFailure.
        PayManager.getInstance().init(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        setTitleRes(R.string.order_create_pay);
    }

    @Override
    public void setUpViews() {
        super.setUpViews();
        ticketInfoStub =(ViewStub)findViewById(R.id.activities_ticket_infos);
        // A ViewStub inflates once and is then removed from the layout. A second run of setUpViews
        // finds no stub here.
        ticketInfoStub.inflate();
        summaryText =(TextView)findViewById(R.id.activites_ticket_infos_summary);
        middleTimeText=(TextView)findViewById(R.id.activites_ticket_infos_middle_time);
        middleLocationText=(TextView)findViewById(R.id.activites_ticket_infos_middle_location);
        ticketNameText=(TextView)findViewById(R.id.activities_ticket_infos_name);
        rentalText=(TextView)findViewById(R.id.activities_ticket_infos_rental);
        orderImage=(UWImageView) findViewById(R.id.activites_ticket_infos_img);

    }
    private void loadOrderInfo(){
        request(ActivityManager2.getInstance().getOrder(orderId), OrderActivitesInfo.class, new ResponseCallback<OrderActivitesInfo>() {
            @Override
            public void onSuccess(OrderActivitesInfo orderActivitesInfo) {
                // A null response leaves every view and orderInfo untouched, so the pay view is not
                // refreshed.
                if(orderActivitesInfo!=null){
                    summaryText.setText(orderActivitesInfo.getActivityName());
                    String timeRange = DateTimeUtils.formatRangeFromStrings(orderActivitesInfo.getStartTime(), orderActivitesInfo.getEndTime());
                    middleTimeText.setText(timeRange);
                    middleLocationText.setText(orderActivitesInfo.getAddress());
                    ticketNameText.setText(orderActivitesInfo.getTicketName());
                    rentalText.setText(getString(R.string.order_pay_payment_money, "" + orderActivitesInfo.getPrice()));
                    // The base screen pays from orderInfo. Amount, picture and pay way must be set
                    // before bindOrderInfo reads them.
                    orderInfo=orderActivitesInfo;
                    // For a double price, valueOf uses its shortest decimal text, so 9.9 stays 9.9
                    // rather than its long binary expansion.
                    orderInfo.setOrderAmt(BigDecimal.valueOf(orderActivitesInfo.getPrice()));
                    orderInfo.setPic(orderActivitesInfo.getImage());
                    orderInfo.setPayWay(orderActivitesInfo.getPayWay());
                    bindOrderInfo();
                }
            }
        });
    }
    @Override
    public void paySuccess() {
        navigateToPayState();
    }
    @Override
    public void payFailure() {
        showPayFailureDialog();
    }
    /**
     * Shows the pay failure dialog. One choice opens the order list and
     * closes this screen; the other retries payment.
     */
    public void showPayFailureDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.order_pay_failure));
        builder.setMessage(getString(R.string.order_pay_failure_message));
        builder.setNegativeButton(getString(R.string.order_pay_failure_order_list), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                Intent intent=new Intent(ActivitesOrderPayNowActivity.this, ActivitesOrderListActivity.class);
                startActivity(intent);
                finish();
            }
        });
        builder.setPositiveButton(getString(R.string.order_pay_failure_repay), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Retries with the payWay and payStr the base screen kept from the last
                // attempt.
                PayManager.getInstance().pay(payWay,payStr);
                dialog.dismiss();
            }
        });
        // Dismissing with back keeps the user on this screen with the order still unpaid.
        builder.setCancelable(true);
        builder.create().show();
    }
}
