// Stand-in for the Weibo SDK (com.sina.weibo.sdk.api.share.WeiboShareSDK). This is a stand-in: by
// default Weibo is not installed (isWeiboAppInstalled false, sendRequest sends nothing). Only a
// test's own call to setStandInAnswer makes Weibo answer each request with that errCode (0 shared,
// 1 cancelled, 2 failed): the answer goes, on the main thread, to the sending activity when it is
// an IWeiboHandler.Response, as the Weibo app's answer reaches it through handleWeiboResponse.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class WeiboShareSDK {
    private static final String EXTRA_ERR_CODE = "_weibo_resp_errcode";
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static volatile boolean standInInstalled;
    private static volatile int standInErrCode;

    /** For tests only: Weibo counts as installed and answers every request with errCode. */
    public static void setStandInAnswer(int errCode) {
        standInInstalled = true;
        standInErrCode = errCode;
    }

    /** For tests only: back to the default, Weibo not installed. */
    public static void clearStandInAnswer() {
        standInInstalled = false;
    }

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new StandInApi();
    }

    private static final class StandInApi implements IWeiboShareAPI {

        @Override
        public boolean isWeiboAppInstalled() {
            return standInInstalled;
        }

        @Override
        public boolean isWeiboAppSupportAPI() {
            return standInInstalled;
        }

        @Override
        public boolean registerApp() {
            return standInInstalled;
        }

        @Override
        public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
            if (intent == null || handler == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                return false;
            }
            BaseResponse response = new BaseResponse();
            response.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 2);
            handler.onResponse(response);
            return true;
        }

        @Override
        public boolean sendRequest(final Activity activity, final BaseRequest request) {
            if (!standInInstalled) {
                return false;
            }
            final int errCode = standInErrCode;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Intent answer = new Intent();
                    answer.putExtra(EXTRA_ERR_CODE, errCode);
                    if (activity instanceof IWeiboHandler.Response) {
                        handleWeiboResponse(answer, (IWeiboHandler.Response) activity);
                    }
                }
            });
            return true;
        }
    }
}
