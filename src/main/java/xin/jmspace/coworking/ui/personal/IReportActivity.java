/*
 * Shows a web page in a WebView built in code, with a loading dialog, a reload screen for failed
 * loads and a title taken from the page. The page URL comes from the url intent extra. The
 * WebViewClient and WebChromeClient post messages to messageHandler: 1025 carries the page title
 * and dismisses the loading dialog, while 1026 only dismisses it. loadFinished lets the 1026
 * dismissal be sent at most once per activity, from whichever of onPageFinished or the progress
 * callback comes first. hasError carries failure state from onReceivedError to onPageFinished.
 */
package xin.jmspace.coworking.ui.personal;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.order.ServerUrls;
import xin.jmspace.coworking.ui.utils.DialogManager;
import xin.jmspace.coworking.utils.MentionSpanUtils;

/**
 *
 * @ClassName IReportActivity
 * @Description 用于加载一般H5的页面
 */
public class IReportActivity extends NewBaseActivity {


    private RelativeLayout rootLayout;

    private RelativeLayout noNetworkLayout;
    private TextView reloadButton;

    private WebView webView;
    public String title;
    private String url;


    /**
     * Reset in onPageStarted and set in onReceivedError, then read in onPageFinished to decide
     * whether the reload screen shows.
     */
    private boolean hasError;
    /**
     * 统计webview 的进度 >=80 的次数
     */
    private int progressCount;
    /**
     * Once this is true, neither onPageFinished nor the progress callback sends 1026 again. It is
     * never reset in this class.
     */
    private boolean loadFinished;
    private Handler messageHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what){
                case 1025:
                    title = (String) msg.obj;
                    if(titleView ==null){
                        return;
                    }
                    // The title is shown only for URLs outside ServerUrls.feedbackUrl, and a title
                    // containing Error is blanked. The loading dialog is dismissed whenever the
                    // message gets past the titleView check.
                    if(TextUtils.isEmpty(url)||!url.startsWith(ServerUrls.feedbackUrl)){
                        if(MentionSpanUtils.safeIndexOf(title,"Error") >= 0){
                            titleView.setText("");
                        }else{
                            titleView.setText(title);
                        }
                    }
                    DialogManager.dismiss(IReportActivity.this);
                    break;
                case 1026:
                    DialogManager.dismiss(IReportActivity.this);
                    break;

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ireport_layout);

        // The loading dialog shown here is dismissed by a 1025 or 1026 message once the page
        // finishes or its progress has stayed high.
        DialogManager.showLoading(this);
        if (getIntent() != null && getIntent().hasExtra("url")) {
            url = getIntent().getStringExtra("url");
        }
        setUpViews();
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void setUpViews() {
        super.setUpViews();
        noNetworkLayout = this.findViewById(R.id.no_network_blank);
        noNetworkLayout.setVisibility(View.GONE);

        reloadButton = this.findViewById(R.id.no_network_blank_reload);
        reloadButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reloads the same url extra. onPageStarted then clears hasError, so a successful
                // retry hides the reload screen in onPageFinished.
                DialogManager.showLoading(IReportActivity.this);
                if (webView != null) {
                    webView.loadUrl(url);
                }

            }
        });

        rootLayout = findViewById(R.id.uw_root_layout);

        webView = new WebView(this);
        // This runs before the WebView
        // is added to the layout.
        enableHardwareAcceleration();



        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.addView(webView, params);
        webView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes long presses, so the WebView gets no long-press handling
                // of its own.
                return true;
            }
        });
        webView.setWebViewClient(new ReportWebViewClient());

        WebSettings settings = webView.getSettings();
        if (settings != null) {
            settings.setJavaScriptEnabled(true);
            // JavaScript and DOM storage are enabled, while file access, including access from
            // file URLs, is off. The three removeJavascriptInterface calls drop any JavaScript
            // interfaces registered under those names.
            settings.setAllowFileAccess(false);
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
            settings.setUseWideViewPort(true);
            settings.setSupportMultipleWindows(false);
            settings.setLoadWithOverviewMode(true);
            settings.setDisplayZoomControls(false);
            settings.setDomStorageEnabled(true);
            settings.setSavePassword(false);
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // progressCount runs over the activity's whole life, not per page. On the fourth
                // report of 80 or more, the dialog is dismissed if onPageFinished has not already
                // done it; for example, reports of 80, 90, 100, 100 trigger it on the last one.
                if (newProgress >= 80) {
                    progressCount++;
                    if (progressCount > 3) {
                        if (!loadFinished) {
                            loadFinished = true;
                            if (messageHandler != null) {
                                messageHandler.sendEmptyMessage(1026);
                            }
                        }
                    }

                }

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (messageHandler != null) {
                    Message msg = new Message();
                    msg.what = 0x1;
                    msg.obj = view.getTitle();
                    messageHandler.sendMessage(msg);
                }
            }
        });

        webView.loadUrl(url);
    }

    /**
     * 开启硬件加速
     */
    private void enableHardwareAcceleration() {
        try {
            // Build.VERSION.SDK is a string, so it is parsed here. Any exception, such as a parse
            // failure, is printed and the window keeps its default acceleration.
            if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.HONEYCOMB) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // webView is assumed non-null here, which holds once onCreate has run setUpViews.
        webView.removeAllViews();
        webView.destroy();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
        }
        // Every key event is consumed here, not only Back. Back first walks the WebView's history
        // before handing off to app.goBack().
        return true;
    }

    private void handleBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            app.goBack();
        }
    }


    private class ReportWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            DialogManager.showLoading(IReportActivity.this);
            // Returning false lets the WebView load the link itself. The loading dialog is shown
            // first and is dismissed by the next 1025 message.
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            hasError = false;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Automatic image loading is switched on once a page finishes, if it was off.
            if (!view.getSettings().getLoadsImagesAutomatically()) {
                view.getSettings().setLoadsImagesAutomatically(true);
            }
            if (messageHandler != null) {
                Message msg = new Message();
                msg.what = 1025;
                msg.obj = view.getTitle();
                messageHandler.sendMessage(msg);

                if (!loadFinished) {
                    loadFinished = true;
                    messageHandler.sendEmptyMessage(1026);
                }
            }
            // The reload screen shows when the page title contains Error or when onReceivedError
            // fired during this load; otherwise it is hidden.
            if(MentionSpanUtils.safeIndexOf(view.getTitle(),"Error") >= 0 || hasError){
                noNetworkLayout.setVisibility(View.VISIBLE);
            }else{
                noNetworkLayout.setVisibility(View.GONE);
            }
            super.onPageFinished(view, url);
        }
        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            hasError = true;
        }
    }

}
