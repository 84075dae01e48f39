/*
 * Serves a web page's native calls. Each JavaScript-callable method parses its JSON argument into
 * a JsInterfaceVo subtype and stores it in jsInterfaceVo as the pending request. It then acts
 * through the host activity, the Router, PayManager or a RentLongPayJsUtil. Answers go back by
 * running the request's completion function on a JSON object whose "data" holds the result.
 * resultBoolean and networkInfo queue this on the handler with the request captured at send time,
 * while result() answers activity results such as a picked contact directly. Payment outcomes
 * arrive through paySuccess and payFailure.
 */
package xin.jmspace.coworking.manager.jsinterface;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;

import cn.lanlarex.businessbase.webview.JsBridge;
import cn.lanlarex.businessbase.webview.beans.InputTextContentJsVo;
import cn.lanlarex.businessbase.webview.beans.JsInterfaceVo;
import cn.lanlarex.businessbase.webview.WebPageCallback;
import xin.jmspace.coworking.ui.utils.UWPromptDialog;
import cn.lanlarex.www.utils.GsonUtils;
import cn.lanlarex.www.utils.HandlerUtils;
import cn.lanlarex.www.utils.IpUtils;
import cn.lanlarex.www.utils.ToastUtils;

import com.google.gson.Gson;
import com.lanlarex.router.Router;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.ui.personal.activity.MemberCenterActivity;
import xin.jmspace.coworking.utils.pay.PayUtils.PayResultListener;
import xin.jmspace.coworking.utils.pay.PayManager;
import xin.jmspace.coworking.ui.utils.DialogManager;

public class WebViewJsBridge extends JsBridge implements Serializable, PayResultListener {

    /**
     * Shared Gson instance from GsonUtils, used to parse every call's argument.
     */
    private final Gson gson;

    /**
     * 选择联系人
     */
    @JavascriptInterface
    public void choosePhoneContact(String json) {
        // No answer is sent here; the stored request waits for result().
        jsInterfaceVo = gson.fromJson(json, JsInterfaceVo.class);
        Router.getInstance().open((Activity) view.getContext(), "choosePhoneContact");
    }

    /**
     * 分享
     */
    @JavascriptInterface
    public void share(String json) {
        // Sharing happens only when the host implements WebPageCallback, and no answer is sent to
        // the page.
        ShareJsInterfaceVo vo = gson.fromJson(json, ShareJsInterfaceVo.class);
        jsInterfaceVo = vo;
        if (isWebPageCallback(view.getContext())) {
            WebPageCallback callback = (WebPageCallback) view.getContext();
            if (vo != null && callback != null) {
                callback.shareWebPage(vo.getTitle(),vo.getDesc(),vo.getUrl(),vo.getImgUrl());
            }
        }
    }

    /**
     * 支付
     */
    @JavascriptInterface
    public void payment(String json) {
        PaymentJsInterfaceVo vo = gson.fromJson(json, PaymentJsInterfaceVo.class);
        jsInterfaceVo = vo;
        // The bridge itself hears the result, to answer the page's completion; the member centre hears its own.
        PayManager.getInstance().init((Activity) view.getContext(), view.getContext() instanceof MemberCenterActivity ? (PayResultListener) view.getContext() : this);
        PayManager.getInstance().setPaymentNum(vo.getPaymentNum());
        // payWay arrives as a string and must parse as an integer, e.g. "2" gives 2, or
        // Integer.valueOf throws.
        PayManager.getInstance().pay(Integer.valueOf(vo.getPayWay()), vo.getPaymentInfo());
    }

    /**
     * 跳转到
     */
    @JavascriptInterface
    public void navigateTo(String json) {
        NavigateJsInterfaceVo vo = gson.fromJson(json, NavigateJsInterfaceVo.class);
        jsInterfaceVo = vo;
        // The page is answered true as soon as the route is opened, not when the new screen
        // closes.
        Router.getInstance().open((Activity) view.getContext(), vo.getUrl(), 7);
        resultBoolean(true);
    }

    /**
     * 重定向
     */
    @JavascriptInterface
    public void redirectTo(String json) {
        NavigateJsInterfaceVo vo = gson.fromJson(json, NavigateJsInterfaceVo.class);
        jsInterfaceVo = vo;
        Activity activity = (Activity) view.getContext();
        // Marks the navigation as a replacement: "detail?id=3" becomes
        // "detail?id=3&navigationType=replace", and "detail" becomes
        // "detail?navigationType=replace".
        String url = vo.getUrl();
        if (url != null && url.contains("?")) {
            url = TextUtils.concat(url, "&navigationType=replace").toString();
        } else
            url = TextUtils.concat(url, "?navigationType=replace").toString();
        Router.getInstance().open(activity, url, 7);
        resultBoolean(true);
    }

