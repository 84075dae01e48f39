// Stand-in for the RongCloud IM SDK (io.rong.imlib.RongIMClient). This is a stand-in: there is no
// IM server, so every operation reports an error to its callback on the main thread.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

public class RongIMClient {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public enum ErrorCode {
        /** The IM service is not connected. */
        IPC_DISCONNECT,
        /** The IM server cannot be reached. */
        RC_NET_UNAVAILABLE
    }

    public interface ConnectCallback {
        void onSuccess(String userId);

        void onError(ErrorCode errorCode);

        void onTokenIncorrect();
    }

    public interface OperationCallback {
        void onSuccess();

        void onError(ErrorCode errorCode);
    }

    /** Registered with RongIM.setOnReceiveMessageListener; no message ever arrives here. */
    public interface OnReceiveMessageListener {
    }

    /** Registered with RongIM.setConnectionStatusListener; the status never changes here. */
    public interface ConnectionStatusListener {
    }

    public void setNotificationQuietHours(String startTime, int spanMinutes, OperationCallback callback) {
        notConnected(callback);
    }

    public void removeNotificationQuietHours(OperationCallback callback) {
        notConnected(callback);
    }

    private static void notConnected(final OperationCallback callback) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(ErrorCode.IPC_DISCONNECT);
            }
        });
    }
}
