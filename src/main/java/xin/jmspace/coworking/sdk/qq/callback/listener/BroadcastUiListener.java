/*
 * Turns each QQ SDK callback into the matching BroadcastManager call: complete, exception or
 * cancel. The activity is looked up from QqShareHelper when the callback fires, not when the
 * listener is built. If that activity is null the outcome is dropped without a broadcast.
 */
package xin.jmspace.coworking.sdk.qq.callback.listener;

import android.app.Activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import xin.jmspace.coworking.sdk.qq.QqShareHelper;
import xin.jmspace.coworking.sdk.util.BroadcastManager;

/**
 * Passes QQ's outcome on to the app's share broadcast: complete, exception or cancel.
 */
class BroadcastUiListener implements IUiListener {

    @Override
    public void onComplete(Object response) {
        // QQ's response object is not forwarded; the broadcast carries null as its first argument.
        Activity activity = QqShareHelper.getInstance().getActivity();
        if (activity != null) {
            BroadcastManager.getInstance().sendComplete(null, activity);
        }
    }

    @Override
    public void onError(UiError error) {
        // The UiError is not forwarded either, so the broadcast does not say what went wrong.
        Activity activity = QqShareHelper.getInstance().getActivity();
        if (activity != null) {
            BroadcastManager.getInstance().sendException(null, activity);
        }
    }

    @Override
    public void onCancel() {
        Activity activity = QqShareHelper.getInstance().getActivity();
        if (activity != null) {
            BroadcastManager.getInstance().sendCancel(null, activity);
        }
    }
}
