/*
 * Lazily created singleton that holds one ShellProvider and hands each activity the Shell it
 * returns. An activity forwards its lifecycle, loading indicator, login, activity-result and
 * HTTP-error events to that Shell, and gets login-dependent work and URL parameters from it.
 * getShell returns null until setProvider has been called; a later call replaces the provider for
 * all following lookups.
 */
package cn.lanlarex.businessbase.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import cn.lanlarex.businessbase.webview.WebFragment;
import cn.lanlarex.urhttp.bean.HttpError;

public class ShellManager {

    private volatile static ShellManager instance;
    private ShellProvider provider;

    private ShellManager(){

    }

    public static ShellManager getInstance() {
        if (instance==null){
            synchronized (ShellManager.class){
                if (instance==null) {
                    instance = new ShellManager();
                }
            }
        }
        return instance;
    }

    public void setProvider(ShellProvider provider) {
        this.provider = provider;
    }

    /**
     * Asks the provider again on each call, so whether an activity gets the same Shell every time
     * is up to the provider.
     */
    public Shell getShell(Activity activity){
        return provider!=null?provider.getShell(activity):null;
    }

    public interface ShellProvider{
        Shell getShell(Activity activity);
    }

    /**
     * Callbacks that an activity forwards its lifecycle, loading, login, result and error events to.
     */
    public interface Shell{
        void onContentViewSet(int resourceId);
        void onActivityResumed();
        void startLogin();
        void onActivityPaused();
        void onActivityDestroyed();
        void showLoading();
        void hideLoading();
        boolean isLoggedIn();
        void onCreate(Bundle savedInstanceState);
        void onActivityResult(int requestCode, int resultCode, Intent data);
        void runWhenLoggedIn(LoginResultListener listener);

        void setupWebView(WebFragment webFragment,Handler uiHandler);

        void onDestroyView();
        void handleError(HttpError error, LoginResultListener listener);
        String appendAppParams(String url);
    }

}
