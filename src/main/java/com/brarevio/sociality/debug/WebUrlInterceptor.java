package com.brarevio.sociality.debug;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.lanlarex.businessbase.http.ApiConfig;
import cn.lanlarex.businessbase.webview.BrowseActivity;

import com.lanlarex.router.Router;
import com.lanlarex.router.UrlHandler;

/**
 * The router's UrlHandler. It sends the index page to the native home screen and opens loaded URLs
 * either in BrowseActivity or through the router.
 */
public class WebUrlInterceptor extends UrlHandler {

    @Override
    public boolean handleUrl(Context context, String url, boolean redirect) {
        if (isProductUrl(context, url, false)) {
            return true;
        }
        // This is a prefix match, so index.jsp with any query string also goes to homePage.
        if (url.startsWith(ApiConfig.baseUrl + "views/index.jsp")) {
            Router.getInstance().open(context, (String) TextUtils.concat(Router.getInstance().getBaseUrl(), "homePage"));
            return true;
        }
        return super.handleUrl(context, url, redirect);
    }

    @Override
    public boolean handleWebUrl(Context context, String url, boolean redirect) {
        super.handleWebUrl(context, url, redirect);
        // Returns true whatever the base handler returned.
        return openUrl(context, url);
    }

    // Product pages are not intercepted here
    private boolean isProductUrl(Context context, String url, boolean isChatInnerPage) {
        url.contains("/product/getProduct");
        return false;
    }

    private boolean openUrl(Context context, String url) {

        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        // && binds before ||. A URL outside both the API base and the router base opens in
        // BrowseActivity, and so does any URL opened from a BrowseActivity context. Any other URL
        // goes to the router's webPage route, with the URL passed as an extra.
        if (!url.startsWith(ApiConfig.baseUrl) && !url.contains(Router.getInstance().getBaseUrl()) || context instanceof BrowseActivity) {
            Intent intent = new Intent(context, BrowseActivity.class);
            intent.putExtra("url", url);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("url", url);
            Router.getInstance().open(context, Router.getInstance().getBaseUrl() + "webPage", intent);
        }
        return true;
    }
}
