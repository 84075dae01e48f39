/*
 * Holder with getters only for one desk line of an order. Times stay raw longs and buyPrice stays
 * a BigDecimal, so any formatting is left to the caller.
 */
package xin.jmspace.coworking.ui.buy.models;

import java.math.BigDecimal;

/**
 * One desk type of a long-rent order in the order list.
 */
public class LongRentDeskOrderItemVo {
    private String name;
    private String img;
    private int leaseTypeId;
    private BigDecimal buyPrice;
    private int area;
    private long startTime;
    private long endTime;

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public int getLeaseTypeId() {
        return leaseTypeId;
    }

    public BigDecimal getBuyPrice() {
        return buyPrice;
    }

    public int getArea() {
        return area;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

}
