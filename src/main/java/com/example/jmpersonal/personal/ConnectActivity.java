/*
 * Shows the contact screen: onCreate inflates the layout, keeps the phone and email rows in
 * fields, and sets the header title from a string resource.
 */
package com.example.jmpersonal.personal;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;

import com.example.jmpersonal.R;

public class ConnectActivity extends BaseActivity {
    private LinearLayout telLayout;
    private LinearLayout emailLayout;
    private TextView titleView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect);
        telLayout = (LinearLayout)findViewById(R.id.ll_tel);
        emailLayout = (LinearLayout)findViewById(R.id.ll_email);
        titleView = (TextView)findViewById(R.id.head_title);
        // setText with a resource id resolves the string itself.
        titleView.setText(R.string.personal_connect_us_text);
    }
}
