/*
 * Holder with getters only and no constructor logic. Each field keeps its default until filled
 * from outside the class: 0 for the ints and null for name, img and price.
 */
package xin.jmspace.coworking.ui.buy.models;

import java.math.BigDecimal;

/**
 * One desk type of a lease cancel request.
 */
public class CancelRentDetailsListVo {
    private int id;
    private String name;
    private String img;
    private int leaseTypeId;
    private BigDecimal price;
    private int count;

    public int getId() {
        return id;
    }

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