    /**
     * 关闭当前页面
     */
    @JavascriptInterface
    public void navigateBack(String json) {
        ((Activity) view.getContext()).finish();
        // The argument is not read, so the answer goes to the completion of whichever request was
        // stored last; the handler delivers it after finish.
        resultBoolean(true);
    }


    /**
     * 显示 toast
     */
    @JavascriptInterface
    public void showMessage(String json) {
        MessageJsInterfaceVo vo = gson.fromJson(json, MessageJsInterfaceVo.class);
        jsInterfaceVo = vo;
        // The toast goes through the handler so it is shown on the handler's thread rather than
        // the JavaScript interface thread.
        Message message = new Message();
        message.what = SHOW_MESSAGE;
        message.obj = vo.getMessage();
        handler.sendMessage(message);
        resultBoolean(true);
    }

    /**
     * 显示 loading 窗
     */
    @JavascriptInterface
    public void showLoading(String json) {
        // Parsed only to record the completion that resultBoolean answers.
        jsInterfaceVo = gson.fromJson(json, MessageJsInterfaceVo.class);
        DialogManager.showLoading((Activity) view.getContext());
        resultBoolean(true);
    }

    /**
     * 隐藏 loading 窗
     */
    @JavascriptInterface
    public void hideLoading(String json) {
        jsInterfaceVo = gson.fromJson(json, MessageJsInterfaceVo.class);
        DialogManager.dismiss((Activity) view.getContext());
        resultBoolean(true);
    }


    /**
     * 显示 导航栏
     */
    @JavascriptInterface
    public void showNavigationBar(String json) {
        NavigationBarJsVo vo = gson.fromJson(json, NavigationBarJsVo.class);
        jsInterfaceVo = vo;
        // The bar changes only when the host implements WebPageCallback, but the page is answered
        // true either way; the share button, input and refresh calls below follow the same rule.
        if (isWebPageCallback(view.getContext())) {
            WebPageCallback callback = (WebPageCallback) view.getContext();
            if (vo != null && callback != null) {
                callback.setHeadVisible(vo.isShow());
            }
        }
        resultBoolean(true);
    }

    /**
     * 显示 分享按钮
     */
    @JavascriptInterface
    public void showShareButton(String json) {
        NavigationBarJsVo vo = gson.fromJson(json, NavigationBarJsVo.class);
        jsInterfaceVo = vo;
        if (isWebPageCallback(view.getContext())) {
            WebPageCallback callback = (WebPageCallback) view.getContext();
            if (vo != null && callback != null) {
                callback.setShareVisible(vo.isShow());
            }
        }
        resultBoolean(true);
    }

    /**
     * Guards the casts to WebPageCallback; a host that does not implement it gets no callback.
     */
    boolean isWebPageCallback(Context context) {
        return (context instanceof WebPageCallback);
    }

    /**
     * 用户输入内容
     */
    @JavascriptInterface
    public void inputTextContent(String json) {
        InputTextContentJsVo vo = gson.fromJson(json, InputTextContentJsVo.class);
        jsInterfaceVo = vo;
        if (isWebPageCallback(view.getContext())) {
            WebPageCallback webPageInterface = (WebPageCallback) view.getContext();
            if (vo != null && webPageInterface != null) {
                webPageInterface.showInput(vo);
            }
        }
        resultBoolean(true);
    }

    /**
     * 设置是否需要刷新
     */
    @JavascriptInterface
    public void setIsRefresh(String json) {
        IsRefreshJsVo vo = gson.fromJson(json, IsRefreshJsVo.class);
        jsInterfaceVo = vo;
        if (isWebPageCallback(view.getContext())) {
            WebPageCallback callback = (WebPageCallback) view.getContext();
            if (vo != null && callback != null) {
                callback.setIsRefresh(vo.isRefresh());
            }
        }
        resultBoolean(true);
    }


