/*
 * Holder with getters only for one order row. The desk list and the current cycle are returned as
 * the stored objects, not copies.
 */
package xin.jmspace.coworking.ui.buy.models;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * A long-rent order in the lease order list: workstage, state, desks and the cycle due now
 * (null when none is due).
 */
public class LongRentDeskOrderVo {
    private int id;
    private int workstageId;
    private String workStageName;
    private int orderStatus;
    /**
     * goodsSize is a separate field and is not derived from the size of leaseOrderInfos, so the
     * two can differ.
     */
    private int goodsSize;
    private BigDecimal totalAmount;
    private ArrayList<LongRentDeskOrderItemVo> leaseOrderInfos;
    private OrderStationLongLeaseCyclesVO currentLeaseOrderCycle;

    public int getId() {
        return id;
    }

    public int getWorkstageId() {
        return workstageId;
    }

    public String getWorkStageName() {
        return workStageName;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getGoodsSize() {
        return goodsSize;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this order's data.
     */
    public ArrayList<LongRentDeskOrderItemVo> getLeaseOrderInfos() {
        return leaseOrderInfos;
    }

    public OrderStationLongLeaseCyclesVO getCurrentLeaseOrderCycle() {
        return currentLeaseOrderCycle;
    }

}
