package cn.lanlarex.opendoor.handler;

import android.text.TextUtils;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.opendoor.R;
import cn.lanlarex.zxing.decode.CaptureHandler;

/**
 * A code with no readable text (blank, or control characters of a binary code): says the code
 * can't be used and scans again.
 */
public class InvalidCodeHandler extends QrHandler {

    public InvalidCodeHandler(BaseActivity activity, CaptureHandler captureHandler) {
        super(activity, captureHandler);
    }

    @Override
    public boolean handle(String code) {
        if (!TextUtils.isEmpty(code) && code.trim().length() > 0 && !code.matches("(?s).*[\\p{Cntrl}&&[^\\r\\n\\t]].*")) {
            return false;
        }
        showResult(activity.getString(R.string.qrcode_invalid));
        return true;
    }
}
