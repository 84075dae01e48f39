/*
 * Launch screen that starts Fresco and then hands off to MainActivity through AdvertManager.
 * onCreate measures how long Fresco's setup takes and passes that time to startWithAdvert. That
 * method reads a link from the intent into MainActivity's "scheme" extra, registers a
 * GuideActivity intent with the guide flag off, and lets AdvertManager start MainActivity after a
 * delay.
 */
package xin.jmspace.coworking.ui.utility;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanlarex.www.utils.LogUtils;

import com.facebook.drawee.backends.pipeline.Fresco;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.manager.advert.AdvertManager;
import xin.jmspace.coworking.ui.MainActivity;

public class WelcomeActivity extends NewBaseActivity {

    private String scheme;
    @Bind(R.id.welcome_pass)
    TextView mWelcomePass;

    /**
     * Left empty: this screen does all its setup in onCreate.
     */
    @Override
    public void setUpViews() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_layout);
        ButterKnife.bind(this);
        long start = System.currentTimeMillis();
        Fresco.initialize(getApplicationContext());
        setTranslucentStatus(false);
        // The elapsed milliseconds of Fresco.initialize are what startMainDelayed receives.
        startWithAdvert(System.currentTimeMillis() - start);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.log("WelcomeActivity onResume");

    }

    private void startWithAdvert(long time) {
        readScheme();
        Intent mainIntent = new Intent(this, MainActivity.class);
        mainIntent.putExtra("scheme", scheme);


        Intent guideIntent = new Intent(this, GuideActivity.class);

        AdvertManager.getInstance().setGuide(false, guideIntent);

        AdvertManager.getInstance().startMainDelayed(time, this, mainIntent);
    }

    private void readScheme() {
        // A non-empty "url" extra wins. Otherwise the intent's data string is used with its fixed
        // host part removed. If neither is present, scheme stays null or empty and MainActivity
        // receives that.
        scheme = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(scheme)) {
            return;
        }

        scheme = getIntent().getDataString();
        if (TextUtils.isEmpty(scheme)) {
            return;
        }

        scheme = scheme.replace("://cn.lanlarex.www/", "");
    }


}
