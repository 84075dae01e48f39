/*
 * Shows the about screen, with a version line built by formatting a string resource with the app's
 * version name.
 */
package com.example.jmpersonal.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.www.utils.AppUtils;
import cn.lanlarex.www.utils.LogUtils;

import com.example.jmpersonal.R;

public class AboutActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "AboutActivity";
    private TextView versionText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_layout);
        LogUtils.log(TAG, "onCreateView() enter");
        initView();
    }

    private void initView() {
        versionText = (TextView)findViewById(R.id.about_verson);
        // getString fills the about_verson format placeholder with the version name that AppUtils
        // returns.
        String version = getString(R.string.about_verson, AppUtils.getVersionName(this));
        versionText.setText(version);

    }

    @Override
    protected void onResume() {
        // The title is set before the base class resume runs, and again on every return to the
        // screen.
        setTitleRes(R.string.personal_about_text);
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

    }
}
