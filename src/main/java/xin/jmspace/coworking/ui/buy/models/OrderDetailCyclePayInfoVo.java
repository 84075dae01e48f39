package xin.jmspace.coworking.ui.buy.models;

import java.math.BigDecimal;

/**
 * One payment made for a lease cycle: pay way (1 Alipay, 3 WeChat, 5 offline) and amount.
 */
public class OrderDetailCyclePayInfoVo {
    private int payWay;
    private BigDecimal amount;

    public int getPayWay() {
        return payWay;
    }

    public BigDecimal getAmount() {
        return amount;
    }

}
