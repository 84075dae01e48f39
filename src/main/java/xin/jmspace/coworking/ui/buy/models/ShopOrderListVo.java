/*
 * Holds one row of the shop order list as plain fields, with no Parcel support. orderStatus and
 * doComment have setters, so a row can be updated in place after an action on it without reloading
 * the list.
 */
package xin.jmspace.coworking.ui.buy.models;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * One shop order in the order list: status, comment state, number of goods, amount paid and its
 * lines.
 */
public class ShopOrderListVo {
    private int id;
    private int orderStatus;
    private int doComment;
    private int count;
    private BigDecimal payAmount;
    /**
     * The same ShopOrderItemVo lines that the detail model carries.
     */
    private ArrayList<ShopOrderItemVo> list;

    public int getId() {
        return id;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getDoComment() {
        return doComment;
    }

    public void setDoComment(int doComment) {
        this.doComment = doComment;
    }

    public int getCount() {
        return count;
    }

    public BigDecimal getPayAmount() {
        return payAmount;
    }

    public ArrayList<ShopOrderItemVo> getList() {
        return list;
    }
}