    /**
     * 查询本地 IP地址
     */
    @JavascriptInterface
    public void networkInfo(String json) {
        try {
            // Sends {"data":{"localIP":...}} through RESULT_OBJECT with the request captured now.
            // Unlike the resultBoolean path, this one leaves jsInterfaceVo set after answering.
            jsInterfaceVo = gson.fromJson(json, JsInterfaceVo.class);
            JSONObject dataObj = new JSONObject();
            dataObj.put("localIP", IpUtils.getLocalIp());

            JSONObject object = new JSONObject();
            object.put("data", dataObj);
            Message message = new Message();
            message.what = RESULT_OBJECT;
            message.obj = new Object[]{object, jsInterfaceVo};
            handler.sendMessage(message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 支付
     */
    @JavascriptInterface
    public void longRentStationPayment(final String json) {
        // Runs as a Runnable posted to HandlerUtils' handler instead of inline. PayManager gets
        // this bridge as listener, so paySuccess and payFailure reach the new RentLongPayJsUtil,
        // which replaces any earlier one.
        HandlerUtils.getHandler().post(new Runnable() {
            @Override
            public void run() {
                OrderJsInterface orderJsInterface = gson.fromJson(json, OrderJsInterface.class);
                jsInterfaceVo = orderJsInterface;
                PayManager.getInstance().init((Activity) view.getContext(), WebViewJsBridge.this);
                rentLongPayJsUtil = new RentLongPayJsUtil(view, WebViewJsBridge.this);
                rentLongPayJsUtil.showRentLongPay(orderJsInterface);
            }
        });
    }

    /**
     * 设置 webView 的大小
     */
    @JavascriptInterface
    public void webViewResize(final String json) {
        HandlerUtils.getHandler().post(new Runnable() {
            @Override
            public void run() {
                WebViewResizeJsInterface webViewResizeJsInterface = gson.fromJson(json, WebViewResizeJsInterface.class);
                jsInterfaceVo = webViewResizeJsInterface;
                // Only zero versus non-zero matters, not the requested value. Each bound is
                // learned once from the view's current height: the first zero request records
                // minHeight and the first non-zero one records maxHeight. E.g. a 1200 px view gets
                // height 500, so maxHeight becomes 1200 and nothing changes. After the view is
                // resized elsewhere to 700, a zero request records minHeight 700 and sets 1200;
                // the next non-zero request sets 700. The layout params must be
                // FrameLayout.LayoutParams.
                if (webViewResizeJsInterface.getHeight() == 0) {
                    if (minHeight == -1) {
                        minHeight = view.getHeight();
                    }
                    if (maxHeight != -1) {
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                        layoutParams.height = maxHeight;
                        view.setLayoutParams(layoutParams);
                    }
                } else {
                    if (maxHeight == -1) {
                        maxHeight = view.getHeight();
                    }
                    if (minHeight != -1) {
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                        layoutParams.height = minHeight;
                        view.setLayoutParams(layoutParams);
                    }
                }
                resultBoolean(true);
            }
        });
    }

    /**
     * The request being handled: set by each parsed call, read by resultBoolean and result(), and
     * cleared once answered.
     */
    private JsInterfaceVo jsInterfaceVo;
    private WebView view;

    /**
     * Message codes for the handler below.
     */
    private static final int RESULT_BOOLEAN = 1;
    private static final int RESULT_OBJECT = 2;
    private static final int SHOW_MESSAGE = 3;
    /**
     * Holds -1 until webViewResize first records the view's height.
     */
    private int minHeight = -1;
    private int maxHeight = -1;
    private RentLongPayJsUtil rentLongPayJsUtil;

    /**
     * Created with the no-argument constructor, so it delivers on the looper of the thread that
     * built the bridge.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_MESSAGE: {
                    ToastUtils.show(view.getContext(), (String) msg.obj);
                }
                break;
                case RESULT_BOOLEAN: {
                    // pair[0] is the Boolean answer and pair[1] the request captured when
                    // resultBoolean was called. A null request means nothing is waiting, so no
                    // script is run.
                    Object[] pair = (Object[]) msg.obj;
                    JsInterfaceVo vo = (JsInterfaceVo) pair[1];
                    if (vo == null) {
                        break;
                    }
                    JSONObject object = new JSONObject();
                    try {
                        resultBoolean(object, (Boolean) pair[0]);
                        resultJs(vo, object);
                        // Clears the shared field only if no newer request replaced it meanwhile,
                        // so a call that arrived later keeps its completion.
                        if (jsInterfaceVo == vo) {
                            jsInterfaceVo = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
                case RESULT_OBJECT: {
                    Object[] pair = (Object[]) msg.obj;
                    resultJs((JsInterfaceVo) pair[1], (JSONObject) pair[0]);
                }
                break;
            }
            super.handleMessage(msg);
        }
    };

    public WebViewJsBridge(WebView view) {
        this.view = view;
        gson = GsonUtils.getGson();
    }

    /**
     * Captures jsInterfaceVo now, so the answer goes to the request current at this call even if
     * another call stores a new one before the handler runs.
     */
    public void resultBoolean(boolean b) {
        Message message = new Message();
        message.what = RESULT_BOOLEAN;
        message.obj = new Object[]{b, jsInterfaceVo};
        handler.sendMessage(message);
    }

    @Override
    public void result(int requestCode, int resultCode, Intent data) {
        // Acts only on RESULT_OK with a request waiting, and code 1036 answers {"data":true}. The
        // field is cleared in every case, so a cancelled activity leaves the page without an
        // answer.
        if (jsInterfaceVo != null && resultCode == Activity.RESULT_OK) {
            JSONObject object = new JSONObject();
            try {
                switch (requestCode) {
                    // contact picker result
                    case 1035:
                        choosePhoneContact(data, object);
                        resultJs(object);
                        break;
                    case 1036:
                        resultBoolean(object, true);
                        resultJs(object);
                        break;
                    default:
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        jsInterfaceVo = null;
    }

    private void resultJs(JSONObject object) {
        // Answers the shared pending request; its caller has already checked that the request is
        // not null.
        resultJs(jsInterfaceVo, object);
    }

    private void resultJs(JsInterfaceVo vo, JSONObject object) {
        // escape for the single-quoted JS string literal
        String json = object.toString().replace("\\", "\\\\").replace("'", "\\'");
        // Calls the page's completion on the parsed object. For example, completion cb and payload
        // {"data":true} give javascript: (cb)(JSON.parse('{"data":true}')). Backslashes are
        // doubled before quotes are escaped, because the other order would double the backslash
        // added before each quote.
        view.loadUrl(String.format("javascript: (%s)(JSON.parse('%s'))", vo.getCompletion(), json));
    }

    private void resultBoolean(JSONObject object, boolean b) throws JSONException {
        object.put("data", b);
    }

    /**
     * Looks up the picked contact's id, then every phone row for that id; the loop keeps the last
     * row's number and name. A number loses "+86", then any "+", then every non-digit, so "+86
     * 138-0000-0000" becomes "13800000000". If the picked URI has no row, a dialog offers the app
     * settings and both values stay null. org.json stores nothing for a null value, so data is
     * then an empty object.
     */
    private void choosePhoneContact(Intent data, JSONObject object) throws JSONException {
        ContentResolver contentResolver = view.getContext().getContentResolver();
        Uri contactData = data.getData();
        Cursor cursor = view.getContext().getContentResolver().query(contactData, null, null, null, null);
        String name = null;
        String phone = null;
        if (cursor.moveToFirst()) {

            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            Cursor phones = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
            while (phones.moveToNext()) {
                phone = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                name = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                if (!TextUtils.isEmpty(phone)) {
                    phone = digitsOnly(phone.replace("+86", "").replace("+", ""));
                }
            }
            phones.close();
        } else {
            showContactDialog();
        }
        cursor.close();

        JSONObject dataObect = new JSONObject();
        dataObect.put("name", name);
        dataObect.put("phone", phone);
        object.put("data", dataObect);
    }

    /**
     * The positive button opens the system app-details settings screen for this app's package.
     */
    private void showContactDialog() {
        final UWPromptDialog dialog = new UWPromptDialog(view.getContext());
        dialog.setTitle(R.string.prompt);
        dialog.setContentText(R.string.add_contact_dialog_message);
        dialog.setPositiveText(R.string.setting);
        dialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent settingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                settingsIntent.setData(Uri.parse("package:"
                        + view.getContext().getPackageName()));
                view.getContext().startActivity(settingsIntent);
            }
        });
        dialog.show();
    }

    /**
     * Keeps only ASCII digits in order, e.g. "(010) 555" gives "010555"; input with no digits
     * gives an empty string.
     */
    private String digitsOnly(String str) {
        StringBuilder stringBuilder = new StringBuilder();
        Pattern p = Pattern.compile("[0-9]");
        Matcher m = p.matcher(str);
        while (m.find()) {
            stringBuilder.append(m.group());
        }
        return stringBuilder.toString();
    }

    @Override
    public void paySuccess() {
        // Closes the long-rent panel if one was shown, then answers the pending request true.
        if (rentLongPayJsUtil != null) {
            rentLongPayJsUtil.removeRentLongPay();
        }
        resultBoolean(true);
    }

    @Override
    public void payFailure() {
        // Only a long-rent flow reacts here; the plain payment call gets no answer on failure. The
        // failure dialog's order-list choice later answers false.
        if (rentLongPayJsUtil != null) {
            rentLongPayJsUtil.showPayFailureDialog();
        }
    }

}
