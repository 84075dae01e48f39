/*
 * Supplies per-activity login, error and url behavior to the shell framework:
 * LoginPresenterFactory creates one per activity and calls attach, and onCreate then installs
 * UrlHandler as the router's url handler. runWhenLoggedIn runs a listener at once when the stored
 * login flag is set, and otherwise keeps it until onActivityResult, which also forwards the result
 * to the activity's fragments. handleError turns HTTP errors into toasts, and appendAppParams tags
 * site urls with source, channel, version and language parameters.
 */
package com.brarevio.chat.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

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

public class ActivityDelegate implements ShellManager.Shell {

    /**
     * Pending listener from runWhenLoggedIn; it is cleared after one call, so it fires at most
     * once.
     */
    private LoginResultListener loginListener;
    private static final String TAG = "ActivityDelegate";
    /**
     * Set by attach; isLoggedIn, handleError and appendAppParams all use it, so attach must run
     * before them.
     */
    private Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //设置链接处理类
        Router.getInstance().setUrlHandler(new UrlHandler());
    }

    public void attach(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void runWhenLoggedIn(LoginResultListener listener) {
        loginListener = listener;
        if (isLoggedIn()) {
            if (loginListener != null)
                loginListener.onLoggedIn();
            // Clearing here keeps a later onActivityResult from calling the same listener again.
            loginListener = null;
        } else {
            startLogin();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        dispatchActivityResultToFragments(requestCode, resultCode, data);
        // The pending listener runs on any returned result, whatever the resultCode, and is then
        // dropped.
        if (loginListener != null) {
            loginListener.onLoggedIn();
            loginListener = null;
        }

        // A result that carries redirect=true also finishes this activity.
        if (data != null && data.hasExtra("redirect") && data.getBooleanExtra("redirect", false)) {
            activity.finish();
        }
    }


    /**
     * 是否已登录
     *
     * @return boolean true表示已登录
     */
    @Override
    public boolean isLoggedIn() {
        // Reads the flag that LoginHelper writes as true after a successful login request.
        return SpUtils.getBoolean(activity, "USER_INFO", "USER_INFO_ISLOGIN");
    }


    private boolean dispatchActivityResultToFragments(int requestCode, int resultCode, Intent data) {
        // Only support FragmentActivity hosts are handled; the return value tells whether a
        // non-empty fragment list was found.
        if (!(activity instanceof FragmentActivity))
            return false;
        FragmentActivity fragmentActivity = (FragmentActivity) activity;
        List<Fragment> fragments = fragmentActivity.getSupportFragmentManager().getFragments();
        if (fragments == null || fragments.size() == 0)
            return false;
        for (Fragment fragment : fragments) {
            if (fragment == null)
                continue;
            // Each non-null fragment from the support manager gets the same request code, result
            // code and data.
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        return true;
    }


    /**
     * 判断返回的错误
     */
    @Override
    public void handleError(HttpError httpError, LoginResultListener loginResultListener) {
        if (httpError != null) {
            LogUtils.log(TAG, "checkError --> " + httpError.getMessage());
            // A login-required code shows a fixed prompt, code 500 has its message replaced before
            // it is shown, any other code shows the server message unchanged, and a null error
            // does nothing.
            if (httpError.getCode() == RequestManager.CODE_LOGIN) {
                ToastUtils.show(activity, "请登录");
            } else {
                if (httpError.getCode() == (500)) {
                    httpError.setMessage("服务器错误");
                }
                ToastUtils.show(activity, httpError.getMessage());
            }
        }
    }

    @Override
    public void onActivityResumed() {

    }

    @Override
    public void onContentViewSet(int resId) {

    }

    @Override
    public void setupWebView(WebFragment webFragment, Handler handler) {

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
    public void startLogin() {
    }

    @Override
    public void onDestroyView() {

    }

    @Override
    public String appendAppParams(String url) {
        StringBuilder result = new StringBuilder();
        // Urls that are already tagged pass through unchanged, so calling this twice does not
        // duplicate the parameters.
        if (url.contains("source=app")) {
            return url;
        }
        // Only urls on ApiConfig.baseUrl or on a few fixed site hosts get parameters; all others
        // skip to the scheme check below.
        if (url.startsWith(ApiConfig.baseUrl) || url.startsWith("http://203.0.113.10:8083/") || url.startsWith("http://img.office.example/") || url.startsWith("http://m.office.example/") || url.startsWith("http://mtest.office.example/") || url.startsWith("http://192.168.2.232:8083/")) {
            if (url.contains("#")) {
                // Parameters go before the fragment: with version name 1.2.0, base + "a?x=1#top"
                // becomes base + "a?x=1&source=app&channel=3&version=1_2_0&lang=" plus the
                // language and then "#top". The limit of 2 keeps any later # inside the fragment.
                String[] parts = url.split("#", 2);
                // If the part before # already has ?, the parameters join with &; otherwise they
                // start the query with ?.
                if (parts[0].contains("?")) {
                    result.append(parts[0]).append("&source=app&channel=").append("3").append(getVersionParam(activity)).append("#").append(parts[1]);
                } else {
                    result.append(parts[0]).append("?source=app&channel=").append("3").append(getVersionParam(activity)).append("#").append(parts[1]);
                }
                return result.toString();
            }
            if (url.contains("?")) {
                result.append(url).append("&source=app&channel=").append("3").append(getVersionParam(activity));
                return result.toString();
            } else {
                result.append(url).append("?source=app&channel=").append("3").append(getVersionParam(activity));
                return result.toString();
            }
        }
        if (!url.contains("://")) {
            return "http://" + url;
        }

        return url;
    }

    public static String getLanguage(Context context) {
        return LocaleUtils.normalizeLanguage(LocaleUtils.getSelectedLocale().toString());
    }

    public static String getVersionParam(Context context) {
        // Dots in the version name become underscores, so 2.3.1 gives "&version=2_3_1&lang="
        // followed by getLanguage.
        return "&version=" + AppUtils.getVersionName(context).replace(".", "_") + "&lang=" + getLanguage(context);
    }

}
