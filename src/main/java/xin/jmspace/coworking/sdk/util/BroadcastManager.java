/*
 * Carries share and login outcomes within the app as broadcasts. The send methods broadcast an
 * action limited to the app's own package. Once register has been called on a context, the single
 * static receiver maps each action to a method of the single static Listener, or forwards QQ
 * session results to Tencent. Because receiver and listener are static, all callers share them,
 * and each setListener replaces the previous listener.
 */
package xin.jmspace.coworking.sdk.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.tencent.tauth.Tencent;

import xin.jmspace.coworking.sdk.qq.callback.listener.LoginListener;
import xin.jmspace.coworking.sdk.qq.callback.listener.QqShareListener;
import xin.jmspace.coworking.sdk.qq.callback.listener.QzoneShareListener;

public class BroadcastManager {

    private static BroadcastManager instance;

    /**
     * Shared by every caller and set to null by ActivityShare.stop. Each callback branch checks
     * for null before using it.
     */
    private static Listener listener;

    private static final BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Actions are compared ignoring case. Each branch below handles one of the actions
            // that register adds to the filter.
            if (action.equalsIgnoreCase("xin.jmspace.coworking.sdk.open.req.action.BroadcastReceiver.sessionListener")) {
                int requestCode = intent.getIntExtra("requestCode", 0);
                // Both codes default to 0 when the extra is missing. The request code picks the
                // listener given to Tencent together with the whole intent: 10104 goes to the
                // Qzone share listener, 11101 to the login listener and 10103 to the QQ share
                // listener. Any other code, including 0, is dropped.
                int resultCode = intent.getIntExtra("resultCode", 0);
                // 把 QQ 返回的结果交给对应的监听器
                if (requestCode == 10104) {
                    Tencent.onActivityResultData(requestCode, resultCode, intent, QzoneShareListener.getInstance().getListener());
                } else if (requestCode == 11101) {
                    Tencent.onActivityResultData(requestCode, resultCode, intent, LoginListener.getInstance().listener);
                } else if (requestCode == 10103) {
                	Tencent.onActivityResultData(requestCode, resultCode, intent, QqShareListener.getInstance().getListener());
                }
            } else if (action.equalsIgnoreCase("xin.jmspace.coworking.sdk.open.req.action.BroadcastReceiver.onCompleteListener")) {
                if (listener != null) {
                    listener.onComplete();
                }
            } else if (action.equalsIgnoreCase("xin.jmspace.coworking.sdk.open.req.action.BroadcastReceiver.onCancelListener")) {
                if (listener != null) {
                    listener.onCancel();
                }
            } else if (action.equalsIgnoreCase("xin.jmspace.coworking.sdk.open.req.action.BroadcastReceiver.onNotFoundListener")) {
                if (listener != null) {
                    listener.onNotFound();
                }
            } else {
                // Every other action, including the onExceptionListener action that register
                // subscribes to and sendException sends, ends up in onException.
                if (listener != null) {
                    listener.onException();
                }
            }
        }
    };

    /**
     * Outcome callbacks, each reached by one broadcast action through the shared receiver.
     */
    public interface Listener {

        public void onComplete();

        public void onNotFound();

        public void onException();

        public void onCancel();

    }

    private BroadcastManager() {
        // just prevent self be called
    }

    public static BroadcastManager getInstance() {
        if (instance == null) {
            instance = new BroadcastManager();
        }
        return instance;
    }

    /**
     * Subscribes the shared receiver to the five actions. Calling it twice without an unregister
     * in between registers the same receiver again.
     */
    public void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("xin.jmspace.coworking.sdk.open.req.action.BroadcastReceiver.sessionListener");
        filter.addAction("xin.jmspace.coworking.sdk.open.req.action.BroadcastReceiver.onCompleteListener");
        filter.addAction("xin.jmspace.coworking.sdk.open.req.action.BroadcastReceiver.onCancelListener");
        filter.addAction("xin.jmspace.coworking.sdk.open.req.action.BroadcastReceiver.onExceptionListener");
        filter.addAction("xin.jmspace.coworking.sdk.open.req.action.BroadcastReceiver.onNotFoundListener");
        // From API level TIRAMISU onward the receiver is registered as not exported, so broadcasts
        // from other apps do not reach it. The send methods already limit delivery to this
        // package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    /**
     * Reuses the caller's intent, so its extras go out with the broadcast, or creates an empty
     * intent when given null. The package is set to this app's so only the app receives it.
     */
    public void sendComplete(Intent intent, Context context) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.setPackage(context.getPackageName());
        intent.setAction("xin.jmspace.coworking.sdk.open.req.action.BroadcastReceiver.onCompleteListener");
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.sendBroadcast(intent);
    }

    /**
     * Same steps as sendComplete with the not-found action. The Sina and WeChat backends call it
     * with a null intent when their app check fails.
     */
    public void sendNotFound(Intent intent, Context context) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.setPackage(context.getPackageName());
        intent.setAction("xin.jmspace.coworking.sdk.open.req.action.BroadcastReceiver.onNotFoundListener");
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.sendBroadcast(intent);
    }

    /**
     * Its action has no branch of its own in the receiver and is handled by the final else, which
     * calls onException.
     */
    public void sendException(Intent intent, Context context) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.setPackage(context.getPackageName());
        intent.setAction("xin.jmspace.coworking.sdk.open.req.action.BroadcastReceiver.onExceptionListener");
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.sendBroadcast(intent);
    }

    /**
     * Same steps as sendComplete with the cancel action, which the receiver turns into onCancel.
     */
    public void sendCancel(Intent intent, Context context) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.setPackage(context.getPackageName());
        intent.setAction("xin.jmspace.coworking.sdk.open.req.action.BroadcastReceiver.onCancelListener");
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.sendBroadcast(intent);
    }

    /**
     * Any exception, such as the one Android throws for a receiver not registered with this
     * context, is caught and printed. Calling it without a matching register therefore does not
     * crash.
     */
    public void unregister(Context context) {
        try {
            if (receiver != null) {
                context.unregisterReceiver(receiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the static field, so the new listener applies to the shared receiver for every
     * caller.
     */
    public void setListener(Listener listener) {
        BroadcastManager.listener = listener;
    }

}
