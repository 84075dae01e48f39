/*
 * Hosts a WebFragment in a screen with a title bar, a share button and a native text input that
 * the page can open. setUpViews picks the URL from intent extras, and initFragment passes the
 * extras and a handler to the fragment. The WebPageCallback setters here also post to that
 * handler, which updates the title, share state, header, refresh and input on the main thread.
 * Back steps through web history before leaving the screen. Sharing, payment success and activity
 * results lead to other screens, and a successful return from the share screen reloads the page.
 */
package xin.jmspace.coworking.ui.utility;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.businessbase.webview.ImageUrlCallback;
import cn.lanlarex.businessbase.webview.WebFragment;
import cn.lanlarex.businessbase.webview.WebPageCallback;
import cn.lanlarex.businessbase.webview.beans.InputTextContentJsVo;
import cn.lanlarex.www.utils.LogUtils;
import cn.lanlarex.www.utils.ViewUtils;

import com.lanlarex.router.Router;

import java.util.HashMap;
import java.util.Map;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.manager.api.ActivityManager2;
import xin.jmspace.coworking.order.ServerUrls;
import xin.jmspace.coworking.ui.MainActivity;
import xin.jmspace.coworking.ui.activitys.order.ActivitiesOrderConfirmActivity;
import xin.jmspace.coworking.ui.activitys.order.TicketInfosVo;
import cn.lanlarex.businessbase.base.ActivityStack;
import xin.jmspace.coworking.ui.utils.DialogManager;
import xin.jmspace.coworking.utils.MentionSpanUtils;
import xin.jmspace.coworking.utils.pay.PayManager;
import xin.jmspace.coworking.utils.pay.PayUtils;

public class WebActivity extends NewBaseActivity implements WebPageCallback, PayUtils.PayResultListener {
    /**
     * The URL handed to the fragment. For classes other than BrowseActivity it is appendAppParams
     * applied to originalUrl.
     */
    protected String loadUrl;
    /**
     * The "url" extra exactly as it was passed in.
     */
    public String originalUrl;
    private LinearLayout closeView;
    public View shareButton;
    public WebFragment webFragment;
    private View headLayout;
    /**
     * Share data collected from handler codes 3, 5 and 1 and read by shareMedia.
     */
    private String[] shareImageUrls;
    private String shareDesc;
    private String shareTitle;
    @Bind(R.id.web_input)
    EditText mWebInput;
    @Bind(R.id.web_input_layout)
    RelativeLayout mWebInputLayout;
    private RelativeLayout contextLayout;
    private String TAG = WebActivity.class.getSimpleName();
    /**
     * Set from the "isShare" extra; false keeps the share button hidden no matter what the page
     * asks.
     */
    public boolean shareEnabled = true;
    // Each message is accepted both under its own code and under that code plus 1024
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 9:
                case 1033: {
                    boolean shareVisible = (Boolean) msg.obj;
                    if (shareButton != null) {
                        // The button shows only if the page asks for it, the fragment's imagejs is
                        // non-empty and the intent allowed sharing.
                        if (shareVisible && !TextUtils.isEmpty(webFragment.imagejs) && shareEnabled) {
                            shareButton.setVisibility(View.VISIBLE);
                        } else {
                            shareButton.setVisibility(View.GONE);
                        }
                    }
                    break;
                }

                case 1:
                case 1025: {
                    // The title is stored for sharing even when the view is missing or the title
                    // bar is left unchanged.
                    shareTitle = (String) msg.obj;

                    if (titleView == null) {
                        LogUtils.log("handleMessage()", "控件为空！");
                        return;
                    }

                    // Feedback pages keep the fixed title set in initShareView. A title containing
                    // "Error" is shown blank: "Error 404" gives an empty title, while "Events" is
                    // shown as is.
                    if (TextUtils.isEmpty(loadUrl) || !loadUrl.startsWith(ServerUrls.feedbackUrl)) {
                        if (MentionSpanUtils.safeIndexOf(shareTitle, "Error") < 0) {
                            titleView.setText(shareTitle);
                        } else {
                            titleView.setText("");
                        }
                    }

                    break;
                }

