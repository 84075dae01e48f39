/*
 * Hosts a WebFragment and turns page events into UI changes. The fragment and its page callbacks
 * post numbered messages to messageHandler, which updates the title, share button, header, refresh
 * state and native input box on the main thread. onCreate binds the views and then calls
 * setUpViews, which reads the url, creates the share button and finally commits the fragment, so
 * overriding readIntentUrl or appendAppParams changes what gets loaded. Back presses walk the
 * WebView history and skip entries recorded as redirects. share does nothing here; subclasses
 * supply it.
 */
package cn.lanlarex.businessbase.webview;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebBackForwardList;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.R;
import cn.lanlarex.businessbase.base.ActivityStack;
import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.webview.beans.InputTextContentJsVo;
import cn.lanlarex.www.utils.LogUtils;
import cn.lanlarex.www.utils.ViewUtils;

import com.lanlarex.router.Router;

import java.util.HashMap;

/**
 * 扩展的WebActivity
 *
 */
public class WebBaseActivity extends BaseActivity implements WebPageCallback {

    public WebFragment getWebFragment() {
        return webFragment;
    }

    private String logTag = "WebActivity";
    public WebFragment webFragment;
    public String intentUrl;//路由传递过来的url
    protected String processedUrl;//转换处理后的url
    protected String shareDesc;
    protected String[] shareImages;
    protected String shareUrl;
    protected String shareTitle;
    public View shareButton;
    public boolean isShare = true;// 是否显示分享，默认显示
    private LinearLayout headerCloseView;

    RelativeLayout inputLayout;
    EditText inputText;
    private View headLayout;

