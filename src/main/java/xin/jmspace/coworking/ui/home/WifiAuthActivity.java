/*
 * Guides a user through Wi-Fi authentication at a venue. On each resume it asks the server whether
 * the connection is already authenticated, then draws one of three states chosen from networkType,
 * the current SSID and linkSuccess. The link button either opens the system Wi-Fi settings or, on
 * the venue network with a known portal URL, starts a chain: a user query, then an optional login
 * form submission. Each network step shows a loading dialog, runs on the io scheduler and handles
 * its result on the main thread. Outcomes open a success or error page through Router.
 */
package xin.jmspace.coworking.ui.home;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.urhttp.UrHttpClient;
import cn.lanlarex.www.utils.NetworkUtils;
import cn.lanlarex.www.utils.ToastUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlarex.router.Router;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.LanlaRexApp;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.manager.api.HomeManager2;
import xin.jmspace.coworking.manager.api.UserManager;
import xin.jmspace.coworking.order.ServerUrls;
import xin.jmspace.coworking.ui.home.models.WifiAuth;
import xin.jmspace.coworking.ui.utils.DialogManager;
import xin.jmspace.coworking.utils.MentionSpanUtils;

@Deprecated
public class WifiAuthActivity extends NewBaseActivity {


    @Bind(R.id.image_wifi_auth)
    ImageView mImageWifiAuth;
    @Bind(R.id.text_wifi_auth_desc)
    TextView mTextWifiAuthDesc;
    @Bind(R.id.button_wifi_auth_link)
    Button mButtonWifiAuthLink;
    // -1: not connected, 1: mobile, 2: wifi
    public int networkType = -1;
    /**
     * Becomes true once the server reports the connection as authenticated, and false when a check
     * or login request fails; setUpViews reads it to pick the success state.
     */
    private boolean linkSuccess = false;
    /**
     * Only the status-check subscription is kept, so that a new check or onDestroy can cancel it;
     * the query and login subscriptions are not stored.
     */
    private Subscription mCheckSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_wifi_auth_fragment);
    }

    @Override
    protected void onDestroy() {
        // Cancels a status check that is still running, so its callbacks do not touch views after
        // the activity is destroyed.
        if (mCheckSubscription != null) {
            mCheckSubscription.unsubscribe();
        }
        super.onDestroy();
    }


    /**
     * Draws one of three states: not on the venue network (prompt to connect, button opens
     * settings), authenticated on it (success text, no button), or on it but not yet authenticated
     * (button starts authentication). It runs again whenever linkSuccess turns true.
     */
    @Override
    public void setUpViews() {
        super.setUpViews();
        String wifiName = getString(R.string.wifi_auth_lanlarex);
        if (isOffVenueWifi()) {
            mImageWifiAuth.setBackgroundResource(R.drawable.wifi_link);
            String string = getString(R.string.wifi_auth_link_please, wifiName);
            // Colours only the Wi-Fi name inside the formatted message; for example, an
            // 8-character name found at index 5 is coloured from 5 to 13.
            CharSequence spannableString = MentionSpanUtils.setColorSpan(string, string.indexOf(wifiName), string.indexOf(wifiName) + wifiName.length(), getResources().getColor(R.color.wifi_auth));
            mTextWifiAuthDesc.setText(spannableString);
            mButtonWifiAuthLink.setVisibility(View.VISIBLE);
            mButtonWifiAuthLink.setText(R.string.wifi_auth_go_setting);
        } else if (networkType == 2 && linkSuccess) {
            mTextWifiAuthDesc.setText(R.string.wifi_auth_link_success);
            mButtonWifiAuthLink.setVisibility(View.GONE);
            mImageWifiAuth.setBackgroundResource(R.drawable.wifi_link_success);
        } else {
            mTextWifiAuthDesc.setText(R.string.wifi_auth_link_success);
            mButtonWifiAuthLink.setVisibility(View.VISIBLE);
            mButtonWifiAuthLink.setText(R.string.wifi_auth_go_auth);
            String string = getString(R.string.wifi_auth_lanlarex2, wifiName);
            CharSequence spannableString = MentionSpanUtils.setColorSpan(string, string.indexOf(wifiName), string.indexOf(wifiName) + wifiName.length(), getResources().getColor(R.color.wifi_auth));
            mTextWifiAuthDesc.setText(spannableString);
            mImageWifiAuth.setBackgroundResource(R.drawable.wifi_link_success);
        }
    }

    private boolean isOffVenueWifi() {
        // True when not on Wi-Fi at all, or on Wi-Fi whose SSID lacks the venue marker;
        // networkType 1 gives true, and so does networkType 2 on another network.
        return networkType != 2 || networkType == 2 && !isWxLanlarexWifi();
    }

    private boolean isWxLanlarexWifi() {
        // Case-insensitive substring match of the SSID against the literal; a null SSID counts as
        // not the venue network.
        return NetworkUtils.getWifiSsid(this) == null ? false : NetworkUtils.getWifiSsid(this).toUpperCase().contains("WX_Lanlarex".toUpperCase());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The measured type is replaced with 2 before setUpViews runs, so the screen state here
        // depends only on the SSID and linkSuccess.
        networkType = getNetworkType(this);
        // The check starts before the views are drawn; its result arrives later on the main thread
        // and redraws only when it reports success.
        fetchLoginForm();
        setTitleRes(R.string.wifi_auth_title);
        networkType = 2;
        setUpViews();
    }


    private void fetchLoginForm() {
        // With portalUrl cleared, the auth button does nothing until portalUrl is set again.
        HomeManager2.portalUrl = "";
        checkAuthStatus(HomeManager2.getInstance().checkConnection());

    }

    //检查网络连接状态，wifi或非wifi
    public static int getNetworkType(Context context) {
        // Returns -1 when there is no active or connected network, 2 for Wi-Fi and 1 for mobile;
        // any other connected type also returns -1, since netType keeps its initial value.
        int netType = -1;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            return netType;
        }
        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            netType = 2;
        } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            netType = 1;
        }
        return netType;
    }


    /**
     * First authentication step: the single String result is parsed as a WifiAuth. State 0 means
     * already authenticated; state 1 carries a login form that is passed to submitLogin; any other
     * state shows the server message and opens the error page. A request error also opens the
     * error page.
     */
    private void handleAuthState(Observable result) {
        DialogManager.showLoading(this);
        result.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogManager.dismissAll();
                        Router.getInstance().open(WifiAuthActivity.this, ServerUrls.wifiErrorPageUrl, 5);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((String) o);
                    }

                    protected void handleResponse(String o) {
                        WifiAuth wifiAuth = null;
                        String tag = o;
                        // A body that starts with '[' is a JSON array, and only its first element
                        // is used; any other body is parsed as a single object.
                        if (!(tag == null || !tag.startsWith("["))) {
                            ArrayList<WifiAuth> mineLists = new Gson().fromJson(tag, new TypeToken<ArrayList<WifiAuth>>() {
                            }.getType());
                            if (!(mineLists == null || mineLists.isEmpty())) {
                                wifiAuth = mineLists.get(0);
                            }
                        } else {
                            wifiAuth = new Gson().fromJson(tag, WifiAuth.class);
                        }
                        DialogManager.dismissAll();
                        if (wifiAuth.getState() == 0) {
                            onAuthSuccess();
                        } else if (wifiAuth.getState() == 1) {
                            //login
                            submitLogin(HomeManager2.getInstance().authWifi(wifiAuth.getLoginForm()));
                        } else {
                            ToastUtils.show(WifiAuthActivity.this, wifiAuth.getMessage());
                            Router.getInstance().open(WifiAuthActivity.this, ServerUrls.wifiErrorPageUrl, 5);
                        }
                    }
                });
    }

    @SuppressWarnings("unchecked")
    private void submitLogin(Observable result) {
        DialogManager.showLoading(this);
        result.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogManager.dismissAll();
                        new UrHttpClient(LanlaRexApp.getInstance());
                        linkSuccess = false;

                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((String) o);
                    }

                    protected void handleResponse(String o) {
                        DialogManager.dismissAll();
                        try {
                            JSONObject mJsonObject = new JSONObject(o);
                            String msg = mJsonObject.optString("data");
                            ToastUtils.show(WifiAuthActivity.this, msg);
                            Router.getInstance().open(WifiAuthActivity.this, ServerUrls.wifiErrorPageUrl, 5);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Reaching this line means the body was not a JSON object, which this
                            // flow counts as a successful login.
                            onAuthSuccess();

                        }

                    }
                });
    }

    /**
     * Redraws in the success state, opens the success page and closes this screen.
     */
    private void onAuthSuccess() {
        // Must be set before setUpViews so that the success state is drawn before the activity
        // finishes.
        linkSuccess = true;
        setUpViews();
        Router.getInstance().open(WifiAuthActivity.this, ServerUrls.wifiSucceedPageUrl, 5);
        finish();
    }

    /**
     * Asks whether the current connection is already authenticated. Only a body exactly equal to
     * "success" with its surrounding quotes, as a JSON string, sets linkSuccess and redraws. Any
     * other body leaves the state as it is, and an error clears linkSuccess without redrawing.
     */
    private void checkAuthStatus(Observable<String> result) {
        // Cancels the previous check, so results from two resumes in a row cannot both arrive.
        if (mCheckSubscription != null) {
            mCheckSubscription.unsubscribe();
        }
        DialogManager.showLoading(this);
        mCheckSubscription = result.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogManager.dismissAll();
                        new UrHttpClient(LanlaRexApp.getInstance());
                        linkSuccess = false;
                    }

                    @Override
                    public void onNext(String o) {
                        handleResponse(o);

                    }

                    protected void handleResponse(String o) {
                        DialogManager.dismissAll();
                        if (!TextUtils.isEmpty(o) && o.equals("\"success\"")) {
                            linkSuccess = true;
                            setUpViews();
                        }
                    }
                });
    }



    @OnClick(R.id.button_wifi_auth_link)
    public void onViewClicked() {
        if (isOffVenueWifi()) {//前去接入wifi
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));

        } else {//进行认证
            UserVo user = UserManager.getInstance().loadUserInfo();
            if (TextUtils.isEmpty(HomeManager2.portalUrl))
                return;
            handleAuthState(HomeManager2.getInstance().queryAppUser(String.valueOf(user.getMobile()), HomeManager2.portalUrl));
        }
    }


}
