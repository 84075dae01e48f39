/*
 * Parses a JSON code into QRCodeVo and, if it carries a door id, asks DoorApi to open that door by
 * card; success shows the open-door message, and failure shows the error text.
 */
package cn.lanlarex.opendoor.handler;

import com.google.gson.JsonParseException;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.opendoor.DoorApi;
import cn.lanlarex.opendoor.R;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.utils.GsonUtils;
import xin.jmspace.coworking.ui.model.QRCodeVo;

/**
 * A card reader's code, JSON {"did": door, "pid": project, "opr": in or out}: asks the server to
 * open that door and shows its answer.
 */
public class CardQrHandler extends QrHandler {

    public CardQrHandler(BaseActivity activity) {
        super(activity);
    }

    @Override
    public boolean handle(String code) {
        // A cheap check first, so codes that can't be a JSON object fall through without being
        // parsed.
        if (code == null || !code.trim().startsWith("{")) {
            return false;
        }
        QRCodeVo vo;
        try {
            // Malformed JSON throws a JsonSyntaxException, a subclass of JsonParseException, and
            // the code is passed on to the next handler.
            vo = GsonUtils.getGson().fromJson(code, QRCodeVo.class);
        } catch (JsonParseException e) {
            return false;
        }
        // Without a door id the code isn't taken; opr and pid are sent as read, even when null.
        if (vo == null || vo.getDid() == null) {
            return false;
        }
        activity.request(DoorApi.getInstance().openDoorByCard(vo.getDid(), vo.getOpr(), vo.getPid()), String.class,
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
        // true as soon as the request is sent, so the chain stops before the answer arrives. This
        // handler is built without a CaptureHandler, so closing the dialog resumes scanning only
        // if setCaptureHandler was called.
        return true;
    }
}
