/*
 * Handles one Alipay payment for the PayHandler interface. The constructor keeps the Activity and
 * the order string. Each execute call starts its own background thread, because PayTask.pay blocks
 * until the payment flow returns. The raw result string is parsed with PayResult only after it has
 * been posted back to the main looper.
 */
package xin.jmspace.coworking.pay.handler;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;

import xin.jmspace.coworking.pay.PayCallbackManager;
import xin.jmspace.coworking.utils.pay.PayResult;

/**
 * 支付宝支付Handler
 * Runs PayTask off the main thread and reports the result to PayCallbackManager on the main
 * thread: 9000 success, 8000 (still being confirmed) only a toast, anything else failure.
 */
public class AlipayPayHandler implements PayHandler {

    private final Activity activity;
    private final String payInfo;

    public AlipayPayHandler(Activity activity, String info) {
        this.activity = activity;
        this.payInfo = info;
    }

    @Override
    public void execute() {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The second argument, true, asks the SDK to show its own loading indicator while
                // the payment runs.
                final String result = new PayTask(activity).pay(payInfo, true);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        String resultStatus = new PayResult(result).getResultStatus();
                        if (TextUtils.equals(resultStatus, "9000")) {
                            PayCallbackManager.getInstance().onSuccess();
                        } else if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
                            PayCallbackManager.getInstance().onFailure();
                        }
                    }
                });
            }
        }).start();
    }

}
