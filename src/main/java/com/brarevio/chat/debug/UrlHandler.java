/*
 * Routes urls for the router. handleUrl sends the site home page to the router's homePage route
 * and passes everything else to the base handler. handleWebUrl opens the url itself through
 * openUrl and then also runs the base handler. openUrl adds a missing scheme and then picks the
 * router's webPage route for site urls and BrowseActivity for every other url.
 */
package com.brarevio.chat.debug;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.lanlarex.businessbase.http.ApiConfig;
import cn.lanlarex.businessbase.webview.BrowseActivity;

import com.lanlarex.router.Router;

public class UrlHandler extends com.lanlarex.router.UrlHandler {
    @Override
    public boolean handleUrl(Context context, String url, boolean redirect) {
        if (isProductRequest(context, url, false)) {
            return true;
        }

        //首页
        if (url.startsWith(ApiConfig.baseUrl + "views/index.jsp")) {
            // The home page url is replaced by the router base url plus homePage, and returning
            // true stops further handling.
            Router.getInstance().open(context, (String) TextUtils.concat(Router.getInstance().getBaseUrl(), "homePage"));
            return true;
        }
        return super.handleUrl(context, url, redirect);
    }

    @Override
    public boolean handleWebUrl(Context context, String url, boolean redirect) {
        // openUrl runs before the base handler, and the result from super is returned.
        openUrl(context, url);
        return super.handleWebUrl(context, url, redirect);
    }

    private boolean isProductRequest(Context context, String url, boolean checkLogin) {
        url.contains("/product/getProduct");
        return false;
    }


    /**
     * 站内链接交给路由的 webPage 页面打开，其他链接用 BrowseActivity 打开
     *
     * @param context 上下文
     * @param url     待打开的链接
     */
    private void openUrl(Context context, String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }

        // A url counts as on-site when it starts with ApiConfig.baseUrl or contains the router
        // base url.
        if (url.startsWith(ApiConfig.baseUrl) || url.contains(Router.getInstance().getBaseUrl())) {
            Intent intent = new Intent();
            intent.putExtra("url", url);
            Router.getInstance().open(context, Router.getInstance().getBaseUrl() + "webPage", intent);
        } else {
            Intent intent = new Intent(context, BrowseActivity.class);
            intent.putExtra("url", url);
            context.startActivity(intent);
        }
    }
}
