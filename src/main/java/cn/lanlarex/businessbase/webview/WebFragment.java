/*
 * Builds and drives a WebView inside a pull-to-refresh layout. onFirstCreate reads the arguments
 * and calls initContext. initContext wires the header, the no-network view, touch and download
 * handling and the web and chrome clients, then loads or POSTs the url and injects a script read
 * from the assets. Page events reach the host through activityHandler, which is the handler passed
 * in or the fragment's own fallback. JsBridge objects receive activity results, input results and
 * image requests in the order they were added. The web client is detached in onStop and reattached
 * in onStart, and the WebView is destroyed in onDestroy.
 */
package cn.lanlarex.businessbase.webview;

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
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.R;
import cn.lanlarex.businessbase.base.AppInitializer;
import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.refresh.RefreshLayoutProvider;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshLayout;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshListener;
import cn.lanlarex.www.utils.StreamUtils;
import cn.lanlarex.www.utils.WebViewConfig;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class WebFragment extends BaseFragment {

    private String TAG = "WebFragment";

    protected WebView mWebView;
    protected RelativeLayout mHeaderLayout;
    protected TextView mHeaderTitle;
    protected String headerTitle;
    protected boolean headerBack;
    private Handler activityHandler;

    private RedirectWebViewClient mWebViewClient;
    private FileChooserChromeClient chromeClient;
    private int mTouchSlop;

    private RelativeLayout no_network_blank;
    private TextView no_network_blank_reload;

    private String postData;
    public String imagejs;
    MaterialRefreshLayout swipeLayout;
    private float initializeX;
    private float initializeY;

    /**
     * A null handler falls back to myHandler, which handles only code 2.
     */
    public WebFragment(Handler activityHandler) {
        if (activityHandler != null) {
            setHandler(activityHandler);
        } else {
            setHandler(myHandler);
        }
    }

    /**
     * mWebViewClient is created in initContext, so this list can be read only after initContext
     * has run; the activity's back navigation edits it directly.
     */
    public ArrayList<String> getRedirectUrls() {
        return mWebViewClient.getRedirectUrls();
    }

    public WebFragment() {
        setHandler(myHandler);
    }

    /**
     * Field initializers run before constructor bodies, so myHandler already exists when a
     * constructor passes it to setHandler.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
                getParentActivity().hideLoading();
                getSwipeLayout().finishRefresh();
            }
        }
    };
    private Boolean isRedirect = true;
    private boolean isRefresh = true;
    private boolean isHome = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater, container, R.layout.tab_base_fragment);
    }

    @Override
    public void onFirstCreate() {
        // url starts empty, so without a url argument the WebView loads an empty string and the
        // other flags keep their defaults.
        url = "";
        if (getArguments() != null && getArguments().containsKey("url")) {
            url = getArguments().getString("url");
            isRedirect = getArguments().getBoolean("isRedirect", true);
            isHome = getArguments().getBoolean("isHome", false);
            postData = getArguments().getString("postData");
            headerTitle = getArguments().getString("title");
            headerBack = getArguments().getBoolean("isBack", false);
            isKD = getArguments().getBoolean("isKD");
        }
        initContext();
    }

    private boolean isKD = false;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected void initContext() {
        mHeaderTitle = (TextView) getView().findViewById(R.id.head_title);
        mHeaderLayout = (RelativeLayout) getView().findViewById(R.id.head_layout);
        getView().findViewById(R.id.head_view_back).setVisibility(headerBack ? View.VISIBLE : View.GONE);
        mHeaderTitle.setText(headerTitle);
        // The fragment's own header is shown only when a title argument was given.
        mHeaderLayout.setVisibility(TextUtils.isEmpty(headerTitle) ? View.GONE : View.VISIBLE);

        swipeLayout = (MaterialRefreshLayout) getView().findViewById(R.id.swipe_layout);
        // Half of this slop is the threshold below for treating a drag as sideways.
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        no_network_blank = (RelativeLayout) getView().findViewById(R.id.no_network_blank);
        no_network_blank.setVisibility(View.GONE);
        no_network_blank_reload = (TextView) getView().findViewById(R.id.no_network_blank_reload);
        no_network_blank_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reload button shows loading and reloads the page.
                getParentActivity().showLoading();
                if (mWebView != null) {
                    mWebView.reload();
                }
            }
        });
        swipeLayout.setRefreshStyle(RefreshLayoutProvider.getInstance().createLayout(getActivity()));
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

        // The WebView is created in code and set as the refresh layout's content, so the pull
        // gesture wraps the page.
        mWebView = new WebView(getActivity());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        swipeLayout.addContentView(mWebView, params);

        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes long presses, so the WebView's default long-press
                // handling never runs.
                return true;
            }
        });

        mWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While a refresh is running, every touch is consumed, so the page cannot be
                // scrolled or tapped.
                if (swipeLayout.isRefreshing()) {
                    return true;
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    initializeX = event.getX();
                    initializeY = event.getY();
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    //防止左右滑动的时候，swipeLayout也处理事件的问题。这样当左右滑动时缓慢的时候，刷新动作不会影响左右滑动手势
                    float x = event.getX() - initializeX;
                    float y = event.getY() - initializeY;
                    float absX = Math.abs(x);
                    float absY = Math.abs(y);
                    //当x轴的偏移量大于y轴时，禁止刷新
                    if (absX > absY && absX > mTouchSlop / 2) {
                        swipeLayout.setCanFingerRefresh(false);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    //恢复刷新
                    if (isRefresh) {
                        swipeLayout.setCanFingerRefresh(true);
                    }
                    // Each finger lift or cancel also sends code 15, which in WebBaseActivity
                    // closes the native input box.
                    if (activityHandler != null) {
                        activityHandler.sendEmptyMessage(15);
                    }
                }
                return false;
            }
        });

        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                Uri uri = Uri.parse(url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://") ? url : "http://" + url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                getContext().startActivity(intent);
            }
        });
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).bindWebFragment(this, activityHandler);
        }
        mWebViewClient = new RedirectWebViewClient(isRedirect, getActivity(), activityHandler, no_network_blank, isHome);
        // A client class set in WebViewConfig replaces the default. It must be a
        // RedirectWebViewClient with a no-argument constructor; if it cannot be created, the
        // default client built above is installed instead.
        if (WebViewConfig.getInstance().getWebViewClientClass() != null) {
            try {
                RedirectWebViewClient webViewClient = (RedirectWebViewClient) WebViewConfig.getInstance().getWebViewClientClass().newInstance();
                webViewClient.init(isRedirect, getActivity(), activityHandler, no_network_blank, isHome);
                mWebViewClient = webViewClient;
                mWebView.setWebViewClient(webViewClient);
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
                mWebView.setWebViewClient(mWebViewClient);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                mWebView.setWebViewClient(mWebViewClient);
            }
        } else {
            mWebView.setWebViewClient(mWebViewClient);
        }
        if (mWebView.getSettings() != null) {
            // The shared WebView settings are applied, with the app's debug flag passed along.
            WebViewConfig.getInstance().applySettings(mWebView, AppInitializer.getInstance().isDebugMode());
        }
        chromeClient = new FileChooserChromeClient(getActivity(), activityHandler);
        mWebView.setWebChromeClient(chromeClient);

        // 加载页面并注入Js
        if (getArguments() != null && getArguments().containsKey("postData") && postData != null) {
            byte[] data = null;
            try {
                data = postData.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            mWebView.postUrl(url, data);
        } else {
            mWebView.loadUrl(url);
        }

        // The script is fetched after loading has started, and it is injected whenever it arrives.
        getJs();
    }

    public void getJs() {
        // A missing asset leaves imagejs null, which keeps the share button hidden in
        // WebBaseActivity.
        InputStream stream = getClass().getResourceAsStream("/assets/WebViewInjection.js");
        if (stream == null) {
            return;
        }
        Observable.just(stream).map(new Func1() {
            @Override
            public Object call(Object o) {
                return new String(StreamUtils.readBytes((InputStream) o));
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                imagejs = (String) o;
                // The script is kept in imagejs so loadImageUrl can run it again later.
                mWebView.loadUrl("javascript:" + imagejs);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            // Child views are removed before destroy, and the WebView is not used after this.
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setCookie();
        if (mWebViewClient != null) {
            mWebViewClient.onResume(mWebView);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWebViewClient != null) {
            mWebViewClient.onPause(mWebView);
        }
    }

    public void setHandler(Handler handler) {
        this.activityHandler = handler;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The chrome client sees file-chooser results first, then every JsBridge gets the same
        // result.
        chromeClient.onActivityResult(requestCode, resultCode, data);
        result(requestCode, resultCode, data);
    }

    public WebView getWebView() {
        return mWebView;
    }

    public void loadImageUrl(final ImageUrlCallback imageUrlCallback) {
        // Every bridge gets the callback, then the injection script runs again in the page.
        for (JsBridge jsInterface : jsInterfaces) {
            jsInterface.loadImageUrl(imageUrlCallback);
        }
        mWebView.loadUrl("javascript:" + imagejs);
    }

    public MaterialRefreshLayout getSwipeLayout() {
        return swipeLayout;
    }

    public void setSwipeLayout(MaterialRefreshLayout swipeLayout) {
        this.swipeLayout = swipeLayout;
    }

    private ArrayList<JsBridge> jsInterfaces = new ArrayList<>();

    /**
     * Bridges are kept in a list so results and input events can be forwarded to them; the WebView
     * must already exist when this is called.
     */
    public void addJavascriptInterface(JsBridge jsInterface, String name) {
        jsInterfaces.add(jsInterface);
        mWebView.addJavascriptInterface(jsInterface, name);
    }

    public void result(int requestCode, int resultCode, Intent data) {
        for (JsBridge jsInterface : jsInterfaces) {
            jsInterface.result(requestCode, resultCode, data);
        }
    }

    public void inputContextResult() {
        for (JsBridge jsInterface : jsInterfaces) {
            jsInterface.inputContextResult();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mWebView != null) {
            // Restores the client removed in onStop.
            mWebView.setWebViewClient(mWebViewClient);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mWebView != null) {
            // While the fragment is stopped, the client gets no navigation callbacks until onStart
            // sets it again.
            mWebView.setWebViewClient(null);
        }
    }
}