                case 2:
                case 1026: {
                    // Ends the loading dialog shown in setUpViews.
                    DialogManager.dismiss(WebActivity.this);
                    // Also ends any pull-to-refresh that is running.
                    getWebFragment().getSwipeLayout().finishRefresh();
                    break;
                }

                case 3:
                case 1027: {
                    // Once stored, these let the share button skip asking the fragment for image
                    // URLs.
                    shareImageUrls = (String[]) msg.obj;
                    break;
                }

                case 5:
                case 1029: {
                    shareDesc = (String) msg.obj;
                    break;
                }

                case 1034:
                case 10: {
                    boolean headVisible = (Boolean) msg.obj;
                    headLayout.setVisibility(headVisible ? View.VISIBLE : View.GONE);
                    break;
                }

                case 1038:
                case 14: {
                    Boolean canRefresh = (Boolean) msg.obj;
                    if (webFragment.getSwipeLayout() != null) {
                        // Ends any refresh in progress before switching finger refresh on or off.
                        webFragment.getSwipeLayout().finishRefresh();
                        webFragment.getSwipeLayout().setCanFingerRefresh(canRefresh);
                    }
                    break;
                }

                case 1037:
                case 13: {
                    // Opens the native input filled with the page's text and placeholder, focused,
                    // with the keyboard shown.
                    InputTextContentJsVo inputTextContentJsVo = (InputTextContentJsVo) msg.obj;
                    mWebInput.setText(inputTextContentJsVo.getContent());
                    mWebInput.setFocusable(true);
                    mWebInput.setFocusableInTouchMode(true);
                    mWebInput.requestFocus();
                    ViewUtils.showKeyboard(mWebInput, mWebInput.getContext());
                    mWebInput.setHint(inputTextContentJsVo.getPlaceHolder());
                    mWebInputLayout.setVisibility(View.VISIBLE);
                    break;
                }

