/*
 * Connects a web page to its hosting Activity: JavaScript-callable methods show toasts, close the
 * screen, and pass flags, share images and share text to the activity's Handler as numbered
 * messages. Two input requests, inputContent and workstageInputContent, store the page's
 * parameters. Each also records its kind in inputStyle and opens the native text input through the
 * activity's WebPageCallback. When the input is done, inputContextResult sends the typed text back
 * to the page. It loads a script built from a string resource, with the text passed through
 * jsEscape, and then signals the handler. The image callback registered through loadImageUrl also
 * receives the page's share content.
 */
package xin.jmspace.coworking.manager.jsinterface;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.EditText;

import cn.lanlarex.businessbase.webview.JsBridge;
import cn.lanlarex.businessbase.webview.beans.InputTextContentJsVo;
import cn.lanlarex.businessbase.webview.ImageUrlCallback;
import cn.lanlarex.businessbase.webview.WebPageCallback;
import cn.lanlarex.www.utils.GsonUtils;
import cn.lanlarex.www.utils.ToastUtils;

import java.io.Serializable;
import java.util.Locale;

import org.json.JSONObject;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.ui.model.WorkstageInputVo;
import xin.jmspace.coworking.ui.utility.WebActivityVo;
import xin.jmspace.coworking.utils.pay.PayUtils.PayResultListener;

public class ActivityJsBridge extends JsBridge implements Serializable, PayResultListener {
    private Activity activity;
    private WebView webview;
    private Handler activityHandler;
    private ImageUrlCallback imageInterface;
    /**
     * Parameters of the last inputContent request; postContent does nothing until this is set.
     */
    private WebActivityVo webActivityVo;
    /**
     * Parameters of the last workstageInputContent request; postWorkstageContent does nothing
     * until this is set.
     */
    private WorkstageInputVo workstageInputVo;
    private int inputStyle=0; //0: postContent, 1: postWorkstageContent

    /**
     * The WebView's context must be an Activity, or the cast throws ClassCastException.
     */
    public ActivityJsBridge(WebView webview) {
        this.webview = webview;
        activity = (Activity) this.webview.getContext();
    }

    /**
     * Until a handler is set, showShareButton, showNavigationBar, setIsRefresh and the share
     * messages from getShareContext are dropped.
     */
    public void setActivityHandler(Handler activityHandler) {
        this.activityHandler = activityHandler;
    }

    @JavascriptInterface
    public void showMessage(String arg) {
        ToastUtils.show(activity, arg);
    }

    @JavascriptInterface
    public void webFinish() {
        activity.finish();
    }

    @JavascriptInterface
    public void webFinish(String json) {
        // An unparseable argument is swallowed and the screen still closes. Only an explicit
        // needReload true reports RESULT_OK to the caller; a missing key reads as false.
        boolean needReload = false;
        try {
            JSONObject obj = new JSONObject(json);
            needReload = obj.optBoolean("needReload");
            if (needReload) {
                activity.setResult(Activity.RESULT_OK);
            }
        } catch (Exception e) {
        }
        activity.finish();
    }

    @JavascriptInterface
    public void showShareButton(boolean show) {
        if (activityHandler == null) {
            return;
        }
        // The activity's handler receives what 1033 with the flag boxed as a Boolean in obj.
        Message msg = activityHandler.obtainMessage();
        msg.what = 1033;
        msg.obj = show;
        activityHandler.sendMessage(msg);
    }

    /**
     * Reads the text from the web_input field and hands it to the page through the
     * web_js_post_content script template, together with the activity, parent and user ids. Each
     * value goes through jsEscape first, so only letters and digits reach the script unchanged;
     * message 1039 follows the load.
     */
    public void postContent() {
        if(webActivityVo==null){
            return;
        }
        String data=((EditText)activity.findViewById(R.id.web_input)).getText().toString();
        webview.loadUrl(activity.getString(R.string.web_js_post_content,jsEscape(data),jsEscape(webActivityVo.activityId),jsEscape(webActivityVo.parentId),jsEscape(webActivityVo.currentUserId)));
        activityHandler.sendEmptyMessage(1039);
    }

