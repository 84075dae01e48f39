package xin.jmspace.coworking.ui.buy.models;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * A long-rent workstage as its detail screen shows it: name, banner images, lowest monthly
 * price, rating and comment count.
 */
public class LongRentWorkstageVo {
    private int id;
    private String stageName;
    private ArrayList<String> h5ImageList;
    private BigDecimal price;
    private float averageScore;
    private int commentCount;

    public int getId() {
        return id;
    }

    public String getStageName() {
        return stageName;
    }

    public ArrayList<String> getH5ImageList() {
        return h5ImageList;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public float getAverageScore() {
        return averageScore;
    }

    public int getCommentCount() {
        return commentCount;
    }

}
