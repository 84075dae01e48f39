/*
 * Receives the final outcome of a payment: either success or failure.
 */
package xin.jmspace.coworking.pay;

/**
 * 支付回调接口
 */
public interface PayCallback {

    void onSuccess();

    void onFailure();

}
