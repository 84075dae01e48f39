/*
 * Mutable holder with a getter and a setter for every field, so a confirmation's desk lines can be
 * built up and their chosen count changed in place.
 */
package xin.jmspace.coworking.ui.buy.models;

import java.math.BigDecimal;

/**
 * One desk type of a long-rent order being confirmed: id, name, lease type, monthly price,
 * chosen count and the most that may be chosen.
 */
public class LongRentDeskConfirmItemVo {
    private int deskId;
    private String deskName;
    private int deskType;
    /**
     * deskPrice stays null until it is set. As a BigDecimal it keeps exact decimal amounts.
     */
    private BigDecimal deskPrice;
    private int deskCount;
    private int deskMaxCount;

    public int getDeskId() {
        return deskId;
    }

    public void setDeskId(int deskId) {
        this.deskId = deskId;
    }

    public String getDeskName() {
        return deskName;
    }

    public void setDeskName(String deskName) {
        this.deskName = deskName;
    }

    public int getDeskType() {
        return deskType;
    }

    public void setDeskType(int deskType) {
        this.deskType = deskType;
    }

    public BigDecimal getDeskPrice() {
        return deskPrice;
    }

    public void setDeskPrice(BigDecimal deskPrice) {
        this.deskPrice = deskPrice;
    }

    public int getDeskCount() {
        return deskCount;
    }

    /**
     * No check is made here: deskCount is not limited by deskMaxCount or kept at zero or above, so
     * any limit has to be applied by the caller.
     */
    public void setDeskCount(int deskCount) {
        this.deskCount = deskCount;
    }

    public int getDeskMaxCount() {
        return deskMaxCount;
    }

    public void setDeskMaxCount(int deskMaxCount) {
        this.deskMaxCount = deskMaxCount;
    }

}
