package xin.jmspace.coworking.ui.buy.models;

import java.math.BigDecimal;

/**
 * A desk type of a long-rent workstage for a date range: lease type (1-based), monthly price,
 * area, stock left, minimum count, and the count the user has picked.
 */
public class LongRentWorkstageDeskVo {
    private int id;
    private String name;
    private String img;
    private int leaseTypeId;
    private BigDecimal price;
    private int area;
    private int leftCount;
    private int minCount;
    private int isActivity;
    private int selectCount;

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

    public int getArea() {
        return area;
    }

    public int getLeftCount() {
        return leftCount;
    }

    public int getMinCount() {
        return minCount;
    }

    public int getIsActivity() {
        return isActivity;
    }

    public int getSelectCount() {
        return selectCount;
    }

    public void setSelectCount(int selectCount) {
        this.selectCount = selectCount;
    }

}
