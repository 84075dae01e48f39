/*
 * A per-activity shell that gates actions behind login, shows loading dialogs, reports HTTP errors
 * and prepares web views. runWhenLoggedIn either runs a callback at once or stores it in
 * loginCallback and starts LoginActivity with request code 519. onActivityResult later runs and
 * clears that stored callback when a login result comes back OK. handleError reuses the same
 * stored callback when a request fails for lack of login, and onCreate installs AppUrlHandler on
 * the shared Router.
 */
package xin.jmspace.coworking.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import cn.lanlarex.businessbase.base.LoginResultListener;
import cn.lanlarex.businessbase.base.ShellManager;
import xin.jmspace.coworking.utils.LocaleUtils;
import cn.lanlarex.businessbase.webview.WebFragment;
import cn.lanlarex.urhttp.RequestManager;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.utils.ActivityUtils;
import cn.lanlarex.www.utils.AppUtils;
import cn.lanlarex.www.utils.LogUtils;
import cn.lanlarex.www.utils.SpUtils;
import cn.lanlarex.www.utils.ToastUtils;

import com.example.jmpersonal.login.LoginActivity;
import com.lanlarex.router.Router;

import java.util.List;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.LanlaRexApp;
import xin.jmspace.coworking.order.ServerUrls;
import xin.jmspace.coworking.manager.jsinterface.ActivityJsBridge;
import xin.jmspace.coworking.manager.jsinterface.WebViewJsBridge;
import xin.jmspace.coworking.ui.utils.DialogManager;

public class LoginDelegate implements ShellManager.Shell {
    private static final String TAG = "LoginDelegate";
    private Activity activity;

