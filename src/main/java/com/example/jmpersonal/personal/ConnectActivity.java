package com.example.jmpersonal.personal;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;

import com.example.jmpersonal.AppResources;

/**
 * Contact screen. The title is written straight onto the head_title view instead of going through
 * setTitleRes.
 */
public class ConnectActivity extends BaseActivity {
    private LinearLayout telLayout;
    private LinearLayout emailLayout;
    private TextView titleView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutRes.activity_connect);
        telLayout = (LinearLayout)findViewById(AppResources.IdRes.ll_tel);
        emailLayout = (LinearLayout)findViewById(AppResources.IdRes.ll_email);
        titleView = (TextView)findViewById(AppResources.IdRes.head_title);
        // This setText overload takes a string resource id and resolves it to text.
        titleView.setText(AppResources.StringRes.personal_connect_us_text);
    }
}
