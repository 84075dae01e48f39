/*
 * Shows a web page in a JMWebView placed inside a pull-to-refresh layout, with two JavaScript
 * bridges, a file-chooser chrome client and a download handler. Arguments supply the url, an
 * optional POST body, and the isRedirect and isHome flags; onFirstCreate reads them, and
 * initContext builds the web view, loads the page and injects a script read from assets. Load and
 * UI events go to activityHandler, which is myHandler unless a caller supplies another one before
 * onFirstCreate. onStart and onStop attach and detach the web view client, and onStart also
 * reloads when the user token has changed since the last check.
 */
package xin.jmspace.coworking.ui.utility;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.businessbase.webview.FileChooserChromeClient;
import cn.lanlarex.businessbase.webview.ImageUrlCallback;
import cn.lanlarex.businessbase.webview.RedirectWebViewClient;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshLayout;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshListener;
import cn.lanlarex.www.recyclerview.refresh.URLayout;
import cn.lanlarex.www.utils.StreamUtils;
import cn.lanlarex.www.utils.WebViewConfig;

import com.baidu.mobstat.StatService;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.manager.jsinterface.ActivityJsBridge;
import xin.jmspace.coworking.manager.jsinterface.WebViewJsBridge;
import xin.jmspace.coworking.ui.utils.DialogManager;
import xin.jmspace.coworking.ui.widget.JMWebView;

/**
 * 显示平台的web页面
 */
public class WebFragment extends BaseFragment {
    private String TAG = "WebFragment";
    /**
     * User token seen at the last load or check; onStart compares it with the current token to
     * decide whether to reload.
     */
    private String mLocalToken;
    /**
     * Script text read by getJs; it stays null until that background read completes, and
     * loadImageUrl runs it again.
     */
    public String imagejs;
    private JMWebView mWebView;
    private RedirectWebViewClient mWebViewClient;
    private FileChooserChromeClient mUWWebChromeClient;
    /**
     * Receives messages from the clients, the old JS bridge and the touch listener (15 on finger
     * release). The clients and bridge capture it in initContext, so a later setHandler call only
     * reaches the touch listener, which reads the field live.
     */
    private Handler activityHandler;
    private RelativeLayout no_network_blank;
    private TextView no_network_blank_reload;
    /**
     * Static, so the value is shared by every WebFragment; onBackPressed reads it to decide
     * whether to close a full-screen custom view first.
     */
    public static boolean isVideoShow;
    /**
     * Boxed Boolean defaulting to true; onFirstCreate overwrites it from the "isRedirect"
     * argument, and it is then passed to RedirectWebViewClient.
     */
    private Boolean isRedirect = true;
    /**
     * Whether pull-to-refresh may be re-enabled when a gesture ends; it is set to false inside
     * BrowseActivity.
     */
    private boolean isRefresh = true;
    private String postData;
    private WebViewJsBridge androidJsInterface;
    private ActivityJsBridge oldJsInterface;
    private boolean isHome = false;
    @Bind(R.id.swipe_layout)
    MaterialRefreshLayout swipeLayout;
    private JMWebView.OnScrollChangeListener onScroll;
    /**
     * System touch slop in pixels; half of it, using integer division, is the horizontal distance
     * that disables pull-to-refresh.
     */
    private int mTouchSlop;
    /**
     * Position of the last ACTION_DOWN, used as the origin for move deltas.
     */
    private float initializeX, initializeY;
    public JMWebView.OnScrollChangeListener getOnScroll() {
        return onScroll;
    }

    public void setOnScroll(JMWebView.OnScrollChangeListener onScroll) {
        this.onScroll = onScroll;
    }

    @Bind(R.id.uw_root_layout)
    ViewGroup uwRootLayout;



