/*
 * Holds the details of one lease cancel request and exposes getters only. The class never assigns
 * its fields, so an instance that was never filled has zero ids, zero times and null strings,
 * amounts and list.
 */
package xin.jmspace.coworking.ui.buy.models;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * A lease cancel request in detail: state, kind, dates, amounts (desks, other costs, total),
 * refund account and its desks.
 */
public class CanleRentDetailsVo {
    private int id;
    private int orderId;
    private int status;
    private int refundType;
    private String rejectReason;
    private long refundDate;
    private long refundTime;
    private int payMethod;
    private String accountNo;
    /**
     * The three amounts are kept separately as BigDecimal. Nothing here checks that totalAllAmount
     * equals the other two, so each value is used as given.
     */
    private BigDecimal allAmount;
    private BigDecimal otherAllAmount;
    private BigDecimal totalAllAmount;
    /**
     * If it was never filled, list is null rather than empty.
     */
    private ArrayList<CancelRentDetailsListVo> list;

    public int getId() {
        return id;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getStatus() {
        return status;
    }

    public int getRefundType() {
        return refundType;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public long getRefundDate() {
        return refundDate;
    }

    public long getRefundTime() {
        return refundTime;
    }

    public int getPayMethod() {
        return payMethod;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public BigDecimal getAllAmount() {
        return allAmount;
    }

    public BigDecimal getOtherAllAmount() {
        return otherAllAmount;
    }

    public BigDecimal getTotalAllAmount() {
        return totalAllAmount;
    }

    public ArrayList<CancelRentDetailsListVo> getList() {
        return list;
    }

}
