/*
 * Picks a payment handler by numeric type. Type 3 gives the WeChat handler and type 1 gives the
 * Alipay handler, each built with the stored activity and the payment info. Any other type, such
 * as 2, returns null, which PayLauncher treats as nothing to run.
 */
package xin.jmspace.coworking.pay.factory;

import android.app.Activity;

import xin.jmspace.coworking.pay.handler.AlipayPayHandler;
import xin.jmspace.coworking.pay.handler.PayHandler;
import xin.jmspace.coworking.pay.handler.WeChatPayHandler;

/**
 * 默认的Handler工厂，给出默认的支付方式
 * 如果有后续支付方式，需要继承自HandlerFactory重写
 */
public class DefaultHandlerFactory extends HandlerFactory {

    private Activity activity;

    public DefaultHandlerFactory(Activity activity){
        this.activity = activity;
    }

    @Override
    public PayHandler createHandler(int payType, String paymentInfo) {
        PayHandler payHandler = null;
        switch (payType){
            case 3:
                payHandler = new WeChatPayHandler(activity, paymentInfo);
                break;

            case 1:
                payHandler = new AlipayPayHandler(activity, paymentInfo);
                break;

            default:
                break;
        }

        return payHandler;
    }

}
