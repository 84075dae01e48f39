/*
 * Shows an about screen that displays the app's version name and sets the screen title to the
 * about text when the screen resumes.
 */
package com.brarevio.loginpersonal.ui.personal.activity;

import android.os.Bundle;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.www.utils.AppUtils;
import cn.lanlarex.www.utils.LogUtils;

import com.brarevio.loginpersonal.R;

public class AboutActivity extends BaseActivity {
    private String logTag = "NewsFragment";
    private TextView versionView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before showVersion(), whose findViewById needs it.
        this.setContentView(R.layout.about_layout);
        LogUtils.log(this.logTag, "onCreateView() enter");
        showVersion();
    }

    private void showVersion() {
        versionView = (TextView) findViewById(R.id.about_verson);
        // The version name from AppUtils is inserted into the about_verson format string before it
        // is shown.
        String releaseVerson = this.getString(R.string.about_verson, AppUtils.getVersionName(this));
        versionView.setText(releaseVerson);
    }

    @Override
    protected void onResume() {
        // The title is set on every resume, before the base class's onResume runs.
        setTitleRes(R.string.personal_about_text);
        super.onResume();
    }
}
