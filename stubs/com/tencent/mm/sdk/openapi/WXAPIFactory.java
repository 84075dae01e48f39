// Stand-in for the WeChat SDK's WXAPIFactory (com.tencent.mm.sdk.openapi): the WeChat SDK can't
// be had here. By default WeChat is not installed: isWXAppInstalled is false and sendReq sends
// nothing and returns false. Only a test's own call to setStandInAnswer makes it answer.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class WXAPIFactory {

    private static final String EXTRA_COMMAND = "_wxapi_command_type";
    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    private static final int COMMAND_PAY = 5;
    private static final int COMMAND_OTHER = 0;

    private static volatile boolean standInInstalled;
    private static volatile int standInErrCode;
    private static volatile String standInNotifyUrl;

    /**
     * For tests only: WeChat counts as installed and answers every request with errCode
     * (BaseResp.ErrCode.ERR_OK = paid, ERR_USER_CANCEL, ...), by starting the app's
     * wxapi.WXPayEntryActivity (pay) or wxapi.WXEntryActivity (others) with the answer, as WeChat
     * does. A paid answer is first reported to notifyUrl (prepayid, result_code=SUCCESS), as
     * WeChat's pay server notifies the merchant; if that report is not taken, the answer becomes
     * a failure (-1).
     */
    public static void setStandInAnswer(int errCode, String notifyUrl) {
        standInInstalled = true;
        standInErrCode = errCode;
        standInNotifyUrl = notifyUrl;
    }

    /** For tests only: back to the default, WeChat not installed. */
    public static void clearStandInAnswer() {
        standInInstalled = false;
        standInNotifyUrl = null;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInApi(context);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInApi(context);
    }

    private static final class StandInApi implements IWXAPI {
        private final Context context;

        StandInApi(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return standInInstalled;
        }

        @Override
        public boolean isWXAppInstalled() {
            return standInInstalled;
        }

        @Override
        public boolean isWXAppSupportAPI() {
            return standInInstalled;
        }

        @Override
        public int getWXAppSupportAPI() {
            return standInInstalled ? 0x22000001 : 0;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!standInInstalled || context == null) {
                return false;
            }
            int errCode = standInErrCode;
            boolean pay = req instanceof PayReq;
            if (pay && errCode == BaseResp.ErrCode.ERR_OK && !report(((PayReq) req).prepayId)) {
                errCode = -1;
            }
            Intent answer = new Intent();
            answer.setClassName(context.getPackageName(), context.getPackageName()
                    + (pay ? ".wxapi.WXPayEntryActivity" : ".wxapi.WXEntryActivity"));
            answer.putExtra(EXTRA_COMMAND, pay ? COMMAND_PAY : COMMAND_OTHER);
            answer.putExtra(EXTRA_ERR_CODE, errCode);
            if (!(context instanceof Activity)) {
                answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(answer);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || handler == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                return false;
            }
            BaseResp resp = intent.getIntExtra(EXTRA_COMMAND, COMMAND_OTHER) == COMMAND_PAY
                    ? new PayResp() : new BaseResp() {
            };
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -1);
            handler.onResp(resp);
            return true;
        }

        /** Posts the payment notification off the calling thread and waits for its answer. */
        private boolean report(final String prepayId) {
            final String notifyUrl = standInNotifyUrl;
            if (notifyUrl == null) {
                return false;
            }
            final boolean[] taken = new boolean[1];
            Thread worker = new Thread(new Runnable() {
                @Override
                public void run() {
                    taken[0] = post(notifyUrl, "prepayid=" + encode(prepayId) + "&result_code=SUCCESS");
                }
            });
            worker.start();
            try {
                worker.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
            return taken[0];
        }
    }

    private static boolean post(String url, String body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            String answer = code == 200 ? read(connection.getInputStream()) : "";
            connection.disconnect();
            // the stand-in server answers in its envelope; code 200 there means it took the payment
            return answer.replace(" ", "").contains("\"code\":200");
        } catch (IOException e) {
            return false;
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static String encode(String value) {
        try {
            return value == null ? "" : URLEncoder.encode(value, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