    private LoginResultListener loginCallback;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * A dialog button action that requires login first and then opens the home page route.
     */
    private DialogInterface.OnClickListener loginClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            runWhenLoggedIn(new LoginResultListener() {
                @Override
                public void onLoggedIn() {
                    Router.getInstance().open(activity, (String) TextUtils.concat(Router.getInstance().getBaseUrl(), "homePage"));
                }
            });
        }
    };
    private DialogInterface.OnClickListener homeClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            //回到首页
            Router.getInstance().open(activity, (String) TextUtils.concat(Router.getInstance().getBaseUrl(), "homePage"));
        }
    };

    @Override
    public void onCreate(Bundle bundle) {
        ActivityUtils.init(activity);
        // A new AppUrlHandler is set on the Router singleton, so each shell's onCreate replaces
        // the handler.
        Router.getInstance().setUrlHandler(new AppUrlHandler());
    }

    @Override
    public void onActivityResumed() {

    }

    @Override
    public void onContentViewSet(int res) {

    }

    @Override
    public void onActivityPaused() {

    }

    @Override
    public void onActivityDestroyed() {

    }

    @Override
    public void startLogin() {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The result comes back with request code 519, which onActivityResult below matches to run
        // the stored callback.
        activity.startActivityForResult(intent, 519);
    }

    @Override
    public void showLoading() {
        DialogManager.showLoading(activity);
    }

    @Override
    public void onDestroyView() {

    }

    @Override
    public void hideLoading() {
        DialogManager.dismiss(activity);
    }

    @Override
    public boolean isLoggedIn() {
        // Login state is the boolean stored under USER_INFO_ISLOGIN in the USER_INFO preferences.
        return SpUtils.getBoolean(activity, "USER_INFO", "USER_INFO_ISLOGIN");
    }

    @Override
    public void runWhenLoggedIn(LoginResultListener loginCallback) {
        // Only one callback is kept, so a second call before login finishes replaces the first.
        this.loginCallback = loginCallback;
        if (isLoggedIn()) {
            if (this.loginCallback != null)
                this.loginCallback.onLoggedIn();
            // The callback is cleared after running so that a later login result does not run it
            // again.
            this.loginCallback = null;
        } else {
            startLogin();
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the activity's fragments first, whatever its request code.
        dispatchActivityResultToFragments(requestCode, resultCode, data);

        // Request code 519 comes from startLogin and handleError. The callback runs only on
        // RESULT_OK, so a cancelled login leaves it stored.
        if (requestCode == 519 && resultCode == Activity.RESULT_OK) {
            int isComplete = (int) SpUtils.get(activity, "USER_INFO", "USER_INFO_COMPLETE", 1);
            if (this.loginCallback != null) {
                this.loginCallback.onLoggedIn();
                this.loginCallback = null;
            }
            // A true "redirect" extra from the login screen also closes the current activity,
            // after the callback has run.
            if (data != null && data.hasExtra("redirect") && data.getBooleanExtra("redirect", false)) {
                activity.finish();
            }
        } else if (requestCode == 531 && resultCode == Activity.RESULT_OK) {
            if (this.loginCallback != null) {
                this.loginCallback.onLoggedIn();
                this.loginCallback = null;
            }
        }
    }
    @Override
    public void handleError(HttpError error, LoginResultListener listener) {
        if (error != null) {
            LogUtils.log(TAG, "checkError --> " + error.getMessage());
            if (error.getCode() == RequestManager.CODE_LOGIN) {// 需要登陆
                // The static isLoginActivity flag stops several failing requests from opening more
                // than one login screen.
                if (!LanlaRexApp.isLoginActivity) {
                    LanlaRexApp.isLoginActivity = true;
                    // The listener becomes the stored callback, so it runs through
                    // onActivityResult after a successful login.
                    loginCallback = listener;
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivityForResult(intent, 519);
                }

            } else {
                // A server error has its message replaced by a localized text before the toast;
                // other codes show their own message.
                if (error.getCode() == RequestManager.CODE_SERVER) {
                    error.setMessage(activity.getString(R.string.UWErrorServerNotReachable2));
                }
                ToastUtils.show(activity, error.getMessage());
            }


        }
    }
    @Override
    public String appendAppParams(String url) {
        StringBuilder sb = new StringBuilder();
        // URLs that already carry source=app are returned unchanged, so the parameters are never
        // appended twice.
        if (url.contains("source=app")) {
            return url;
        }
        if (url.startsWith(ServerUrls.baseUrl)
                || url.startsWith("http://203.0.113.10:8083/")
                || url.startsWith("http://img.spacehub.example/")
                || url.startsWith("http://m.spacehub.example/")
                || url.startsWith("http://mtest.spacehub.example/")
                || url.startsWith("http://192.168.2.232:8083/")) {
            // Parameters go before any fragment. With version 1.2.0, baseUrl + "p?a=1#top" becomes
            // baseUrl + "p?a=1&source=app&channel=3&version=1_2_0&lang=<language>#top". The split
            // limit of 2 keeps any later '#' inside the fragment.
            if (url.contains("#")) {
                String[] urlContainers = url.split("#", 2);
                if (urlContainers[0].contains("?")) {
                    sb.append(urlContainers[0]);
                    sb.append("&source=app&channel=");
                    sb.append(3);
                    sb.append(buildVersionParams());
                    sb.append("#");
                    sb.append(urlContainers[1]);
                } else {
                    sb.append(urlContainers[0]);
                    sb.append("?source=app&channel=");
                    sb.append(3);
                    sb.append(buildVersionParams());
                    sb.append("#");
                    sb.append(urlContainers[1]);
                }
            } else {
                // Uses '&' when a query already exists and '?' otherwise.
                if (url.contains("?")) {
                    sb.append(url);
                    sb.append("&source=app&channel=");
                    sb.append(3);
                    sb.append(buildVersionParams());
                } else {
                    sb.append(url);
                    sb.append("?source=app&channel=");
                    sb.append(3);
                    sb.append(buildVersionParams());
                }

            }
            return sb.toString();
        } else if (!url.contains("://")) {
            return "http://" + url;
        } else {
            return url;
        }
    }
    private String buildVersionParams() {

        // Dots in the version name become underscores, so 2.3.1 is sent as 2_3_1. The language is
        // the normalized form of the selected locale.
        return "&version=" + AppUtils.getVersionName(LanlaRexApp.getInstance()).replace(".", "_") + "&lang=" + LocaleUtils.normalizeLanguage(LocaleUtils.getSelectedLocale().toString());
    }
    @Override
    public void setupWebView(WebFragment fragment, Handler handler) {
        WebViewJsBridge webViewJsBridge = new WebViewJsBridge(fragment.getWebView());
        ActivityJsBridge activityJsBridge = new ActivityJsBridge(fragment.getWebView());
        activityJsBridge.setActivityHandler(handler);
        // Page scripts reach the two bridges through these global names; the activity bridge is
        // given the handler passed in.
        fragment.addJavascriptInterface(webViewJsBridge, "androidJsInterface");
        fragment.addJavascriptInterface(activityJsBridge, "jsInterface");
    }
    /**
     * Returns false when the activity is not a FragmentActivity or has no fragments; otherwise
     * every non-null fragment receives the result.
     */
    private boolean dispatchActivityResultToFragments(int requestCode, int resultCode, Intent data) {
        if (!(activity instanceof FragmentActivity)) {
            return false;
        }
        List<Fragment> fragments = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
        if (fragments == null || fragments.size() == 0) {
            return false;
        }
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
        return true;
    }
}
