package cn.lanlarex.map.beans;

import java.math.BigDecimal;

/**
 * A rentable place of a workstage, a row of the list under the workstage map.
 */
public class WorkstagePlaceVo {
    private int id;
    private String img;
    private String name;
    private String address;
    private BigDecimal price;

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public BigDecimal getPrice() {
        return price;
    }
}
