/*
 * Shows a payment receipt built from the launching intent's "price", "payway" and "orderIds"
 * extras plus the current time. It offers two exits: to the home page or to the order list.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanlarex.www.utils.LogUtils;
import cn.lanlarex.www.utils.MoneyUtils;

import com.lanlarex.router.Router;

import java.math.BigDecimal;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.order.OrderStatusText;
import xin.jmspace.coworking.utils.DateTimeUtils;

public class ShopPaySuccessActivity extends NewBaseActivity {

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
    /**
     * Read from a Serializable extra and used only for display.
     */
    BigDecimal price;
    private String orderIds;
    private String payTime;
    private int payWay;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_pay_success_layout);
        ButterKnife.bind(this);
        setUpViews();
    }

    /**
     * Reads every extra and fills all views. onCreate calls it.
     */
    @Override
    public void setUpViews() {
        // The label views are not set here and keep their layout text.
        headTitle.setText(getString(R.string.order_pay_success));
        price = (BigDecimal) getIntent().getSerializableExtra("price");
        // A missing "payway" extra falls back to 3, which getPayTypeText turns into the shown pay
        // method.
        payWay = getIntent().getIntExtra("payway",3);
        orderIds = getIntent().getStringExtra("orderIds");
        // The shown time is the moment this screen opens, not a time taken from the intent.
        payTime = DateTimeUtils.formatDateTime(System.currentTimeMillis());
        shopPaySuccessWay.setText(OrderStatusText.getPayTypeText(payWay,this));
        SpannableStringBuilder style = new SpannableStringBuilder(MoneyUtils.format(price));
        // Enlarges only the first character of the formatted amount to 20, with the dip flag true;
        // the rest keeps the view's text size.
        style.setSpan(new AbsoluteSizeSpan(20,true),0,1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        shopPaySuccessPrice.setText(style);
        shopPaySuccessTime.setText(payTime);
        shopPaySuccessNum.setText(orderIds);
        LogUtils.log("orderIds",orderIds);

    }

    @OnClick({R.id.shop_pay_success_to_home, R.id.shop_pay_success_to_order})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.shop_pay_success_to_home://返回首页
                Router.getInstance().open(this,"homePage");
                break;
            case R.id.shop_pay_success_to_order://查看订单列表
                Intent intent = new Intent(this,OrderListActivity.class);
                // Tells OrderListActivity which screen launched it, along with an order_cate of 2.
                intent.putExtra("from",ShopPaySuccessActivity.class.getName());
                intent.putExtra("order_cate",2);
                startActivity(intent);
                finish();
                break;
        }

    }

}
