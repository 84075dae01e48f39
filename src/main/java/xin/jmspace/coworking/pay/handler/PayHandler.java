/*
 * The single entry point each payment method implements to start its payment.
 */
package xin.jmspace.coworking.pay.handler;

/**
 * 各种支付方式的对外接口
 */
public interface PayHandler {

    void execute();

}
