/*
 * Takes every code, null included, and shows its raw text in a dialog; since it never returns
 * false, any handler added after it is never reached.
 */
package cn.lanlarex.opendoor.handler;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.zxing.decode.CaptureHandler;

/**
 * Last in the chain: shows the code's text.
 */
public class DefaultQrHandler extends QrHandler {

    public DefaultQrHandler(BaseActivity activity) {
        super(activity);
    }

    public DefaultQrHandler(BaseActivity activity, CaptureHandler captureHandler) {
        super(activity, captureHandler);
    }

    @Override
    public boolean handle(String code) {
        showResult(code);
        return true;
    }
}
