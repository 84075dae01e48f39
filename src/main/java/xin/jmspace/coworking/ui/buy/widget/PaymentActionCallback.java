package xin.jmspace.coworking.ui.buy.widget;

/**
 * Show, select and hide events for a payment panel, plus its active state.
 */
public interface PaymentActionCallback {
    void onShow();

    void onSelect(int remaining);

    void onHide();

    boolean isActive();
}
