package cn.lanlarex.opendoor.handler;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.opendoor.ScanActivity;
import cn.lanlarex.zxing.decode.CaptureHandler;

/**
 * A code "ble:<door code>" marks a door that opens over Bluetooth: the scan screen switches to
 * its Bluetooth tab.
 */
public class BleQrHandler extends QrHandler {

    public BleQrHandler(BaseActivity activity, CaptureHandler captureHandler) {
        super(activity, captureHandler);
    }

    @Override
    public boolean handle(String code) {
        if (code == null || !code.regionMatches(true, 0, "ble:", 0, 4) || !isDoorCode(code.substring(4))) {
            return false;
        }
        if (activity instanceof ScanActivity) {
            ((ScanActivity) activity).showBleFragment();
        } else {
            restartScan();
        }
        return true;
    }
}
