package xin.jmspace.coworking.ui.buy.widget;

import xin.jmspace.coworking.ui.buy.models.OrderStationLongDetailVO;

/**
 * Receives a loaded station detail, and separately a request-finished signal.
 */
public interface OrderStationDetailCallback {
    void onDetailReceived(OrderStationLongDetailVO orderStationDetail);
    void onDetailRequestDone();
}
