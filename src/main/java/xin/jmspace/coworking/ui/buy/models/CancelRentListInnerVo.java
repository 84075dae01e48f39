package xin.jmspace.coworking.ui.buy.models;

import java.math.BigDecimal;

/**
 * One desk type shown in a row of the lease cancel list.
 */
public class CancelRentListInnerVo {
    private String name;
    private String img;
    private int leaseTypeId;
    private BigDecimal price;
    private int count;

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public int getLeaseTypeId() {
        return leaseTypeId;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public int getCount() {
        return count;
    }

}
