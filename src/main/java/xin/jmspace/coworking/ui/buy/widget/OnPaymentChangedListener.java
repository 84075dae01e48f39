/*
 * Callback that receives the new payment-method bit value after each change.
 */
package xin.jmspace.coworking.ui.buy.widget;

public interface OnPaymentChangedListener {
    void onPaymentMethodChanged(int paymentMethod);
}