    /**
     * Default handler: message 2 (sent by onStop) falls through to 1026, and both dismiss the
     * loading dialog and end any refresh animation.
     */
    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 2:
                case 1026:// 页面加载结束
                    DialogManager.dismiss(getParentActivity());
                    getSwipeLayout().finishRefresh();
                    break;
            }
        }
    };

    /**
     * Until setHandler or the other constructor overrides it, events go to myHandler.
     */
    public WebFragment() {
        this.setHandler(myHandler);
    }

    /**
     * A null subHandler falls back to myHandler, so activityHandler is non-null after either
     * constructor.
     */
    public WebFragment(Handler subHandler) {

        if (null != subHandler) {
            this.setHandler(subHandler);
        } else {
            this.setHandler(myHandler);
        }
    }

    @Override
    public void onFirstCreate() {

        // Records the token before the first load so that onStart reloads only when the token
        // changes later.
        mLocalToken = getUserToken();

        // Without a "url" argument, url keeps its inherited value and isRedirect stays true.
        if (getArguments() != null && getArguments().containsKey("url")) {
            url = getArguments().getString("url");
            isRedirect = getArguments().getBoolean("isRedirect", true);
            isHome = getArguments().getBoolean("isHome", false);
            postData = getArguments().getString("postData");
        }
        // initContext reads getView() and swipeLayout, so the view must already be inflated and
        // bound.
        initContext();
    }

    /**
     * Returns "" instead of null when UserVo.get finds no stored user.
     */
    private String getUserToken() {
        UserVo userInfo = UserVo.get(getActivity());

        if (userInfo == null) {
            return "";
        }
        return userInfo.getToken();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = initView(inflater, container, R.layout.tab_fragment);
        // Binding here sets swipeLayout and uwRootLayout before initContext uses them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();


        // Logs an analytics event only when the caller supplied "web_code", with "web_name" as its
        // label.
        if (getArguments() != null && getArguments().containsKey("web_code")) {
            StatService.onEvent(getContext(), getArguments().getString("web_code"), getArguments().getString("web_name"));

        }

        // Restores the client that onStop removed.
        mWebView.setWebViewClient(mWebViewClient);
        String userToken = getUserToken();
        // For example, the page was opened with token "" and the user then logs in elsewhere; on
        // return the tokens differ, so the cookie is reset and the page reloads behind a loading
        // dialog.
        if (!TextUtils.equals(userToken, mLocalToken)) {
            mLocalToken = userToken;
            setCookie();
            DialogManager.showLoading(getActivity());
            mWebView.reload();

        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Message 2 goes straight to myHandler rather than activityHandler, so the dialog and
        // refresh indicator are cleared even when a custom handler is in use.
        myHandler.sendEmptyMessage(2);
        // While stopped, navigation callbacks no longer reach RedirectWebViewClient.
        mWebView.setWebViewClient(null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void initContext() {
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        no_network_blank = (RelativeLayout) getView().findViewById(R.id.no_network_blank);
        no_network_blank.setVisibility(View.GONE);
        no_network_blank_reload = (TextView) getView().findViewById(R.id.no_network_blank_reload);

        no_network_blank_reload.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Retry action for the offline placeholder: shows the loading dialog and reloads
                // the current page.
                DialogManager.showLoading(getActivity());
                if (mWebView != null) {
                    mWebView.reload();
                }
            }
        });

        swipeLayout.setRefreshStyle(new URLayout(getActivity()));
        // Inside BrowseActivity, pull-to-refresh is turned off here, and because isRefresh is
        // false the touch listener never turns it back on.
        if (getActivity() instanceof BrowseActivity) {
            swipeLayout.setCanFingerRefresh(false);
            isRefresh = false;
        }

        swipeLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                if (mWebView != null) {
                    mWebView.reload();
                }
            }

            @Override
            public void onFinish() {

            }
        });


        // The web view is created in code and added as the refresh layout's content, filling it.
        mWebView = new JMWebView(getActivity());


        // onScroll must be set through setOnScroll before onFirstCreate; later changes do not
        // reach the view.
        mWebView.setOnScrollChangeListener(onScroll);
        swipeLayout.addContentView(mWebView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));


        // Consuming long clicks suppresses the web view's default long-press handling, such as
        // text selection.
        mWebView.setOnLongClickListener(new OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });


        mWebView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While a refresh runs, touch events are consumed so the page cannot be scrolled
                // or tapped.
                if (swipeLayout.isRefreshing()) {
                    return true;
                }

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    initializeX = event.getX();
                    initializeY = event.getY();
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    float x = event.getX() - initializeX;
                    float y = event.getY() - initializeY;

                    float ax = Math.abs(x);
                    float ay = Math.abs(y);
                    // Example: with a touch slop of 16, a move of 10 px right and 3 px down gives
                    // ax 10 > ay 3 and 10 > 8, so the gesture counts as horizontal and
                    // pull-to-refresh stays off until the finger lifts.
                    if(ax > ay  && ax > mTouchSlop / 2) {
                        swipeLayout.setCanFingerRefresh(false);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // Refresh is re-enabled only where it is allowed, then activityHandler is sent
                    // message 15.
                    if (isRefresh) {
                        swipeLayout.setCanFingerRefresh(true);
                    }
                    if (activityHandler != null) {
                        activityHandler.sendEmptyMessage(15);
                    }
                }
                // Returning false lets the WebView still handle the event itself.
                return false;
            }
        });

        mWebView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype, long contentLength) {
                if (!url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("file://")) {
                    url = "http://" + url;
                }
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                getContext().startActivity(intent);
            }
        });

        // Page scripts see two bridges, named "jsInterface" and "androidJsInterface"; only the
        // older one is given activityHandler.
        androidJsInterface = new WebViewJsBridge(mWebView);
        oldJsInterface = new ActivityJsBridge(mWebView);
        oldJsInterface.setActivityHandler(activityHandler);
        mWebView.addJavascriptInterface(oldJsInterface, "jsInterface");
        mWebView.addJavascriptInterface(androidJsInterface, "androidJsInterface");

        // Gets the redirect flag, handler, offline placeholder and home flag. It is stored so that
        // onStart can reattach it and onResume and onPause can forward to it.
        mWebViewClient = new RedirectWebViewClient(isRedirect, getActivity(), activityHandler,
                no_network_blank, isHome);
        mWebView.setWebViewClient(mWebViewClient);


        if (mWebView.getSettings() != null) {
            WebViewConfig.getInstance().applySettings(mWebView, false);
        }
        mUWWebChromeClient = new FileChooserChromeClient(getActivity(), activityHandler);
        mWebView.setWebChromeClient(mUWWebChromeClient);

        // A POST is made only when the "postData" argument exists and is non-null, with its UTF-8
        // bytes as the body; otherwise url is loaded with a plain GET.
        if (getArguments() != null && getArguments().containsKey("postData") && postData != null) {
            byte[] data = null;
            try {
                data = postData.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            mWebView.postUrl(url, data);
        } else
            mWebView.loadUrl(url);
        // Runs after the load has started; the script arrives asynchronously and runs as a
        // javascript: URL once it has been read.
        getJs();
    }

    public void getJs() {
        // getResourceAsStream runs on the calling thread when just() is built. The map that reads
        // and decodes the bytes runs on an io thread, and the subscriber runs on the main thread,
        // where WebView calls must happen.
        Observable.just(getClass().getResourceAsStream("/assets/WebViewInjection.js")).map(new Func1<InputStream, String>() {
            @Override
            public String call(InputStream stream) {
                return decodeBytes(StreamUtils.readBytes(stream));
            }

            public String decodeBytes(byte[] bytes) {
                // Decodes with the platform default charset.
                return new String(bytes);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {

                setImageJs(s);
            }

            private void setImageJs(String s) {
                imagejs = s;
                // Runs the script in whichever page is current when the read finishes.
                mWebView.loadUrl("javascript:" + imagejs);

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // setCookie runs before the web view resumes; the null checks allow onResume to run before
        // initContext has created the client and view.
        setCookie();
        if (mWebViewClient != null) {
            mWebViewClient.onResume(mWebView);
        }
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWebViewClient != null) {
            mWebViewClient.onPause(mWebView);
        }
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            // Child views are removed before the web view is destroyed.
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    }

    /**
     * Only changes the field; objects built in initContext keep the handler they were given, so
     * callers should set it before onFirstCreate.
     */
    public void setHandler(Handler handler) {
        this.activityHandler = handler;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The chrome client handles the result first, and then the bridge also receives every
        // result; this assumes initContext has already created mUWWebChromeClient.
        mUWWebChromeClient.onActivityResult(requestCode, resultCode, data);
        if (androidJsInterface != null) {
            androidJsInterface.result(requestCode, resultCode, data);
        }
    }

    public WebView getWebView() {
        return mWebView;
    }

    public void loadImageUrl(final ImageUrlCallback imageUrlCallback) {
        // Registers the callback with the old bridge and then reruns the injected script, so it
        // relies on getJs having already set imagejs.
        oldJsInterface.loadImageUrl(imageUrlCallback);
        mWebView.loadUrl("javascript:" + imagejs);
    }

    public WebViewJsBridge getAndroidJsInterface() {
        return androidJsInterface;
    }

    public void setAndroidJsInterface(WebViewJsBridge androidJsInterface) {
        this.androidJsInterface = androidJsInterface;
    }

    public MaterialRefreshLayout getSwipeLayout() {
        return swipeLayout;
    }

    public void setSwipeLayout(MaterialRefreshLayout swipeLayout) {
        this.swipeLayout = swipeLayout;
    }

    public String getCurrentUrl() {
        // Returns the URL the web view reports, which can differ from url after navigation.
        return mWebView.getUrl();
    }

    public ActivityJsBridge getOldJsInterface() {
        return oldJsInterface;
    }

    public void setOldJsInterface(ActivityJsBridge oldJsInterface) {
        this.oldJsInterface = oldJsInterface;
    }

    @Override
    public boolean onBackPressed() {
        // Back first closes a full-screen custom view, then steps back in web history, and only
        // otherwise falls through to the base behaviour.
        if (isVideoShow) {
            if (mUWWebChromeClient != null) {
                mUWWebChromeClient.onHideCustomView();
                return true;
            }
        }
        if (mWebView != null) {//web是否需要返回
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            }
        }
        return super.onBackPressed();
    }

}
