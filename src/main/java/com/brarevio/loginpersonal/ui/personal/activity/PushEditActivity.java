/*
 * Shows the push settings screen. The message and dynamics switches start from values stored in
 * the USER_INFO preferences, and both are checked when nothing is stored yet. findViews() binds
 * the title and the two switches, and setUpViews() then fills them. setUpViews() fails if it runs
 * before findViews().
 */
package com.brarevio.loginpersonal.ui.personal.activity;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.www.utils.SpUtils;

import com.brarevio.loginpersonal.R;

public class PushEditActivity extends BaseActivity {
    TextView titleView;
    CompoundButton messageSwitch;
    CompoundButton dynamicsSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_push_edit);
        // This binds the views that setUpViews() uses, so it must run first.
        findViews();
        setUpViews();
    }

    public void findViews() {
        titleView = (TextView) findViewById(R.id.head_title);
        messageSwitch =  (CompoundButton) this.findViewById(R.id.push_message_switch);
        dynamicsSwitch =  (CompoundButton) this.findViewById(R.id.push_dynamics);

    }


    @Override
    public void setUpViews() {
        titleView.setText(R.string.push_title);
        // The stored value is cast to boolean, so the key must hold a boolean; the default true is
        // used when the key is absent.
        messageSwitch.setChecked((boolean)SpUtils.get(PushEditActivity.this, "USER_INFO", "USER_INFO_PUSH_MESSAGE",true));
        dynamicsSwitch.setChecked((boolean)SpUtils.get(PushEditActivity.this, "USER_INFO", "USER_INFO_PUSH_DYNAMICS",true));
    }
}
