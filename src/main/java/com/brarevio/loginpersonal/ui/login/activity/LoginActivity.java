/*
 * Runs the login screen: a two-page ViewPager, a header background picked at random, a close
 * button and a link to registration. The public loginByPhone and loginByAccount start the login
 * requests. On success, each stores the session in the USER_INFO preferences, merges the cart
 * cache, binds push if enabled, and calls fetchUserInfo. fetchUserInfo reaches onLoginFinished
 * whether the profile request succeeds or fails. onLoginFinished starts the offline door-key
 * request, shows a toast, and then either opens PerfectInfoActivity or returns RESULT_OK after
 * following the optional redirect.
 */
package com.brarevio.loginpersonal.ui.login.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.common.cache.CartCache;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import xin.jmspace.coworking.utils.ScreenUtils;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.opendoor.DoorApi;
import cn.lanlarex.opendoor.manager.DoorManager;
import xin.jmspace.coworking.ui.model.BluetoothVo;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.SpUtils;
import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.loginpersonal.R;
import com.brarevio.loginpersonal.ui.login.api.LoginManager;
import com.brarevio.loginpersonal.ui.login.api.UserManager;
import com.brarevio.loginpersonal.ui.login.bean.LoginRespVo;
import com.brarevio.loginpersonal.ui.login.fragment.LoginAccountFragment;
import com.brarevio.loginpersonal.ui.login.fragment.LoginPhoneQuickFragment;
import com.lanlarex.router.Router;

import java.util.ArrayList;
import java.util.Random;

