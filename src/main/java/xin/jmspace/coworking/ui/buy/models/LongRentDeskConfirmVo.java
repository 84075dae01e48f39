/*
 * Mutable holder for a whole confirmation. Every field except img has a setter; img has only a
 * getter, so this class never assigns it.
 */
package xin.jmspace.coworking.ui.buy.models;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * A long-rent order being confirmed (sent between screens as JSON, and the answer of the price
 * calculation and order creation): workstage, dates in milliseconds, days, desks, first
 * payment and total amounts, and the created order id.
 */
public class LongRentDeskConfirmVo {
    private int workstageId;
    private String img;
    private long startDate;
    private long endDate;
    /**
     * totalDay is stored next to the dates rather than computed from them, so setting a new start
     * or end date does not update it.
     */
    private int totalDay;
    private ArrayList<LongRentDeskConfirmItemVo> desk;
    /**
     * fristAmount and totalAmount stay null until they are set.
     */
    private BigDecimal fristAmount;
    private BigDecimal totalAmount;
    private int orderId;

    public int getWorkstageId() {
        return workstageId;
    }

    public void setWorkstageId(int workstageId) {
        this.workstageId = workstageId;
    }

    public String getImg() {
        return img;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public int getTotalDay() {
        return totalDay;
    }

    public void setTotalDay(int totalDay) {
        this.totalDay = totalDay;
    }

    public ArrayList<LongRentDeskConfirmItemVo> getDesk() {
        return desk;
    }

    /**
     * Only the reference is stored, so later changes to the caller's list show up here, and
     * changes to the returned list alter this object.
     */
    public void setDesk(ArrayList<LongRentDeskConfirmItemVo> desk) {
        this.desk = desk;
    }

    public BigDecimal getFristAmount() {
        return fristAmount;
    }

    public void setFristAmount(BigDecimal fristAmount) {
        this.fristAmount = fristAmount;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getOrderId() {
        return orderId;
    }

    /**
     * orderId stays 0 until it is set.
     */
    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

}
