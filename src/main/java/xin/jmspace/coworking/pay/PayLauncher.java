/*
 * Starts a payment. payWith stores the type and payment info, asks PayManager's factory for a
 * matching handler and runs it. addCallback registers listeners with PayCallbackManager so they
 * hear the result. retry repeats the last payWith with the stored values.
 */
package xin.jmspace.coworking.pay;

import android.app.Activity;

import xin.jmspace.coworking.pay.handler.PayHandler;

/**
 * 支付发起器
 * 需要发起支付的地方可以通过这个来调用，需要异步处理则需要设置相应的回调，否则不会有任何统一的回调会进来
 */
public class PayLauncher {

    private int payType;
    private String paymentInfo;
    private Activity activity;

    public PayLauncher(Activity activity){
        this.activity = activity;
    }

    public void payWith(int payType, String paymentInfo){
        this.payType = payType;
        this.paymentInfo = paymentInfo;

        PayHandler handler = createHandler(payType, paymentInfo);
        // An unknown pay type gives no handler, so nothing runs and no callback fires.
        if (handler != null) {
            handler.execute();
        }
    }

    public PayLauncher addCallback(PayCallback callback){
        PayCallbackManager.getInstance().addCallback(callback);
        return this;
    }

    private PayHandler createHandler(int payType, String paymentInfo){
        return PayManager.getInstance().createHandlerFactory(activity).createHandler(payType, paymentInfo);
    }

    /**
     * Before any payWith, this retries with type 0 and null payment info.
     */
    public void retry(){
        payWith(payType, paymentInfo);
    }

    public int getPayType(){
        return payType;
    }

}
