/*
 * Signs a user in by SMS code or by password, then records the session and prepares the app for
 * the signed-in user. Either login method, on success, writes the user id, token, completeness
 * flag, mobile and a logged-in flag to the USER_INFO preferences, merges the local cart cache, may
 * bind push, and then calls fetchUserInfo. That call reaches onLoginSuccess whether the profile
 * request succeeds or fails. onLoginSuccess loads door permissions, shows a toast and broadcasts
 * the login, then either opens PerfectInfoActivity or finishes with an optional redirect,
 * depending on notInit.
 */
package com.example.jmpersonal.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import cn.lanlarex.businessbase.common.cache.CartCache;
import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.businessbase.device.IntNotifier;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.opendoor.DoorApi;
import cn.lanlarex.opendoor.manager.DoorManager;
import xin.jmspace.coworking.ui.model.BluetoothVo;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.utils.SpUtils;
import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.chat.receiver.NoticeBroadCastReceiver;
import com.brarevio.loginpersonal.ui.login.api.UserManager;
import com.brarevio.loginpersonal.ui.login.bean.LoginRespVo;
import com.example.jmpersonal.R;
import com.example.jmpersonal.MembersonApi;
import com.example.jmpersonal.MembersonVo;
import com.example.jmpersonal.api.PassportManager;
import com.lanlarex.router.Router;

import java.util.ArrayList;