    /**
     * Same flow for the workstage form. Only the content string is escaped; the type and ids from
     * WorkstageInputVo are formatted as they are.
     */
    public void postWorkstageContent() {
        if(workstageInputVo==null){
            return;
        }
        String content=((EditText)activity.findViewById(R.id.web_input)).getText().toString();
        webview.loadUrl(activity.getString(R.string.web_js_workstage_post_content,jsEscape(content),
                workstageInputVo.getType(),workstageInputVo.getWorkstageId(),workstageInputVo.getParentId(),
                workstageInputVo.getUserId()));
        activityHandler.sendEmptyMessage(1039);
    }

    private static Object jsEscape(Object value) {
        if (!(value instanceof String)) {
            return value;
        }
        String text = (String) value;
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                sb.append(String.format(Locale.US, "\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    @JavascriptInterface
    public void inputContent(final String json) {
        // JavaScript interface calls arrive off the UI thread, so the state change and the input
        // display are posted with runOnUiThread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Stored before the input opens, so the later inputContextResult posts with these
                // ids; inputStyle 0 routes that result to postContent.
                webActivityVo =  GsonUtils.getGson().fromJson(json, WebActivityVo.class);
                inputStyle=0;
                // The native input always opens empty.
                InputTextContentJsVo vo=new InputTextContentJsVo();
                vo.setContent("");
                // The WebView's context must implement WebPageCallback, or the cast throws.
                WebPageCallback callback = (WebPageCallback) webview.getContext();
                if (vo != null && callback != null) {
                    callback.showInput(vo);
                }
            }
        });
    }

    @JavascriptInterface
    public void workstageInputContent(final String json) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Style 1 routes the finished input to postWorkstageContent.
                inputStyle=1;
                workstageInputVo= GsonUtils.getGson().fromJson(json, WorkstageInputVo.class);
                InputTextContentJsVo vo=new InputTextContentJsVo();
                vo.setContent("");
                WebPageCallback callback = (WebPageCallback) webview.getContext();
                if (vo != null && callback != null) {
                    callback.showInput(vo);
                }
            }
        });
    }


    @Override
    public void payFailure() {

    }

    @Override
    public void paySuccess() {

    }

    @Override
    public void inputContextResult() {
        // Dispatches on whichever input request ran last; any value other than 0 goes to the
        // workstage post.
        if(inputStyle==0) {
            postContent();
        }else{
            postWorkstageContent();
        }
    }

    @JavascriptInterface
    public void showNavigationBar(boolean isShow) {
        if (activityHandler == null) {
            return;
        }
        // The activity's handler receives what 1034 with the flag as a Boolean.
        Message msg = activityHandler.obtainMessage();
        msg.what = 1034;
        msg.obj = isShow;
        activityHandler.sendMessage(msg);
    }

    @JavascriptInterface
    public void getSku(String attributeName, String attributeId, String selectItemName, String selectItemId, String skuId, String skuName, String price, String discountPrice) {

    }
    
    @JavascriptInterface
    public void getShareContext(String[] imgArr, String content) {

        // The registered image callback gets the raw array and content first. The handler then
        // gets what 1027 with the array only when it has at least one entry, and what 1029 with
        // the trimmed content when it is not null, so one call can send both messages.
        if (imageInterface != null) {
            imageInterface.onLoaded(imgArr, content);
        }

        if (activityHandler != null && imgArr != null && imgArr.length > 0) {
            Message msg = activityHandler.obtainMessage();
            msg.what = 1027;
            msg.obj = imgArr;
            activityHandler.sendMessage(msg);
        }

        if (activityHandler != null && content != null) {
            Message msg = activityHandler.obtainMessage();
            msg.what = 1029;
            msg.obj = content.trim();
            activityHandler.sendMessage(msg);
        }
    }

    @JavascriptInterface
    public void setIsRefresh(boolean isRefresh) {
        if (activityHandler == null) {
            return;
        }
        // The activity's handler receives what 1038 with the flag as a Boolean.
        Message msg = activityHandler.obtainMessage();
        msg.what = 1038;
        msg.obj = isRefresh;
        activityHandler.sendMessage(msg);
    }


    @Override
    public void loadImageUrl(ImageUrlCallback imageInterface) {
        // A later call replaces the callback that getShareContext feeds.
        this.imageInterface = imageInterface;
    }
}
