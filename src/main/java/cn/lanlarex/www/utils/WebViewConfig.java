package cn.lanlarex.www.utils;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The settings every app WebView gets.
 */
public class WebViewConfig {

    private static final WebViewConfig INSTANCE = new WebViewConfig();

    public static WebViewConfig getInstance() {
        return INSTANCE;
    }

    /** No custom WebViewClient class is configured, so web pages use their default client. */
    public Class<?> getWebViewClientClass() {
        return null;
    }

    /** JavaScript and DOM storage on, pages fitted to the view; remote debugging only in debug. */
    public void applySettings(WebView webView, boolean debug) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        WebView.setWebContentsDebuggingEnabled(debug);
    }
}
