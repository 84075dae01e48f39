/*
 * Holds one activity-ticket refund as fields with getters only and no other logic. orderId is a
 * String here, while refundId is an int, and refundAmt is a BigDecimal that stays null when never
 * filled.
 */
package xin.jmspace.coworking.ui.buy.models;

import java.math.BigDecimal;

/**
 * An activity-ticket refund.
 */
public class OrderRefundActiveVo {
    private int refundId;
    private String orderId;
    private int refundStatus;
    private int refundChannel;
    private BigDecimal refundAmt;
    private String stageName;
    private String roomName;

    public int getRefundId() {
        return refundId;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public int getRefundChannel() {
        return refundChannel;
    }

    public BigDecimal getRefundAmt() {
        return refundAmt;
    }

    public String getStageName() {
        return stageName;
    }

    public String getRoomName() {
        return roomName;
    }

}
