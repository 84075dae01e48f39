/*
 * A host activity implements this callback to learn when a ScalePopupHelper popup closes.
 */
package xin.jmspace.coworking.ui.buy;

public interface PopupCallback {
    void onPopupDismissed();
}
