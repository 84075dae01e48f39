package cn.lanlarex.businessbase.webview;

import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.lanlarex.router.Router;

import java.util.ArrayList;

/**
 * The WebViewClient of WebFragment.
 * <ul>
 * <li>Links: app routes (any scheme but http/https) go to the Router. Web links load in this
 * WebView when isRedirect is true; otherwise (the home tabs) the Router opens them as a new page
 * and this page stays.</li>
 * <li>A page that is left before it finished loading was a redirect: its address (without the
 * query) goes to getRedirectUrls(), so that going back skips it.</li>
 * <li>A failed main-frame load shows the no-network view; message 2 to the handler tells the
 * screen that loading ended.</li>
 * </ul>
 * Has a no-argument constructor plus init(...) for instances made by reflection
 * (WebViewConfig.getWebViewClientClass()).
 */
public class RedirectWebViewClient extends WebViewClient {

    private static final int MSG_LOAD_FINISHED = 2;

    private boolean isRedirect = true;
    private FragmentActivity activity;
    private Handler handler;
    private RelativeLayout noNetworkView;
    protected boolean isHome;
    private final ArrayList<String> redirectUrls = new ArrayList<>();
    private String loadingUrl;

    public RedirectWebViewClient() {
    }

    /**
     * @param isHome the page is a home tab; kept for subclasses made through WebViewConfig
     */
    public RedirectWebViewClient(Boolean isRedirect, FragmentActivity activity, Handler handler,
                                 RelativeLayout noNetworkView, boolean isHome) {
        init(isRedirect, activity, handler, noNetworkView, isHome);
    }

    public void init(Boolean isRedirect, FragmentActivity activity, Handler handler,
                     RelativeLayout noNetworkView, boolean isHome) {
        this.isRedirect = isRedirect == null || isRedirect;
        this.activity = activity;
        this.handler = handler;
        this.noNetworkView = noNetworkView;
        this.isHome = isHome;
    }

    public ArrayList<String> getRedirectUrls() {
        return redirectUrls;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean web = url.startsWith("http://") || url.startsWith("https://");
        if (web && isRedirect) {
            return false;
        }
        Router.getInstance().open(activity, url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (loadingUrl != null) {
            redirectUrls.add(loadingUrl.split("\\?")[0]);
        }
        loadingUrl = url;
        if (noNetworkView != null) {
            noNetworkView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        loadingUrl = null;
        if (handler != null) {
            handler.sendEmptyMessage(MSG_LOAD_FINISHED);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (request.isForMainFrame() && noNetworkView != null) {
            noNetworkView.setVisibility(View.VISIBLE);
        }
    }

    public void onResume(WebView webView) {
        if (webView != null) {
            webView.onResume();
        }
    }

    public void onPause(WebView webView) {
        if (webView != null) {
            webView.onPause();
        }
    }
}
