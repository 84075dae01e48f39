/*
 * Shows the result of a paid order: the pay method, the order number, a duration or ticket line
 * and the amount. It also offers buttons to view the order list or return to the main screen. The
 * order comes either as a parcel under "OrderInfo" or, when an "orderId" extra is present, from a
 * detail request whose result triggers a rebind. Labels and the list target depend on the "from"
 * extra, which holds the class name of the page that opened this one.
 */
package xin.jmspace.coworking.ui.personal.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.businessbase.http.CommonParams;

import java.util.Map;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.manager.api.WorkspaceManager;
import xin.jmspace.coworking.ui.MainActivity;
import xin.jmspace.coworking.ui.activitys.order.ActivitesOrderListActivity;
import xin.jmspace.coworking.ui.activitys.order.ActivitesOrderPayNowActivity;
import xin.jmspace.coworking.ui.activitys.order.OrderActivitesInfo;
import xin.jmspace.coworking.ui.buy.activity.OrderListActivity;
import xin.jmspace.coworking.ui.buy.activity.ShortRentDeskOrderConfirmActivity;
import xin.jmspace.coworking.ui.personal.order.pojo.OrderInfo;
import xin.jmspace.coworking.utils.MentionSpanUtils;

public class OrderPayStateActivity extends NewBaseActivity {

    private TextView payWayText;
    private TextView numberText;
    private TextView minText;
    private TextView minLabel;
    private TextView moneyText;
    private View lookButton;
    private View firstButton;

    private String orderId;
    private String fromClass;
    /**
     * Order category passed on to the order list; it is 0 when the extra is absent.
     */
    private int orderCate;
    private OrderInfo orderInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_pay_state_activity);

        orderInfo = getIntent().getParcelableExtra("OrderInfo");
        orderId = getIntent().getStringExtra("orderId");
        fromClass = getIntent().getStringExtra("from");
        orderCate = getIntent().getIntExtra("order_cate", 0);

        // With no "OrderInfo" extra this binds nothing. loadOrderInfo() calls setUpViews() again once
        // the order arrives.
        setUpViews();

        if (!TextUtils.isEmpty(orderId)) {
            loadOrderInfo();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setTitleRes(R.string.order_pay_state_success);
    }

    /**
     * Finds the views, sets the button listeners and fills the texts each time it is called with
     * an order present.
     */
    @Override
    public void setUpViews() {
        super.setUpViews();
        if (orderInfo != null) {
            payWayText = (TextView) findViewById(R.id.order_pay_msg_way_text);
            numberText = (TextView) findViewById(R.id.order_pay_msg_number_text);
            minText = (TextView) findViewById(R.id.order_pay_msg_min_text);
            minLabel = (TextView) findViewById(R.id.order_pay_msg_min);
            moneyText = (TextView) findViewById(R.id.order_pay_msg_money_text);
            lookButton = findViewById(R.id.order_pay_msg_look);
            firstButton = findViewById(R.id.order_pay_msg_first);
            lookButton.setOnClickListener(clickListener);
            firstButton.setOnClickListener(clickListener);
            String moneyString = getString(R.string.order_pay_rental,
                    MentionSpanUtils.formatDecimal(orderInfo.getOrderAmt()));//获取订单的花费

            if (orderInfo != null) {
                // Each known pay way (0, 1, 2, 3, 4 or 6) picks its own label string. Value 4 also
                // replaces the amount with 0.0. Any other value leaves the label as laid out.
                switch (orderInfo.getPayWay()) {
                    case 1:
                        payWayText.setText(R.string.order_pay_aliPay);
                        break;

                    case 3:
                        payWayText.setText(R.string.order_pay_wechat);
                        break;

                    case 2:
                        payWayText.setText(R.string.order_pay_unionpay);
                        break;

                    case 4:
                        payWayText.setText(R.string.order_pay_min);
                        moneyString = getString(R.string.order_pay_rental,
                                String.valueOf(0.0));//金额显示为0
                        break;

                    case 0:
                        payWayText.setText(R.string.order_pay_coupon);
                        break;

                    case 6:
                        payWayText.setText(R.string.meet_room_item_company_exclusive);
                        break;
                }

                numberText.setText(orderInfo.getOrderId());
                // The default line shows the order's time length. The two source checks below
                // replace it.
                minText.setText(getString(R.string.order_pay_msg_min2,
                        String.valueOf(orderInfo.getTimeLength())));
                if (TextUtils.equals(fromClass, ActivitesOrderPayNowActivity.class.getName())) {//按来源页面的类名判断
                    minLabel.setText(getString(R.string.order_confirm_sp));
                    // When the source is the activity pay page, the order must be an
                    // OrderActivitesInfo, because reading the ticket name depends on this cast.
                    OrderActivitesInfo mOrderActivitesInfo = ((OrderActivitesInfo) orderInfo);
                    minText.setText(mOrderActivitesInfo.getTicketName());
                } else if (TextUtils.equals(fromClass, ShortRentDeskOrderConfirmActivity.class.getName())) {
                    minText.setText(getString(R.string.order_pay_state_rent_hour));
                }
                moneyText.setText(moneyString);
            }
        }
    }

    /**
     * Only the two buttons bound in setUpViews() use this listener, so intent is always set before
     * startActivity(). Both paths close this page.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = null;
            switch (v.getId()) {
                case R.id.order_pay_msg_look:
                    if (TextUtils.equals(fromClass, ActivitesOrderPayNowActivity.class.getName())) {//单独处理活动部分
                        intent = new Intent(OrderPayStateActivity.this, ActivitesOrderListActivity.class);
                    } else {
                        intent = new Intent(OrderPayStateActivity.this, OrderListActivity.class);
                        // Orders from other sources go to the general list, with the source name
                        // and the category forwarded.
                        intent.putExtra("from", fromClass);//告诉是哪个的来的订单
                        intent.putExtra("order_cate", orderCate);
                    }
                    break;

                case R.id.order_pay_msg_first:
                    intent = new Intent(OrderPayStateActivity.this, MainActivity.class);
                    // CLEAR_TOP returns to an existing MainActivity in the task and drops the
                    // screens above it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    break;
            }
            startActivity(intent);
            finish();
        }
    };

    /**
     * Fetches the order by id and rebinds. This is the only path that fills the page when no
     * parcel was passed.
     */
    private void loadOrderInfo() {
        Map<String, String> params = CommonParams.getParams();
        params.put("orderId", orderId);

        request(WorkspaceManager.getInstance().getOrderDetail(params), OrderInfo.class,
                new ResponseCallback<OrderInfo>() {
                    @Override
                    public void onSuccess(OrderInfo result) {
                        // A null result clears orderInfo, and setUpViews() then binds nothing.
                        orderInfo = result;
                        setUpViews();
                    }
                });
    }
}
