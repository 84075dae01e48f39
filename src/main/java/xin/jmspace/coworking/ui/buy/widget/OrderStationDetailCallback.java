package xin.jmspace.coworking.ui.buy.widget;

import xin.jmspace.coworking.ui.buy.models.OrderStationLongDetailVO;

/**
 * Receives the pay-now click (with the detail to pay) and the close click of RentLongPayFragment.
 */
public interface OrderStationDetailCallback {
    void onPayNowClick(OrderStationLongDetailVO orderStationDetail);
    void onCloseClick();
}
