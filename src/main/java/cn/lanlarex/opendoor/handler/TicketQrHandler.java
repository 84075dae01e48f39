/*
 * Looks up the base URL registered for this class, takes codes that start with it and carry a
 * non-empty activityId, and sends that id to DoorApi's entrance check. The dialog then shows the
 * server's returned text or the error message.
 */
package cn.lanlarex.opendoor.handler;

import android.net.Uri;
import android.text.TextUtils;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.opendoor.DoorApi;
import cn.lanlarex.opendoor.config.HandlerConfig;
import cn.lanlarex.opendoor.config.HandlerRegistry;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.zxing.decode.CaptureHandler;

/**
 * An activity ticket's code, a link on the server (the base URL registered for this handler)
 * with the query parameter activityId: asks the server whether the user may enter and shows its
 * answer.
 */
public class TicketQrHandler extends QrHandler {

    public TicketQrHandler(BaseActivity activity, CaptureHandler captureHandler) {
        super(activity, captureHandler);
    }

    @Override
    public boolean handle(String code) {
        // Read on each call, so a config registered later applies to the next scan; with none
        // registered, no code is taken.
        HandlerConfig config = HandlerRegistry.get(TicketQrHandler.class);
        if (config == null || TextUtils.isEmpty(config.getBaseUrl()) || code == null
                || !code.startsWith(config.getBaseUrl())) {
            return false;
        }
        // Example: the code "<base URL>?activityId=42" gives "42"; without the parameter,
        // getQueryParameter returns null and the code falls through.
        String activityId = Uri.parse(code).getQueryParameter("activityId");
        if (TextUtils.isEmpty(activityId)) {
            return false;
        }
        activity.request(DoorApi.getInstance().checkActivityEntrance(activityId), String.class,
                new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // The response body itself is shown, unlike the door handlers, which show
                        // a fixed message.
                        showResult(data);
                    }

                    @Override
                    public boolean handleError(HttpError error) {
                        showResult(error.getMessage());
                        return true;
                    }
                });
        // true before the answer arrives, so the chain stops here whether or not the request
        // succeeds.
        return true;
    }
}
