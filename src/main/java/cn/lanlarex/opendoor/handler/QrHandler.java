package cn.lanlarex.opendoor.handler;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.opendoor.R;
import cn.lanlarex.zxing.decode.CaptureHandler;

/**
 * One step of the scan result chain (see QrResultDispatcher): handle returns true when the code
 * is of its kind and it took care of it. Handlers that keep the CaptureHandler let the scan go on
 * once their answer has been read.
 */
public abstract class QrHandler {
    protected final BaseActivity activity;
    protected CaptureHandler captureHandler;

    public QrHandler(BaseActivity activity) {
        this.activity = activity;
    }

    public QrHandler(BaseActivity activity, CaptureHandler captureHandler) {
        this.activity = activity;
        this.captureHandler = captureHandler;
    }

    public void setCaptureHandler(CaptureHandler captureHandler) {
        this.captureHandler = captureHandler;
    }

    public abstract boolean handle(String code);

    /** Shows message; the scan goes on when the dialog is closed. */
    protected void showResult(String message) {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity).setTitle(R.string.prompt).setMessage(message)
                .setPositiveButton(R.string.confirm, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        restartScan();
                    }
                }).show();
    }

    protected void restartScan() {
        if (captureHandler != null) {
            captureHandler.restartDecode();
        }
    }

    /** A door's code: its 9-byte address as 18 hex characters. */
    static boolean isDoorCode(String code) {
        return code != null && code.matches("[0-9A-Fa-f]{18}");
    }

    static boolean isWebUrl(String code) {
        return code != null && (code.startsWith("http://") || code.startsWith("https://"));
    }
}
