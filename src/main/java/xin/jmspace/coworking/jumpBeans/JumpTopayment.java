/*
 * Starts a payment from the URL's parameters through the PayManager singleton. It returns an
 * isEndJump intent, because no screen is opened. The context must be an Activity that also
 * implements PayUtils.PayResultListener.
 */
package xin.jmspace.coworking.jumpBeans;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanlarex.router.Router;

import java.util.HashMap;

import xin.jmspace.coworking.utils.pay.PayManager;
import xin.jmspace.coworking.utils.pay.PayUtils;

public class JumpTopayment extends JumpLanlarexVo {

    @Override
    protected Intent jump(Context context, String url, boolean isLanlarex) {

        HashMap<String, String> params = Router.getInstance().parseParams(url);

        Integer payWay;
        // A missing or non-numeric payWay, such as "abc", throws NumberFormatException. The method
        // then returns before PayManager is touched.
        try {
            payWay = Integer.valueOf(params.get("payWay"));
        } catch (NumberFormatException e) {
            return new Intent().putExtra("isEndJump", true);
        }

        PayManager.getInstance().init((Activity) context);
        PayManager.getInstance().setResultListener((PayUtils.PayResultListener) context);
        PayManager.getInstance().setPaymentNum(params.get("paymentNum"));
        PayManager.getInstance().setPayUrl(url);
        PayManager.getInstance().pay(payWay, params.get("paymentInfo"));

        return new Intent().putExtra("isEndJump", true);
    }
}
