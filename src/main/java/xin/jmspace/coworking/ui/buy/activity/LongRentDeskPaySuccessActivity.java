/*
 * Confirmation screen shown after a long-rent desk payment. setUpViews reads the price, pay way,
 * order id and company id from the intent and fills the labels. The pay time is the device clock
 * when the screen opens. The back key and the header back button both just finish the screen. The
 * two buttons lead to the order list for the same company or to the home page.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlarex.router.Router;

import java.math.BigDecimal;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.order.OrderStatusText;
import xin.jmspace.coworking.utils.DateTimeUtils;

public class LongRentDeskPaySuccessActivity extends NewBaseActivity {
    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.shop_pay_success_way_lab)
    TextView shopPaySuccessWayLab;
    @Bind(R.id.shop_pay_success_way)
    TextView shopPaySuccessWay;
    @Bind(R.id.shop_pay_success_time_lab)
    TextView shopPaySuccessTimeLab;
    @Bind(R.id.shop_pay_success_time)
    TextView shopPaySuccessTime;
    @Bind(R.id.shop_pay_success_num_lab)
    TextView shopPaySuccessNumLab;
    @Bind(R.id.shop_pay_success_num)
    TextView shopPaySuccessNum;
    @Bind(R.id.shop_pay_success_price)
    TextView shopPaySuccessPrice;
    @Bind(R.id.shop_pay_success_hint)
    TextView mShopPaySuccessHint;

    BigDecimal price;
    private int payWay;
    private String payTime;
    private int companyId;
    private int orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_pay_success_layout);
        ButterKnife.bind(this);
        setUpViews();
    }

    @Override
    public void setUpViews() {
        headTitle.setText(getString(R.string.order_pay_success));
        price = (BigDecimal) getIntent().getSerializableExtra("price");
        // When the extras are absent, the pay way defaults to 3 and orderId and companyId default
        // to 0. OrderStatusText turns the pay way into its label.
        payWay = getIntent().getIntExtra("payway", 3);
        orderId = getIntent().getIntExtra("orderId", 0);
        companyId = getIntent().getIntExtra("companyId", 0);
        payTime = DateTimeUtils.formatDateTime(System.currentTimeMillis());
        shopPaySuccessWay.setText(OrderStatusText.getPayTypeText(payWay, this));
        mShopPaySuccessHint.setText(R.string.shop_pay_success_text2);
        // The price is formatted into the rental string, and only its first character is enlarged
        // to 20 dp: the span covers 0 to 1, and true selects dip units.
        SpannableStringBuilder ssb = new SpannableStringBuilder(getString(R.string.order_pay_rental1, price));
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(20, true);
        ssb.setSpan(ass, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        shopPaySuccessPrice.setText(ssb);
        shopPaySuccessTime.setText(payTime);
        shopPaySuccessNum.setText(String.valueOf(orderId));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set again on every resume; each call replaces the previous listener, so repeats change
        // nothing.
        findViewById(R.id.head_view_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleBackPressed();
            }
        });
    }

    private void handleBackPressed() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and only finishes this screen, the same path as the header button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.shop_pay_success_to_order, R.id.shop_pay_success_to_home})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shop_pay_success_to_order:
                // Passes companyId on so the order list is built for the same company. The screen
                // then finishes, so going back from the list does not return here.
                Intent intent = new Intent(this, LongRentDeskOrderListActivity.class);
                intent.putExtra("companyId", companyId);
                startActivity(intent);
                finish();
                break;
            case R.id.shop_pay_success_to_home:
                // Opens the route named homePage without finishing this screen.
                Router.getInstance().open(this, "homePage");
                break;
            default:
                break;
        }
    }
}
