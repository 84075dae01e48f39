/*
 * Sends the user's mobile number and the door code to DoorApi, then shows either the open-door
 * message or the server's error text in a dialog.
 */
package cn.lanlarex.opendoor.handler;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.opendoor.DoorApi;
import cn.lanlarex.opendoor.R;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.zxing.decode.CaptureHandler;

/**
 * A door's code (18 hex characters): asks the server to open that door for the user and shows
 * the server's answer.
 */
public class DoorQrHandler extends QrHandler {

    public DoorQrHandler(BaseActivity activity) {
        super(activity);
    }

    public DoorQrHandler(BaseActivity activity, CaptureHandler captureHandler) {
        super(activity, captureHandler);
    }

    @Override
    public boolean handle(String code) {
        // isDoorCode also rejects null, so no separate null check is needed.
        if (!isDoorCode(code)) {
            return false;
        }
        String mobile = UserVo.get(activity).getMobile();
        // Upper-cased, so the lower- and upper-case hex forms of one door send the same value.
        activity.request(DoorApi.getInstance().openDoorByQrcode(mobile, code.toUpperCase()), String.class,
                new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        showResult(activity.getString(R.string.open_the_door_message));
                    }

                    @Override
                    public boolean handleError(HttpError error) {
                        showResult(error.getMessage());
                        return true;
                    }
                });
        // true once the request is sent, before any answer, so no later handler sees the code even
        // if opening fails.
        return true;
    }
}