                case 1039:
                case 15: {
                    // Hides and empties the input; the send action in onCreate posts this after it
                    // passes the text to the fragment.
                    mWebInputLayout.setVisibility(View.GONE);
                    mWebInput.setText("");
                    ViewUtils.hideSoftInput(mWebInput, WebActivity.this);
                    break;
                }
            }
        }
    };

    /**
     * Empty until shareMedia finds an image or shareWebPage supplies one; it keeps its last value
     * between shares.
     */
    private String shareThumbnail = "";

    public HashMap<String, Object> params = new HashMap<String, Object>();

    /**
     * The URL passed to the share screen; it starts as originalUrl and shareWebPage replaces it.
     */
    private String url;
    /**
     * From the "isPush" extra; finish uses it to decide whether to reopen MainActivity.
     */
    private boolean isPush;

    public WebFragment getWebFragment() {
        return webFragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_layout);
        // Binding has to come before the listener below, because it fills mWebInput.
        ButterKnife.bind(this);

        closeView = (LinearLayout) this.findViewById(R.id.head_view_close);
        headLayout = this.findViewById(R.id.head_layout);
        mWebInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the send action is handled: the text goes to webFragment.result with 13 and
                // RESULT_OK, and message 15 then closes the input. Other actions return false, so
                // the editor keeps its default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    final Intent data = new Intent();
                    data.putExtra("inputTextContent", mWebInput.getText().toString());

                    if (null != webFragment) {
                        webFragment.result(13, Activity.RESULT_OK, data);
                        webFragment.inputContextResult();
                    }

                    handler.sendEmptyMessage(15);
                    return true;
                }

                return false;
            }
        });
        // Page setup and loading live in setUpViews and run here for the first time.
        setUpViews();

        setTranslucentStatus();
        setLightStatusBar(true);
    }

    @Override
    public void setUpViews() {
        super.setUpViews();
        LogUtils.log(TAG, "enter");
        // BrowseActivity loads the URL as given, while other classes load appendAppParams(originalUrl).
        // Without a "url" extra, both fields keep their previous values.
        if (getIntent() != null && getIntent().hasExtra("url")) {
            if (this instanceof BrowseActivity) {
                loadUrl = getIntent().getStringExtra("url");
                originalUrl = getIntent().getStringExtra("url");
            } else {
                originalUrl = getIntent().getStringExtra("url");
                loadUrl = appendAppParams(originalUrl);
            }
        }

        // The share URL starts as originalUrl, so it lacks the extra parameters that loadUrl
        // carries.
        url = originalUrl;

        shareEnabled = getIntent().getBooleanExtra("isShare", true);

        isPush = getIntent().getBooleanExtra("isPush", false);

        // Has to follow the URL setup above, because it checks loadUrl for the feedback page.
        initShareView();

        DialogManager.showLoading(this);

        /**
         * 初始化容器Fragment
         */
        initFragment();

        LogUtils.log("onCreateView()", "end");
    }

    @Override
    protected void onResume() {
        super.onResume();

        LogUtils.log("onResume()", "onResume");

        // Bound again on every resume; both the title-bar back arrow and the back key lead to
        // goBackPage.
        findViewAndBindClick(R.id.head_view_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackPage();
            }
        });
    }

    public void initShareView() {
        // Feedback pages get a fixed title, and the title handler later leaves it unchanged.
        if (!TextUtils.isEmpty(loadUrl) && loadUrl.startsWith(ServerUrls.feedbackUrl)) {
            titleView = (TextView) findViewById(R.id.head_title);
            titleView.setText(getString(R.string.personal_feedback));
        }


        shareButton = findViewById(R.id.title_share);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no image URLs from the page, the fragment is asked for them first and
                // sharing continues in the callback.
                if (shareImageUrls == null || shareImageUrls.length == 0) {
                    webFragment.loadImageUrl(new ImageUrlCallback() {
                        @Override
                        public void onLoaded(String[] imageUrls, String desc) {
                            shareMedia(imageUrls, desc);
                        }
                    });
                } else {
                    shareMedia(shareImageUrls, shareDesc);
                }
            }
        });
        // Stays hidden until message 9 or 1033 allows it.
        shareButton.setVisibility(View.GONE);
    }


    public void initFragment() {
        contextLayout = (RelativeLayout) findViewById(R.id.context_layout);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The fragment gets the handler so it can post the messages handled above.
        webFragment = new WebFragment(handler);
        Bundle args = getIntent().getExtras();
        // The extras become the fragment's arguments. "url" is set to loadUrl unless the intent
        // carries "postData", in which case the extras are passed as they came.
        if (!args.containsKey("postData")) {
            args.putString("url", loadUrl);
        }
        webFragment.setArguments(args);
        // replace leaves only one web fragment in context_layout if setUpViews runs again.
        fragmentTransaction.replace(R.id.context_layout, webFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PayManager.getInstance().release(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    public void startOrderConfirm(Map<String, String> params) {
        // Sends params to confirmTickets and, on success, opens the order confirmation screen with
        // the returned ticket info.
        request(ActivityManager2.getInstance().confirmTickets(params), TicketInfosVo.class, new ResponseCallback<TicketInfosVo>() {
            @Override
            public void onSuccess(TicketInfosVo data) {
                Intent intent = new Intent(WebActivity.this, ActivitiesOrderConfirmActivity.class);
                intent.putExtra("ticketInfosVo", data);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through goBackPage; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBackPage();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    public void goBackPage() {
        // In BrowseActivity any back press shows the close button, which finishes the screen in
        // one tap even when web history is left.
        if (this instanceof BrowseActivity) {
            closeView.setVisibility(View.VISIBLE);
        }

        // Steps back in the page history while there is history; otherwise app.goBack handles the
        // press.
        if (webFragment != null && webFragment.getWebView() != null && webFragment.getWebView().canGoBack()) {
            webFragment.getWebView().goBack();
        } else {
            app.goBack();
        }
    }

    @OnClick(R.id.head_view_close)
    public void onClick() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 12 is the share screen started by shareMedia, and a successful result reloads
        // the page. Request 519 reloads the same way, but only once the fragment and its web view
        // exist.
        if (requestCode == 12 && resultCode == RESULT_OK) {
            webFragment.getWebView().reload();
        }

        if (requestCode == 519 && resultCode == RESULT_OK && webFragment != null && webFragment.getWebView() != null) {
            webFragment.getWebView().reload();

        }
    }

    @Override
    public void finish() {
        // When the screen was opened from a push and no other activity is on the stack,
        // MainActivity is started first, so the user lands on the main screen.
        if (ActivityStack.getInstance().getActivityCount() <= 1 && isPush) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("ToMain", 0);
            startActivity(intent);
            super.finish();
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
        }
        super.finish();
    }

    @Override
    public void paySuccess() {
        // Reads parameters from PayManager's pay URL and opens the success page with the payment
        // type appended, plus companyId when it is present and non-empty. Example: paymentType=2
        // and companyId=7 give companySuccessUrl + "2&companyId=7".
        HashMap<String, String> param = Router.getInstance().parseParams(PayManager.getInstance().getPayUrl());
        if (param.containsKey("companyId") && !TextUtils.isEmpty(param.get("companyId"))) {
            Router.getInstance().open(WebActivity.this, String.valueOf(TextUtils.concat(ServerUrls.companySuccessUrl, param.get("paymentType"), "&companyId=", param.get("companyId"))), 5);
        } else {
            Router.getInstance().open(WebActivity.this, String.valueOf(TextUtils.concat(ServerUrls.companySuccessUrl, param.get("paymentType"))), 5);
        }
        finish();
    }

    @Override
    public void payFailure() {

    }

    private void shareMedia(String[] imageUrls, String desc) {
        Intent intent = new Intent(WebActivity.this, MediaShareActivity.class);
        intent.putExtra("isSend", true);

        // The thumbnail is replaced only when image URLs are given; otherwise the previous
        // shareThumbnail is sent again.
        if (imageUrls != null && imageUrls.length > 0) {
            shareThumbnail = MentionSpanUtils.findFirstImagePath(imageUrls);
        }

        intent.putExtra("thumbnailImage", shareThumbnail);
        // desc overwrites shareDesc, so a null desc from the image callback clears it.
        shareDesc = desc;
        intent.putExtra("url", url);
        intent.putExtra("title", shareTitle);
        intent.putExtra("desc", shareDesc);
        // The share screen reports back under request 12, which onActivityResult uses to reload
        // the page.
        startActivityForResult(intent, 12);
        overridePendingTransition(R.anim.share_dlg_in_anim, R.anim.share_dlg_exit_anim);
    }

    @Override
    public void shareWebPage(String title, String description, String url, String thumbnail) {
        this.url = url;
        shareTitle = title;
        shareDesc = description;
        shareThumbnail = thumbnail;
        shareMedia(null, description);
    }

    @Override
    public void setHeadVisible(boolean isVisible) {
        // These setters only post messages and the handler does the view work, so they can be
        // called from any thread.
        if (handler == null) {
            return;
        }

        Message msg = handler.obtainMessage();
        msg.what = 10;
        msg.obj = isVisible;
        handler.sendMessage(msg);
    }

    @Override
    public void setShareVisible(boolean isVisible) {
        if (handler == null) {
            return;
        }

        Message msg = handler.obtainMessage();
        msg.what = 9;
        msg.obj = isVisible;
        handler.sendMessage(msg);
    }

    @Override
    public void showInput(InputTextContentJsVo inputTextContentJsVo) {
        if (handler == null) {
            return;
        }

        Message msg = handler.obtainMessage();
        msg.what = 13;
        msg.obj = inputTextContentJsVo;
        handler.sendMessage(msg);
    }

    @Override
    public void setIsRefresh(boolean isRefresh) {
        if (handler == null) {
            return;
        }

        Message msg = handler.obtainMessage();
        msg.what = 14;
        msg.obj = isRefresh;
        handler.sendMessage(msg);
    }
}