/**
 * One listener handles both clickable views; onClick tells them apart by view id.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Seeded from the "phone" extra and replaceable through setPhone. It is forwarded to
     * RegisterActivity when the user switches screens.
     */
    private String phone;
    /**
     * Taken from the "redirect" extra. When it is non-empty, finishWithResult opens it through
     * Router before the screen closes.
     */
    private String redirectUrl;
    private ViewPager viewPager;
    private ImageView closeView;
    private TextView switchView;
    /**
     * Pager pages in order: index 0 is the phone-quick fragment and index 1 is the account
     * fragment. The adapter reads this list directly, so its size is the page count.
     */
    private ArrayList<BaseFragment> fragments3 = new ArrayList<>();
    private LoginPhoneQuickFragment phoneQuickFragment;
    private LoginAccountFragment accountFragment;
    private ImageView headBgView;
    /**
     * Two header drawables, indexed by randomHeadBg.
     */
    private int[] headBgs = new int[]{R.drawable.login_head_bg1, R.drawable.login_head_bg2};
    private RelativeLayout rootLayout;
    /**
     * The layout that adjustForKeyboard moves up and down; the root layout is only observed.
     */
    private RelativeLayout targetLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: setUpViews writes to switchView, setListeners needs closeView and
        // switchView, and adjustForKeyboard needs rootLayout and targetLayout. All of these are
        // found in initViews, so it must run first.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initViews();
        randomHeadBg();
        setUpViews();
        setListeners();
        initFragments();
        setTranslucentStatus();
        adjustForKeyboard(rootLayout, targetLayout);
    }


    /**
     * Returns the phone from the intent extra or from setPhone; it is null if neither supplied
     * one.
     */
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void setUpViews() {
        // getStringExtra returns null when an extra is absent, so both fields may be null
        // afterwards.
        redirectUrl = getIntent().getStringExtra("redirect");
        phone = getIntent().getStringExtra("phone");
        // The switch label reads as registration, and tapping it opens RegisterActivity in
        // onClick.
        switchView.setText(getString(R.string.register_text));

    }

    private void randomHeadBg() {
        // nextInt(2) yields 0 or 1, which matches the two entries of headBgs. A third drawable
        // would also need a larger bound here.
        headBgView.setBackgroundResource(headBgs[new Random().nextInt(2)]);
    }

    private void initViews() {
        headBgView = findViewById(R.id.iv_head_bg);
        viewPager = findViewById(R.id.viewpager);
        closeView = findViewById(R.id.iv_close);
        switchView = findViewById(R.id.tv_switch);
        rootLayout = findViewById(R.id.rl);
        targetLayout = findViewById(R.id.target_rl);
    }

    private void setListeners() {
        closeView.setOnClickListener(this);
        switchView.setOnClickListener(this);
    }

    private void initFragments() {
        phoneQuickFragment = new LoginPhoneQuickFragment();
        accountFragment = new LoginAccountFragment();
        fragments3.add(phoneQuickFragment);
        fragments3.add(accountFragment);
        // The anonymous adapter serves straight from fragments3, so the list must be filled before
        // the adapter is set.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments3.get(position);
            }

            @Override
            public int getCount() {
                return fragments3.size();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Closing finishes without setResult, so a caller that started this screen for a result
        // receives RESULT_CANCELED.
        if (id == R.id.iv_close) {
            finish();
        } else if (id == R.id.tv_switch) {
            // The phone number travels to registration, and login finishes so it is not left
            // underneath on the back stack.
            Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
            intent.putExtra("phone", phone);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Sends formLogin with the phone and password. isComplete comes from the caller, not from the
     * response, and it alone decides whether the profile-completion screen opens later.
     */
    public void loginByPhone(final String phone, String password, final boolean isComplete) {

        request(LoginManager.getInstance().formLogin(phone, password, this), LoginRespVo.class, new ResponseCallback<LoginRespVo>() {

            @Override
            public void onSuccess(LoginRespVo data) {

                // The session is written under the USER_INFO file. The stored mobile is the phone
                // passed in, which loadDoorKeys reads back afterwards.
                SpUtils.put(LoginActivity.this, "USER_INFO", "USER_INFO_UID", data.getUserId());
                SpUtils.put(LoginActivity.this, "USER_INFO", "USER_INFO_COMPLETE", data.getComplete());
                SpUtils.put(LoginActivity.this, "USER_INFO", "USER_INFO_TOKEN", data.getToken());
                SpUtils.put(LoginActivity.this, "USER_INFO", "USER_INFO_MOBILE", phone);
                SpUtils.put(LoginActivity.this, "USER_INFO", "USER_INFO_ISLOGIN", true);
                String localCartLoginStr = CartCache.getInstance().get("cart");
                String localCartLogoutStr = CartCache.getInstance().getTemp("cart");
                String localCartSelectStr = CartCache.getInstance().get("cartSelect");
                // The logged-in cart and the temporary cart are merged into one string, saved as
                // "cart". The current selection is written under both "cartSelect" and "cartHttp".
                String localCartStr = CartCache.getInstance().merge(localCartLoginStr, localCartLogoutStr);
                CartCache.getInstance().save("cart", localCartStr);
                CartCache.getInstance().save("cartSelect", localCartSelectStr);
                CartCache.getInstance().save("cartHttp", localCartSelectStr);
                CartCache.getInstance().clear("cart");
                CartCache.getInstance().clear("cartSelect");
                // The push flag defaults to true, so push is bound unless false was stored
                // earlier. The cast requires the stored value to be a Boolean.
                boolean isBind = (Boolean) SpUtils.get(LoginActivity.this, "USER_INFO", "USER_INFO_PUSH_DYNAMICS", true);
                if (isBind) {
                    UserManager.getInstance().bindXiaomiPush(LoginActivity.this);
                }
                // Both login paths end here, and the profile fetch decides when the screen closes.
                fetchUserInfo(isComplete);
            }
        });
    }

    /**
     * Sends smsLogin with the phone and SMS code. The success handling matches loginByPhone step
     * for step.
     */
    public void loginByAccount(final String phone, String sms, final boolean isComplete) {

        request(LoginManager.getInstance().smsLogin(phone, sms, this), LoginRespVo.class, new ResponseCallback<LoginRespVo>() {
            @Override
            public void onSuccess(LoginRespVo result) {
                SpUtils.put(LoginActivity.this, "USER_INFO", "USER_INFO_UID", result.getUserId());
                SpUtils.put(LoginActivity.this, "USER_INFO", "USER_INFO_COMPLETE", result.getComplete());
                SpUtils.put(LoginActivity.this, "USER_INFO", "USER_INFO_TOKEN", result.getToken());
                SpUtils.put(LoginActivity.this, "USER_INFO", "USER_INFO_MOBILE", phone);
                SpUtils.put(LoginActivity.this, "USER_INFO", "USER_INFO_ISLOGIN", true);
                String localCartLoginStr = CartCache.getInstance().get("cart");
                String localCartLogoutStr = CartCache.getInstance().getTemp("cart");
                String localCartSelectStr = CartCache.getInstance().get("cartSelect");
                String localCartStr = CartCache.getInstance().merge(localCartLoginStr, localCartLogoutStr);
                CartCache.getInstance().save("cart", localCartStr);
                CartCache.getInstance().save("cartSelect", localCartSelectStr);
                CartCache.getInstance().save("cartHttp", localCartSelectStr);
                CartCache.getInstance().clear("cart");
                CartCache.getInstance().clear("cartSelect");
                boolean isBind = (Boolean) SpUtils.get(LoginActivity.this, "USER_INFO", "USER_INFO_PUSH_DYNAMICS", true);
                if (isBind) {
                    UserManager.getInstance().bindXiaomiPush(LoginActivity.this);
                }
                fetchUserInfo(isComplete);
            }
        });
    }


    /**
     * Loads the profile and saves it through UserManager. Both the success and error callbacks
     * call onLoginFinished, so a failed profile request still completes the login.
     */
    private void fetchUserInfo(final boolean isComplete) {

        request(UserManager.getInstance().getUcenter(), UserVo.class, new ResponseCallback<UserVo>() {

            @Override
            public void onSuccess(UserVo result) {

                UserManager.getInstance().saveUserInfo(result, LoginActivity.this);
                onLoginFinished(isComplete);
            }

            @Override
            public boolean handleError(HttpError error) {

                onLoginFinished(isComplete);
                return true;
            }
        });
    }

    /**
     * The door-key request is only started here and is not waited for, since the screen is left
     * right after the toast.
     */
    private void onLoginFinished(boolean isComplete) {

        loadDoorKeys();
        ToastUtils.show(LoginActivity.this, R.string.login_success);
        // If the caller said the profile is incomplete, the completion wizard opens. Otherwise the
        // result is returned to the caller.
        if (!isComplete) {
            goPerfectInfo();
        } else {
            finishWithResult();
        }
    }

    private void loadDoorKeys() {

        // The mobile written during login is read back here; it falls back to an empty string if
        // nothing was stored.
        String mobile = (String) SpUtils.get(this, "USER_INFO", "USER_INFO_MOBILE", "");
        request(DoorApi.getInstance().queryOfflinePermissions(mobile, 0, Integer.MAX_VALUE), BluetoothVo.class, false, new ResponseCallback<BluetoothVo>() {

            @Override
            public void onSuccess(BluetoothVo data) {

                // Only a successful response is saved; handleError below does nothing, so a failed
                // query leaves no trace on screen.
                DoorManager.getInstance().saveBluetooth(data);
            }


            @Override
            public boolean handleError(HttpError error) {
                return true;
            }
        });
    }

    private void finishWithResult() {

        // Any redirect is opened before the result is set and the activity finishes.
        if (!TextUtils.isEmpty(redirectUrl)) {
            Router.getInstance().open(LoginActivity.this, redirectUrl);
        }
        setResult(RESULT_OK);
        finish();
    }

    private void goPerfectInfo() {

        Intent intent = new Intent(LoginActivity.this, PerfectInfoActivity.class);
        // isBack true makes PerfectInfoActivity show its pass button.
        intent.putExtra("isBack", true);
        startActivity(intent);
        // Login finishes so that backing out of the wizard does not return here.
        finish();
    }

    /**
     * On every layout pass, this treats the keyboard as open when the area hidden below the
     * visible frame is taller than the navigation bar. It then gives targetLayout a -165dp top
     * margin, or a 0 margin otherwise. The params argument is not read; targetLayout is the field.
     */
    public void adjustForKeyboard(final View view, final RelativeLayout params) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int navigationBarHeight = ScreenUtils.getNavigationBarHeight(LoginActivity.this);
                Rect r = new Rect();
                view.getWindowVisibleDisplayFrame(r);
                // Example: root height 1920, visible bottom 1100 and navigation bar 126 give a
                // hidden area of 820, which is more than 126, so the keyboard counts as open. With
                // bottom 1794, the hidden area is 126, which is not more than 126, so it counts as
                // closed.
                if (view.getRootView().getHeight() - r.bottom > navigationBarHeight) {
                    // keyboard is opened
                    RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // dp2px converts -165dp into pixels for the device density, pulling the form
                    // up by that amount.
                    relativeParams.topMargin = DensityUtils.dp2px(LoginActivity.this, -165.0F);
                    targetLayout.setLayoutParams(relativeParams);
                } else {
                    RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    relativeParams.topMargin = DensityUtils.dp2px(LoginActivity.this, 0.0F);
                    targetLayout.setLayoutParams(relativeParams);
                }
            }
        });
    }
}
