// Stand-in for the QQ open SDK (com.tencent.tauth.Tencent). This is a stand-in: QQ is not
// installed, so a share to QQ or Qzone reports an error (UiError -6) to its listener on the main
// thread. Only a test's own call to setStandInAnswer makes QQ answer complete, cancel or error.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Tencent {
    /** Answers for setStandInAnswer. */
    public static final int STAND_IN_COMPLETE = 0;
    public static final int STAND_IN_CANCEL = 1;
    public static final int STAND_IN_ERROR = 2;

    private static final int NOT_INSTALLED = -1;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static volatile int standInAnswer = NOT_INSTALLED;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    /** For tests only: QQ counts as installed and answers every share with answer. */
    public static void setStandInAnswer(int answer) {
        standInAnswer = answer;
    }

    /** For tests only: back to the default, QQ not installed. */
    public static void clearStandInAnswer() {
        standInAnswer = NOT_INSTALLED;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** No QQ activity ever returns a result here, so there is nothing to hand on. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        answer(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        answer(listener);
    }

    private static void answer(final IUiListener listener) {
        if (listener == null) {
            return;
        }
        final int answer = standInAnswer;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                switch (answer) {
                    case STAND_IN_COMPLETE:
                        listener.onComplete(new JSONObject());
                        break;
                    case STAND_IN_CANCEL:
                        listener.onCancel();
                        break;
                    case STAND_IN_ERROR:
                        listener.onError(new UiError(-1, "share failed", null));
                        break;
                    default:
                        listener.onError(new UiError(-6, "QQ is not installed", null));
                        break;
                }
            }
        });
    }
}
