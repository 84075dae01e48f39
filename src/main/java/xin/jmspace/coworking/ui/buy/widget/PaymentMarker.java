/*
 * Empty interface with no methods, so implementing it only tags a class.
 */
package xin.jmspace.coworking.ui.buy.widget;

public interface PaymentMarker {
}
