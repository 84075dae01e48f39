/*
 * Shows the payment success screen with two actions. The home action opens the "homePage" route
 * and leaves this activity on the stack. The order action opens the "orderList" route, forwards
 * the launching intent's "order_cate" value (0 when absent), and then finishes this screen.
 */
package com.brarevio.orderbase.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.lanlarex.businessbase.base.BaseActivity;

import com.brarevio.orderbase.R;
import com.lanlarex.router.Router;

public class PaySuccessActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);

        // Setup runs in setUpViews.
        setUpViews();
    }

    @Override
    public void setUpViews() {
        setTitleRes(R.string.pay_success);

        // Both buttons share this activity as their listener, and onClick tells them apart by view
        // id.
        int[] ids = {R.id.tv_pay_success_home, R.id.tv_pay_success_order};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_pay_success_home) {
            Router.getInstance().open(this, "homePage");
        } else if (id == R.id.tv_pay_success_order) {
            Intent intent = new Intent();
            // The order category is copied from the intent that started this screen, so the order
            // list opens on the same category.
            intent.putExtra("order_cate", getIntent().getIntExtra("order_cate", 0));
            Router.getInstance().open(this, "orderList", intent);
            // finish runs only after the router call, so the success screen is removed once the
            // order list has been requested.
            finish();
        }
    }
}
