package xin.jmspace.coworking.ui.buy.models;

import java.math.BigDecimal;

/**
 * One extra cost of a lease cancel request: its name and amount.
 */
public class CancelRentCostVo {
    private String typeName;
    private BigDecimal amount;

    public String getTypeName() {
        return typeName;
    }

    public BigDecimal getAmount() {
        return amount;
    }

}
