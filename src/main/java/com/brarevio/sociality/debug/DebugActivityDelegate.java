/*
 * Acts as a per-activity shell delegate. It records the host activity, decides login from a stored
 * preference flag, passes activity results on to the activity's support fragments, turns HTTP
 * errors into toasts, and adds source, channel, version and language query parameters to URLs on
 * known hosts. A listener given to runWhenLoggedIn while logged out is held until the next
 * onActivityResult. setActivity must run before isLoggedIn, handleError or appendAppParams,
 * because all three read the activity field.
 */
package com.brarevio.sociality.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import cn.lanlarex.businessbase.http.ApiConfig;
import cn.lanlarex.businessbase.base.LoginResultListener;
import cn.lanlarex.businessbase.base.ShellManager;
import xin.jmspace.coworking.utils.LocaleUtils;
import cn.lanlarex.businessbase.webview.WebFragment;
import cn.lanlarex.urhttp.RequestManager;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.utils.AppUtils;
import cn.lanlarex.www.utils.LogUtils;
import cn.lanlarex.www.utils.SpUtils;
import cn.lanlarex.www.utils.ToastUtils;

import com.lanlarex.router.Router;

import java.util.List;

public class DebugActivityDelegate implements ShellManager.Shell {

    private static final String TAG = "DebugActivityDelegate";

    /**
     * Host activity; stays null until setActivity is called.
     */
    private Activity activity;
    /**
     * Pending listener from runWhenLoggedIn; it is set to null once it has fired.
     */
    private LoginResultListener listener;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs for every activity created, so a new WebUrlInterceptor becomes the router's
        // UrlHandler each time.
        Router.getInstance().setUrlHandler(new WebUrlInterceptor());
    }

    @Override
    public void onActivityResumed() {

    }

    @Override
    public void onContentViewSet(int layoutResId) {

    }

    @Override
    public void runWhenLoggedIn(LoginResultListener listener) {
        this.listener = listener;
        // When logged in, the listener fires at once
        // and is dropped; otherwise it is kept until the next onActivityResult.
        if (isLoggedIn()) {
            if (this.listener != null)
                this.listener.onLoggedIn();
            this.listener = null;
        } else {
            startLogin();
        }
    }

    @Override
    public void setupWebView(WebFragment fragment, Handler handler) {

    }

    @Override
    public void onActivityPaused() {

    }

    @Override
    public void onActivityDestroyed() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Fragments receive the result first. A pending login listener then fires for any
        // requestCode or resultCode, not only for a login result.
        dispatchActivityResult(requestCode, resultCode, data);
        if (listener != null) {
            listener.onLoggedIn();
            listener = null;
        }
        // Only a "redirect" extra set to true finishes the activity; a missing extra or false
        // leaves it open.
        if (data != null) {
            if (data.hasExtra("redirect"))
                if (data.getBooleanExtra("redirect", false))
                    activity.finish();
        }
    }

    @Override
    public boolean isLoggedIn() {
        // Reads the same USER_INFO_ISLOGIN flag that LoginHelper sets to true after a successful
        // login.
        return SpUtils.getBoolean(activity, "USER_INFO", "USER_INFO_ISLOGIN");
    }

    @Override
    public void startLogin() {

    }

    @Override
    public void onDestroyView() {

    }

    /**
     * Returns false when the activity is not a FragmentActivity or has no fragments. Otherwise it
     * forwards the result to each non-null fragment of the activity's own support FragmentManager,
     * not to their child fragments, and returns true.
     */
    private boolean dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        if (!(activity instanceof FragmentActivity)) {
            return false;
        }
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();

        List<Fragment> fragments = fm.getFragments();
        if (fragments == null || fragments.size() == 0) {
            return false;
        }
        for (Fragment value : fragments) {
            if (value != null) {
                value.onActivityResult(requestCode, resultCode, data);
            }
        }
        return true;
    }

    @Override
    public void handleError(HttpError error, LoginResultListener loginResultListener) {
        if (error != null) {
            LogUtils.log(TAG, "checkError --> " + error.getMessage());

            // A null error does nothing. A login error shows a fixed prompt. A server error has
            // its message replaced by fixed text before the toast. Any other code shows the
            // error's own message.
            if (error.getCode() == RequestManager.CODE_LOGIN) {
                ToastUtils.show(activity, "请登录");
            } else {
                if (error.getCode() == RequestManager.CODE_SERVER) {
                    error.setMessage("服务器错误");
                }
                ToastUtils.show(activity, error.getMessage());
            }
        }

    }

    @Override
    public String appendAppParams(String url) {
        StringBuilder sb = new StringBuilder();

        // A URL that already contains source=app is returned unchanged, so a second call adds no
        // duplicate parameters.
        if (url.contains("source=app")) {
            return url;
        }

        // Parameters are added only for the API base or one of the listed host prefixes; every
        // other URL falls through to the scheme check below.
        if (url.startsWith(ApiConfig.baseUrl) || url.startsWith("http://203.0.113.10:8083/") || url.startsWith("http://img.workspace.example/")
                || url.startsWith("http://m.workspace.example/") || url.startsWith("http://mtest.workspace.example/")
                || url.startsWith("http://192.168.2.232:8083/")
                ) {

            if (url.contains("#")) {
                String[] values = url.split("#", 2);
                if (values[0].contains("?")) {
                    sb.append(values[0]);
                    sb.append("&source=app").append("&channel=").append("3")
                            .append(buildVersionParams(activity)).append("#")
                            .append(values[1]);
                } else {
                    sb.append(values[0]);
                    sb.append("?source=app").append("&channel=").append("3")
                            .append(buildVersionParams(activity)).append("#")
                            .append(values[1]);
                }
                return sb.toString();
            }
            if (url.contains("?")) {
                sb.append(url);
                sb.append("&source=app").append("&channel=").append("3");
                sb.append(buildVersionParams(activity));
            } else {
                sb.append(url);
                sb.append("?source=app").append("&channel=").append("3");
                sb.append(buildVersionParams(activity));
            }
            return sb.toString();
        }

        if (!url.contains("://")) {
            url = "http://" + url;
        }

        return url;
    }


    /**
     * Takes the language from LocaleUtils' selected locale string, normalised by LocaleUtils.
     */
    public static String getLanguage(Context context) {
        return LocaleUtils.normalizeLanguage(LocaleUtils.getSelectedLocale().toString());
    }

    /**
     * Produces "&version=<name with dots as underscores>&lang=<language>". For example, version
     * 2.1.0 gives "&version=2_1_0". The result starts with '&', so the URL must already contain
     * '?'.
     */
    public static String buildVersionParams(Context context) {
        StringBuilder sb = new StringBuilder();
        String version = AppUtils.getVersionName(context);
        String language = getLanguage(context);
        sb.append("&version=").append(version.replace(".", "_"));
        sb.append("&lang=").append(language);
        return sb.toString();
    }
}