/**
 * Login screen hosting a two-page ViewPager: page 0 is SMS code login, page 1 is account login.
 * Both pages share one phone number through setPhone and getPhone.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Page order fixes the ViewPager indexes: the SMS fragment is added first (index 0) and the
     * account fragment second (index 1), which is the index the SMS page switches to.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    private LoginPhoneQuickFragment phoneQuickFragment;
    private String phone;

    /**
     * Read from the "redirect" extra; finishWithRedirect opens it through Router only when it is
     * non-empty, and only after a login that passed notInit as true.
     */
    private String redirectUrl;
    private ViewPager viewPager;
    private LoginAccountFragment accountFragment;
    private RelativeLayout rootLayout;
    private RelativeLayout targetLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // initViews must run before initViewPager, which uses viewPager. setUpViews must run before
        // it too, so the extras are read before the fragments ask for the phone.
        notifyHide();initViews();
        setUpViews();
        initViewPager();
    }

    /**
     * Returns the shared phone number. It is null until the "phone"
     * extra or a fragment sets it.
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
        redirectUrl = getIntent().getStringExtra("redirect");
        // Overwrites any phone held before; a missing extra leaves it null, and the SMS fragment
        // then fills it from the saved mobile.
        phone = getIntent().getStringExtra("phone");
    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        rootLayout = (RelativeLayout) findViewById(R.id.rl);
        targetLayout = (RelativeLayout) findViewById(R.id.target_rl);
    }

    private void initViewPager() {
        phoneQuickFragment = new LoginPhoneQuickFragment();

        accountFragment = new LoginAccountFragment();

        fragments.add(phoneQuickFragment);
        fragments.add(accountFragment);

        // getItem hands back the instances built above instead of creating new ones, so the
        // activity's fields point at the same fragments the pager shows.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
            @Override
            public int getCount() {
                return fragments.size();
            }

        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
                default:
                    break;
        }
    }

    /**
     * notInit picks where the user goes after login: false opens PerfectInfoActivity, true
     * finishes this screen with the redirect. Only the success callback is handled here.
     */
    public void loginWithPassword(final String phoneNum, String password, final boolean notInit) {
        request(PassportManager.getInstance().loginWithPassword(phoneNum, password,this),
                 LoginRespVo.class, new ResponseCallback<LoginRespVo>() {
             @Override
             public void onSuccess(LoginRespVo loginRespVo) {
                     // The password path alone signals IntNotifier with 1 before saving the
                     // session; the SMS code path skips this call.
                     IntNotifier.getInstance().notifyIntChanged(1);

                     SpUtils.put(LoginActivity.this, "USER_INFO", "USER_INFO_UID", loginRespVo.getUserId());
                     SpUtils.put(LoginActivity.this, "USER_INFO", "USER_INFO_COMPLETE", loginRespVo.getComplete());
                     SpUtils.put(LoginActivity.this, "USER_INFO", "USER_INFO_TOKEN", loginRespVo.getToken());
                     // The number as passed in is saved, not one taken from the response;
                     // loadDoorList reads it back to query door permissions.
                     SpUtils.put(LoginActivity.this, "USER_INFO", "USER_INFO_MOBILE", phoneNum);
                     SpUtils.put(LoginActivity.this, "USER_INFO", "USER_INFO_ISLOGIN", true);
                     // 合并本地购物车缓存
                     String localConcatArray = CartCache.getInstance().get("cart");
                     String localTmpArray = CartCache.getInstance().getTemp("cart");
                     String localSelectQuery = CartCache.getInstance().get("cartSelect");
                     // All three cache reads happen before any save or clear, so the merge and
                     // both copies of the selection use the values held before login. The merged
                     // cart is saved under "cart", the selection is copied to "cartSelect" and
                     // "cartHttp", and then "cart" and "cartSelect" are cleared.
                     String uploadArray = CartCache.getInstance().merge(localConcatArray, localTmpArray);
                     CartCache.getInstance().save("cart", uploadArray);
                     CartCache.getInstance().save("cartSelect", localSelectQuery);
                     CartCache.getInstance().save("cartHttp", localSelectQuery);
                     CartCache.getInstance().clear("cart");
                     CartCache.getInstance().clear("cartSelect");
                     // Push is bound unless the user has turned it off; a missing
                     // USER_INFO_PUSH_DYNAMICS entry counts as true.
                     if ((boolean) SpUtils.get(LoginActivity.this, "USER_INFO", "USER_INFO_PUSH_DYNAMICS", true)) {
                         UserManager.getInstance().bindXiaomiPush(LoginActivity.this);
                     }
                     // Runs last, after the session is stored, so loadDoorList, which is reached
                     // through it, can read the mobile saved above.
                     fetchUserInfo(notInit);
                 }
             }
         );

     }

     //验证码登录
     public void loginWithVerifyCode(final String phoneNum, String code, final boolean notInit){
         // Mirrors loginWithPassword step for step, minus the IntNotifier call; the SMS fragment
         // calls it with notInit true.
         request(PassportManager.getInstance().loginWithSmsCode(phoneNum, code,this), LoginRespVo.class, new ResponseCallback<LoginRespVo>() {
            @Override
            public void onSuccess(LoginRespVo loginRespVo) {
                    SpUtils.put(LoginActivity.this, "USER_INFO", "USER_INFO_UID", loginRespVo.getUserId());
                    SpUtils.put(LoginActivity.this, "USER_INFO", "USER_INFO_COMPLETE", loginRespVo.getComplete());
                    SpUtils.put(LoginActivity.this, "USER_INFO", "USER_INFO_TOKEN", loginRespVo.getToken());
                    SpUtils.put(LoginActivity.this, "USER_INFO", "USER_INFO_MOBILE", phoneNum);
                    SpUtils.put(LoginActivity.this, "USER_INFO", "USER_INFO_ISLOGIN", true);
                    // 合并本地购物车缓存
                    String localConcatArray = CartCache.getInstance().get("cart");
                    String localTmpArray = CartCache.getInstance().getTemp("cart");
                    String localSelectQuery = CartCache.getInstance().get("cartSelect");
                    String uploadArray = CartCache.getInstance().merge(localConcatArray, localTmpArray);
                    CartCache.getInstance().save("cart", uploadArray);
                    CartCache.getInstance().save("cartSelect", localSelectQuery);
                    CartCache.getInstance().save("cartHttp", localSelectQuery);
                    CartCache.getInstance().clear("cart");
                    CartCache.getInstance().clear("cartSelect");

                    if ((boolean) SpUtils.get(LoginActivity.this, "USER_INFO", "USER_INFO_PUSH_DYNAMICS", true)) {
                        UserManager.getInstance().bindXiaomiPush(LoginActivity.this);
                    }
                    fetchUserInfo(notInit);
                }
            
        });
    }

    /**
     * 获取用户信息
     */
    private void fetchUserInfo(final boolean notInit) {
        // The login counts as done whether the profile loads or not: handleError and onSuccess
        // both end in onLoginSuccess, so a failed profile request still closes the screen.
        request(UserManager.getInstance().getUcenter(), UserVo.class, new ResponseCallback<UserVo>() {
            @Override
            public boolean handleError(HttpError error) {
                onLoginSuccess(notInit);
                return true;
            }
            @Override
            public void onSuccess(UserVo userVo) {
                UserVo.save(LoginActivity.this, userVo);
                // The membership request is only started here and is not waited for;
                // onLoginSuccess runs right after it is sent.
                fetchMembersonInfo();
                onLoginSuccess(notInit);
            }
});
    }

    /**
     * 会员卡
     */
    private void fetchMembersonInfo() {
        // Errors are swallowed by returning true and nothing is saved, so a failed membership
        // lookup leaves the login path untouched.
        request(MembersonApi.getInstance().getMembersonInfo(), MembersonVo.class,new ResponseCallback<MembersonVo>() {
            @Override
            public boolean handleError(HttpError error) {
                return true;
            }

            @Override
            public void onSuccess(MembersonVo membersonVo) {
                MembersonVo.save(LoginActivity.this, membersonVo);
            }
        });
    }

    /**
     * Example: the SMS fragment passes notInit true, so after the door query, the toast and the
     * broadcast, the screen finishes with RESULT_OK and opens redirectUrl if one was given.
     */
    private void onLoginSuccess(boolean notInit) {
        loadDoorList();
        ToastUtils.show(LoginActivity.this, com.example.jmpersonal.R.string.login_success);
        sendLoginBroadcast();
        if (!notInit) {
            gotoPerfectInfo();
        } else {
            finishWithRedirect();
        }
    }

    /**
     * 获取门禁列表
     */
    private void loadDoorList() {

        // Reads the mobile saved during login, with an empty string as fallback, and passes 0 and
        // Integer.MAX_VALUE as the query's two numeric arguments. The result is stored through
        // DoorManager, and errors are dropped by returning true.
        String mobile = (String) SpUtils.get(this, "USER_INFO", "USER_INFO_MOBILE", "");
        request(DoorApi.getInstance().queryOfflinePermissions(mobile, 0 , Integer.MAX_VALUE),
                BluetoothVo.class, false, new ResponseCallback<BluetoothVo>() {
            @Override
            public void onSuccess(BluetoothVo bluetoothVo) {
                DoorManager.getInstance().saveBluetooth(bluetoothVo);
            }
            @Override
            public boolean handleError(HttpError error) {
                return true;
            }
        });

    }

    private void finishWithRedirect() {
        if (!TextUtils.isEmpty(redirectUrl)) {
            Router.getInstance().open(this, redirectUrl);
        }
        // RESULT_OK tells a caller that started this screen for a result that the user is now
        // signed in.
        setResult(Activity.RESULT_OK);
        finish();
    }

    private void gotoPerfectInfo() {
        Intent intent = new Intent(this, PerfectInfoActivity.class);
        intent.putExtra("isBack", true);
        startActivity(intent);
        // Finishing right after the start keeps the login screen from staying under
        // PerfectInfoActivity.
        finish();
    }

    private void sendLoginBroadcast() {
        Intent it = new Intent();
        // Setting the package keeps the broadcast inside this app; receivers of
        // NoticeBroadCastReceiver.connectAction learn that a login happened.
        it.setPackage(getPackageName());
        it.setAction(NoticeBroadCastReceiver.connectAction);
        sendBroadcast(it);
    }

}
