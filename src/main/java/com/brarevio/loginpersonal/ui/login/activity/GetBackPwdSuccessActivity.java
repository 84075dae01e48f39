/*
 * Builds its whole screen in code: a vertical layout padded on every side, holding a centred
 * message above a login button. The button opens the router's login page and then finishes this
 * activity, so pressing back on the login page does not return to this success screen.
 */
package com.brarevio.loginpersonal.ui.login.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevio.loginpersonal.R;
import com.lanlarex.router.Router;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.www.utils.DensityUtils;

/**
 * Shown after the password was reset (the user is logged out by then): says so and offers to log
 * in again with the new password (route "login").
 */
public class GetBackPwdSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.reset_password_success_title);
        // dp2px converts 24dp into pixels for the current screen density; the one value pads all
        // four sides of the root layout.
        int padding = DensityUtils.dp2px(this, 24f);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(padding, padding, padding, padding);
        TextView message = new TextView(this);
        message.setText(R.string.reset_password_success);
        message.setGravity(Gravity.CENTER);
        root.addView(message);
        Button login = new Button(this);
        login.setText(R.string.reset_password_login);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target is the router's base URL with "login" appended, opened from this
                // activity before it finishes.
                Router.getInstance().open(GetBackPwdSuccessActivity.this, Router.getInstance().getBaseUrl() + "login");
                finish();
            }
        });
        root.addView(login);
        setContentView(root);
    }
}
