/*
 * Starts a WeChat payment from a JSON string. It first checks that the WeChat app is installed and
 * supports the API, and shows a dialog if not. It then copies the JSON fields into a PayReq,
 * registers the app id and sends the request. If the JSON is malformed, the error is only printed,
 * and no dialog or callback follows.
 */
package xin.jmspace.coworking.pay.handler;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import xin.jmspace.coworking.R;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付Handler
 */
public class WeChatPayHandler implements PayHandler {

    private final IWXAPI api;
    private final Activity activity;
    private final String payInfo;

    public WeChatPayHandler(Activity activity, String info) {
        this.activity = activity;
        this.payInfo = info;
        // Created without an app id. Registration uses the appid from the payment info later, in
        // execute.
        api = WXAPIFactory.createWXAPI(activity, null);
    }

    @Override
    public void execute() {
        // The install check comes first, so a missing app shows the not-installed message rather
        // than the unsupported one.
        if(!api.isWXAppInstalled()){
            showErrorDialog(activity.getString(R.string.order_pay_wx_not));
            return;
        } else if(!api.isWXAppSupportAPI()){
            showErrorDialog(activity.getString(R.string.order_pay_wx_not2));
            return;
        }

        try {
            // optString returns an empty string for a missing key, so an incomplete payload still
            // sends a request with empty fields.
            JSONObject json = new JSONObject(payInfo);
            PayReq request = new PayReq();

            request.appId = json.optString("appid");
            request.partnerId = json.optString("partnerid");
            request.prepayId = json.optString("prepayid");
            request.nonceStr = json.optString("noncestr");
            request.timeStamp = json.optString("timestamp");
            request.packageValue = json.optString("package");
            request.sign = json.optString("sign");

            //注册微信
            api.registerApp(request.appId);
            // execute returns once the request is sent, and the payment outcome is not reported
            // back to this handler.
            api.sendReq(request);
        } catch(JSONException e){
            e.printStackTrace();
        }
    }

    void showErrorDialog(String errorText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.order_pay_failure));
        builder.setMessage(errorText);
        // The empty listener still closes the dialog, because AlertDialog buttons dismiss it by
        // default.
        builder.setNegativeButton(activity.getString(R.string.order_pay_failure_order_list), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        // Since the dialog cannot be cancelled, the failure button is the only way to close it.
        builder.setCancelable(false);
        builder.create().show();
    }

}
