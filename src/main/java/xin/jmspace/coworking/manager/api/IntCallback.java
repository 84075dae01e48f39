package xin.jmspace.coworking.manager.api;

/**
 * Pay, cancel, comment and confirm-receipt clicks on a shop order, each with the order's position.
 */
public interface IntCallback {
    void onPayClick(int value);

    void onCancelClick(int value);

    void onCommentClick(int value);

    void onConfirmReceiptClick(int value);
}
