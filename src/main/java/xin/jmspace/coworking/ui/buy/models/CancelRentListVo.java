package xin.jmspace.coworking.ui.buy.models;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * A lease cancel request in the cancel-rent list: state, kind (1 part, 2 all, 3 at term end),
 * refund amount and its desks.
 */
public class CancelRentListVo {
    private int id;
    private int orderId;
    private int status;
    private int refundType;
    private BigDecimal totalAllAmount;
    private ArrayList<CancelRentListInnerVo> list;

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

    public BigDecimal getTotalAllAmount() {
        return totalAllAmount;
    }

    public ArrayList<CancelRentListInnerVo> getList() {
        return list;
    }

}
