/*
 * Abstract contract that turns a pay type and payment info into a PayHandler.
 */
package xin.jmspace.coworking.pay.factory;

import xin.jmspace.coworking.pay.handler.PayHandler;

/**
 * 支付流转Handler建造抽象工厂
 */
public abstract class HandlerFactory {

    public abstract PayHandler createHandler(int payType, String paymentInfo);

}