    /**
     * Handler shared with WebFragment. Each message code selects one UI action, and msg.obj is
     * cast to the type that case expects (String, String[], Boolean or InputTextContentJsVo), so a
     * message with the wrong object type throws ClassCastException.
     */
    protected Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    shareTitle = (String) msg.obj;
                    // A title containing Error is blanked in the header, but shareTitle still
                    // keeps the raw text for sharing.
                    if (shareTitle != null && shareTitle.contains("Error")) {
                        setTitleText("");
                    } else {
                        setTitleText(shareTitle);
                    }
                    break;
                case 2:
                    // Code 2 ends both the loading indicator and any running pull-to-refresh
                    // animation.
                    hideLoading();
                    getWebFragment().getSwipeLayout().finishRefresh();
                    break;
                case 3:
                    shareImages = (String[]) msg.obj;
                    break;
                case 5:
                    shareDesc = (String) msg.obj;
                    break;
                case 9: {
                    boolean isVisible = (boolean) msg.obj;
                    // The button changes only while sharing is enabled, and it is shown only once
                    // the injection script has loaded into webFragment.imagejs.
                    if (shareButton != null && isShare) {
                        if (isVisible && !TextUtils.isEmpty(webFragment.imagejs) && isShare) {
                            shareButton.setVisibility(View.VISIBLE);
                        } else {
                            shareButton.setVisibility(View.GONE);
                        }
                    }
                    break;
                }
                case 10: {
                    boolean isVisible = (boolean) msg.obj;
                    headLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
                    break;
                }
                case 14:
                    Boolean refreshEnabled = (Boolean) msg.obj;
                    if (webFragment.getSwipeLayout() != null) {
                        webFragment.getSwipeLayout().finishRefresh();
                        webFragment.getSwipeLayout().setCanFingerRefresh(refreshEnabled);
                    }
                    break;
                case 13://输入框
                    // Code 13 fills the native input box with the page's content and placeholder
                    // and raises the keyboard; code 15 below hides it and clears the text.
                    InputTextContentJsVo ivo = (InputTextContentJsVo) msg.obj;
                    inputText.setText(ivo.getContent());
                    inputText.setFocusable(true);
                    inputText.setFocusableInTouchMode(true);
                    inputText.requestFocus();
                    ViewUtils.showKeyboard(inputText, inputText.getContext());
                    inputText.setHint(ivo.getPlaceHolder());
                    inputLayout.setVisibility(View.VISIBLE);
                    break;
                case 15://输入框关闭
                    inputLayout.setVisibility(View.GONE);
                    inputText.setText("");
                    ViewUtils.hideSoftInput(inputText, WebBaseActivity.this);
                    break;
            }
        }
    };
    /**
     * Starts empty and is sent as the thumbnail extra as is until a page or an image sets it.
     */
    protected String shareThumbnail = "";
    public HashMap<String, Object> extraParams = new HashMap<>();// 加入参数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Views are bound before setUpViews, so the close and input listeners exist before the
        // fragment starts loading.
        headerCloseView = (LinearLayout) findViewById(R.id.head_view_close);
        inputText = (EditText) findViewById(R.id.web_input);
        inputLayout = (RelativeLayout) findViewById(R.id.web_input_layout);
        headLayout = findViewById(R.id.head_layout);
        headerCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        inputText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's send action is handled. The text reaches every bridge as
                // request code 13 with RESULT_OK, then message 15 closes the box; other actions
                // return false and get default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    Intent intent = new Intent();
                    intent.putExtra("inputTextContent", inputText.getText().toString());
                    if (webFragment != null) {
                        webFragment.result(13, RESULT_OK, intent);
                        webFragment.inputContextResult();
                    }
                    messageHandler.sendEmptyMessage(15);
                    return true;
                }
                return false;
            }
        });
        // setUpViews runs last so all listeners are attached before the web page is created.
        setUpViews();
    }

    protected int getLayoutId() {
        return R.layout.web_base_layout;
    }

    @Override
    public void setUpViews() {
        super.setUpViews();
        LogUtils.log(logTag, "enter");
        // readIntentUrl must run before shareUrl is copied and before initWebFragment hands
        // processedUrl to the fragment.
        readIntentUrl();
        shareUrl = intentUrl;
        // If the extras are absent, isShare defaults to true and isPush to false.
        isShare = getIntent().getBooleanExtra("isShare", true);
        isPush = getIntent().getBooleanExtra("isPush", false);
        initShareButton();
        showLoading();
        initWebFragment();
        LogUtils.log("onCreateView()", "end");
    }

    //读取url并转换
    protected void readIntentUrl() {
        if (getIntent() != null && getIntent().hasExtra("url")) {
            intentUrl = getIntent().getStringExtra("url");
            processedUrl = appendAppParams(intentUrl);
        }
    }


    @Override
    protected void onBackClick() {
        navigateBack();
    }

    public void initShareButton() {
        shareButton = findViewById(R.id.title_share);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no images cached by message 3, the fragment asks the page for image urls
                // and sharing continues in the callback; otherwise the cached images and
                // description are used directly.
                if (shareImages == null || shareImages.length == 0) {
                    webFragment.loadImageUrl(new ImageUrlCallback() {
                        @Override
                        public void onLoaded(String[] imageUrls, String shareDesc) {
                            share(imageUrls, shareDesc);
                        }
                    });
                } else {
                    share(shareImages, shareDesc);
                }
            }
        });
    }

    private boolean isPush;

    public void initWebFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The fragment gets messageHandler, so its page events arrive in this activity.
        webFragment = new WebFragment(messageHandler);
        Bundle args = getIntent().getExtras();
        // When postData is present, the intent's own url extra is kept because the fragment POSTs
        // to it; otherwise the processed url replaces it.
        if (!args.containsKey("postData")) {
            args.putString("url", processedUrl);
        }
        webFragment.setArguments(args);
        fragmentTransaction.replace(R.id.context_layout, webFragment);
        // Commits synchronously, so webFragment is attached as soon as this returns, and it also
        // commits after the activity state has been saved.
        fragmentTransaction.commitNowAllowingStateLoss();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here, so it walks the web history instead of closing the screen at
        // once.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                navigateBack();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void share(String[] imageUrls, String shareDesc) {
    }

    /**
     * webview  back
     */
    public void navigateBack() {
        // With no fragment, no WebView or no history to go back to, back closes the activity.
        if (webFragment == null || webFragment.getWebView() == null || !webFragment.getWebView().canGoBack()) {
            finish();
        } else {
            WebBackForwardList webBackForwardList = webFragment.getWebView().copyBackForwardList();
            // Only the part before the first ? is compared, so a/b?x=1 matches a recorded a/b.
            String last1Url = webBackForwardList.getItemAtIndex(webBackForwardList.getCurrentIndex() - 1).getUrl().split("\\?")[0];

            // If the previous entry is a recorded redirect, the walk skips it together with any
            // consecutive redirect entries before it.
            if (webFragment.getRedirectUrls().contains(last1Url)) {
                webFragment.getRedirectUrls().remove(last1Url);
                //goBack 返回上上个页面,所以从 当前页-2 开始查找跳转页
                if (webBackForwardList.getSize() > 2) {
                    // Example: with history A, R1, R2, C, C current and R1 and R2 recorded, R2 is
                    // removed here. countRedirectSteps then finds R1 and returns 1, so the jump is
                    // -3 and lands on A.
                    webFragment.getWebView().goBackOrForward(-(countRedirectSteps(webBackForwardList) + 2));
                } else {
                    // With two or fewer entries there is nothing before the redirect to return to,
                    // so the screen closes.
                    finish();
                }
            } else {
                webFragment.getWebView().goBack();
            }
        }
    }

    /**
     * 往后查找，重定向页的数量
     */
    private int countRedirectSteps(WebBackForwardList webBackForwardList) {
        int steps = 0;
        // i starts at 2 because navigateBack already checked the entry at current-1. The loop
        // stops at the first non-redirect entry or at index 0.
        for (int i = 2; i < webBackForwardList.getSize() && i <= webBackForwardList.getCurrentIndex(); i++) {
            String lastUrl = webBackForwardList.getItemAtIndex(webBackForwardList.getCurrentIndex() - i).getUrl().split("\\?")[0];
            if (webFragment.getRedirectUrls().contains(lastUrl)) {
                // Each matched entry is removed from the list, so it is not counted again on a
                // later back press.
                webFragment.getRedirectUrls().remove(lastUrl);
                steps++;
            } else {
                break;
            }
        }
        return steps;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 12 with RESULT_OK reloads the page.
        if (requestCode == 12 && resultCode == RESULT_OK) {
            reloadWebView();
        }

    }

    /**
     * Does nothing until the fragment and its WebView exist.
     */
    public void reloadWebView() {
        if (webFragment != null && webFragment.getWebView() != null) {
            webFragment.getWebView().reload();
        }
    }

    @Override
    public void finish() {
        // When this is the only activity on the stack and the screen came from a push, the home
        // route is opened first, so closing it does not simply leave the app.
        if (ActivityStack.getInstance().getActivityCount() <= 1 && isPush) {
            Router.getInstance().open(this, TextUtils.concat(Router.getInstance().getBaseUrl(), "homePage").toString());
            super.finish();
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
        }
        super.finish();
    }

    @Override
    public void shareWebPage(String title, String desc, String url, String thumbnail) {
        // The page-supplied values replace the current share data. Passing null images makes share
        // keep the thumbnail set here.
        this.shareUrl = url;
        this.shareTitle = title;
        this.shareDesc = desc;
        this.shareThumbnail = thumbnail;
        share(null, desc);
    }

    @Override
    public void setHeadVisible(boolean isVisible) {
        if (messageHandler == null) {
            return;
        }
        // These callbacks do not touch views themselves; they post to messageHandler so the change
        // runs on the main thread. The same pattern is used in the methods below.
        Message msg = messageHandler.obtainMessage();
        msg.what = 10;
        msg.obj = isVisible;
        messageHandler.sendMessage(msg);
    }

    @Override
    public void setShareVisible(boolean isVisible) {
        if (messageHandler == null) {
            return;
        }
        Message msg = messageHandler.obtainMessage();
        msg.what = 9;
        msg.obj = isVisible;
        messageHandler.sendMessage(msg);
    }

    @Override
    public void showInput(InputTextContentJsVo vo) {
        if (messageHandler == null) {
            return;
        }
        Message msg = messageHandler.obtainMessage();
        msg.what = 13;
        msg.obj = vo;
        messageHandler.sendMessage(msg);
    }

    @Override
    public void setIsRefresh(boolean isRefreshing) {
        if (messageHandler == null) {
            return;
        }
        Message msg = messageHandler.obtainMessage();
        msg.what = 14;
        msg.obj = isRefreshing;
        messageHandler.sendMessage(msg);
    }
}
