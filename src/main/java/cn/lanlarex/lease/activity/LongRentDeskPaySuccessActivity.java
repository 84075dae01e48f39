/*
 * Shows the payment-success screen for a long-term desk order. setUpViews reads the price, pay
 * way, order id and company id from the launching Intent and stamps the current time as the pay
 * time. It then fills the labelled fields from those values. One button opens the order list route
 * with the company id and finishes this screen. The other button opens the home route. The back
 * key and the header back arrow both call finish.
 */
package cn.lanlarex.lease.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.lease.R;
import cn.lanlarex.lease.PayWayUtils;
import cn.lanlarex.www.utils.DateUtils;
import com.lanlarex.router.Router;

import java.math.BigDecimal;

/**
 * 共享办公支付成功
 */

public class LongRentDeskPaySuccessActivity extends BaseActivity implements View.OnClickListener {

    // 头
    protected TextView headTitle;
    //支付方式
    protected TextView payWay;
    //支付方式标签
    protected TextView payWayLabel;
    //支付时间
    protected TextView payTime;
    //支付时间标签
    protected TextView payTimeLabel;
    //支付编号
    protected TextView payNum;
    //支付编号标签
    protected TextView payNumLabel;
    //支付金额
    protected TextView payPrice;
    //支付的备注
    protected TextView payHint;
    //支付金额
    protected BigDecimal payAmount;
    //支付方式
    private int payWayType;
    //支付时间
    private String payTimeText;
    //订单编号
    private int orderId;
    //companyId
    private int companyId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before setUpViews, because every findViewById call there
        // depends on it.
        setContentView(R.layout.long_rent_desk_pay_success_layout);
        // Binding and filling the views is done in setUpViews, so every call re-reads the extras and
        // stamps a fresh pay time.
        setUpViews();
    }

    @Override
    public void setUpViews() {
        headTitle = (TextView) findViewById(R.id.head_title);

        payWayLabel = (TextView) findViewById(R.id.shop_pay_success_way_lab);
        payWay = (TextView) findViewById(R.id.shop_pay_success_way);
        payTimeLabel = (TextView) findViewById(R.id.shop_pay_success_time_lab);
        payTime = (TextView) findViewById(R.id.shop_pay_success_time);
        payNumLabel = (TextView) findViewById(R.id.shop_pay_success_num_lab);
        payNum = (TextView) findViewById(R.id.shop_pay_success_num);
        payPrice = (TextView) findViewById(R.id.shop_pay_success_price);
        payHint = (TextView) findViewById(R.id.shop_pay_success_hint);


        headTitle.setText(getString(R.string.order_pay_success));


        // Only these two buttons are routed to this activity's onClick; the header back arrow gets
        // its own listener in onResume.
        int[] ids = {
                R.id.shop_pay_success_to_order,
                R.id.shop_pay_success_to_home
        };

        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }

        // The "price" extra must be a serialized BigDecimal, or the cast throws
        // ClassCastException; if it is absent, payAmount is null.
        payAmount = (BigDecimal) getIntent().getSerializableExtra("price");
        // When an extra is missing, pay way falls back to 3 and the order and company ids fall
        // back to 0, so the number field would show "0".
        payWayType = getIntent().getIntExtra("payway", 3);
        orderId = getIntent().getIntExtra("orderId", 0);
        companyId = getIntent().getIntExtra("companyId", 0);

        // The pay time is the device clock when the screen is built, not a time sent with the
        // Intent.
        payTimeText = DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");

        payWay.setText(PayWayUtils.getPayWayName(payWayType, this));
        payHint.setText(R.string.long_rent_desk_pay_success_text2);

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(getString(R.string.order_pay_rental1, payAmount));
        // Only the first character of the formatted price gets the span, at 20 with dip units
        // (true); the rest keeps the TextView's own size.
        stringBuilder.setSpan(new AbsoluteSizeSpan(20, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        payPrice.setText(stringBuilder);

        payTime.setText(payTimeText);
        payNum.setText(String.valueOf(orderId));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new listener replaces the old one on every resume, so re-binding it more than once is
        // harmless.
        findViewById(R.id.head_view_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBackPressed();
            }
        });

    }

    private void handleBackPressed() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and only finishes, so the superclass never sees it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.shop_pay_success_to_order) {
            Intent intent = new Intent();
            intent.putExtra("companyId", companyId);
            // This screen is finished after opening the order list, so going back from the list
            // does not return here; the home route below does not finish it.
            Router.getInstance().open(this, Router.getInstance().getBaseUrl() + "DeskLongOrderList", intent);
            finish();
        } else if (id == R.id.shop_pay_success_to_home) {
            Router.getInstance().open((Context) this, Router.getInstance().getBaseUrl() + "homePage");
        }
    }
}
