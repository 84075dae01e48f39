/*
 * Shows a meeting-room order that is waiting for payment and lets the user pay for it, reusing the
 * shared pay screen from the parent class. The parent's onCreate() calls this class's
 * setUpViews(), which inflates the room section and binds its views. Only after that is the order
 * id read and the detail request sent. The response fills the room fields and then calls
 * bindOrderInfo() for the shared fields and the countdown. On a successful payment the pay-state
 * screen opens; on a failed one the user can go to the order list or retry with the last pay
 * string.
 */
package xin.jmspace.coworking.ui.personal.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewStub;
import android.widget.TextView;

import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import java.util.Map;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.manager.api.WorkspaceManager;
import xin.jmspace.coworking.ui.buy.activity.OrderListActivity;
import xin.jmspace.coworking.ui.personal.order.pojo.OrderInfo;
import xin.jmspace.coworking.utils.pay.PayManager;
import xin.jmspace.coworking.utils.pay.PayUtils;
import xin.jmspace.coworking.utils.MentionSpanUtils;

public class MeetRoomOrderPayNowActivity extends OrderPayNowActivity
        implements PayUtils.PayResultListener {

    private String tag = "MeetRoomOrderPayNowActivity";

    private ViewStub meetStub;
    private TextView nameText;
    private TextView addressText;
    private TextView peopleText;
    private TextView priceText;
    private TextView timeText;
    private TextView rentalText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // orderId is read from the intent inside super.onCreate(), after setUpViews() has run, so the
        // load has to follow the super call. An empty id leaves the screen unbound.
        if (!TextUtils.isEmpty(orderId)) {
            loadOrderInfo();
        }
        PayManager.getInstance().init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setTitleRes(R.string.order_create_pay);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void setUpViews() {
        super.setUpViews();
        // Runs from the base onCreate() after super.setUpViews() has bound the shared views. The room
        // views exist only once the stub is inflated.
        meetStub = (ViewStub) findViewById(R.id.order_pay_meet);
        meetStub.inflate();

        nameText = (TextView) findViewById(R.id.order_meeting_Name);
        addressText = (TextView) findViewById(R.id.meet_number_address);
        peopleText = (TextView) findViewById(R.id.meet_people_text);
        priceText = (TextView) findViewById(R.id.meet_price_time);
        timeText = (TextView) findViewById(R.id.order_time_interval);
        // The base setUpViews() never binds orderImage, so bindOrderInfo() relies on this assignment.
        orderImage = (UWImageView) findViewById(R.id.orderImage);
        quotaText = (TextView) findViewById(R.id.order_payment_quota);
        rentalText = (TextView) findViewById(R.id.order_rental);
    }

    /**
     * Requests the order detail by id and binds it on success. A null result leaves every view and
     * orderInfo untouched. orderInfo is set here because bindOrderInfo() and the parent's pay flow
     * read it.
     */
    private void loadOrderInfo() {
        Map<String, String> params = CommonParams.getParams();
        params.put("orderId", orderId);

        request(WorkspaceManager.getInstance().getOrderDetail(params), OrderInfo.class,
                new ResponseCallback<OrderInfo>() {
                    @Override
                    public void onSuccess(OrderInfo result) {
                        if (result != null) {
                            orderInfo = result;
                            nameText.setText(result.getStageName());
                            addressText.setText(getString(R.string.meet_number_address, result.getRoomName(),
                                    MentionSpanUtils.formatSignedNumber(result.getFloor())));
                            peopleText.setText(getString(R.string.format_people_text, result.getPeopleNum()));
                            String priceString = getString(R.string.meet_price_time, result.getSinglePrice());
                            // Colors the price text from its start up to the slash. If the
                            // formatted text were "50/hour", indexOf gives 2, so "50" takes the
                            // confirm color and "/hour" keeps the default.
                            CharSequence spanText = MentionSpanUtils.setColorSpan(priceString,
                                    0, priceString.indexOf("/"),
                                    getResources().getColor(R.color.uw_button_confirm));
                            priceText.setText(spanText);
                            // The interval text is appended directly after the scheduled time with
                            // no separator, so any spacing has to come from the string resource.
                            timeText.setText(result.getScheduledTime() + getString(R.string.order_count_timeInterval, String.valueOf(result.getTimeLength())));

                            String rentString = getString(R.string.order_rental, MentionSpanUtils.formatDecimal(result.getOrderAmt()));
                            rentalText.setText(rentString);

                            // Must come last, because it needs orderInfo set above and it starts
                            // the payment countdown.
                            bindOrderInfo();
                        }
                    }
                });
    }

    /**
     * Listener callback for a successful payment. The parent sets RESULT_OK, opens the pay-state
     * page and closes this one.
     */
    @Override
    public void paySuccess() {
        navigateToPayState();
    }

    @Override
    public void payFailure() {
        showPayFailureDialog();
    }

    public void showPayFailureDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.order_pay_failure));
        builder.setMessage(getString(R.string.order_pay_failure_message));
        builder.setNegativeButton(getString(R.string.order_pay_failure_order_list), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(MeetRoomOrderPayNowActivity.this, OrderListActivity.class);
                // Tags the order list with this class's name as its source, using the same "from"
                // key that the pay-state page receives.
                intent.putExtra("from", MeetRoomOrderPayNowActivity.class.getName());
                startActivity(intent);
                finish();
            }
        });
        builder.setPositiveButton(getString(R.string.order_pay_failure_repay), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Retries with the payWay and payStr kept from the last submitOrder() call, so no
                // new pay request goes to the server first.
                PayManager.getInstance().pay(payWay, payStr);
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
