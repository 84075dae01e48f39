package xin.jmspace.coworking.ui.buy.widget;

/**
 * Company, coupon and identity clicks of PaymentIdentityView, and whether its time row is clickable.
 */
public interface PaymentActionCallback {
    void onCompanyClick();

    void onIdentitySelected(int identity);

    void onCouponClick();

    boolean isTimePayClickable();
}
