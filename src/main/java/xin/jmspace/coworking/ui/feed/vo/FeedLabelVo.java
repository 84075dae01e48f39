/*
 * Mutable holder for a title together with a minimum and a maximum count. Its three fields start
 * at null, 0 and 0 until the setters assign them.
 */
package xin.jmspace.coworking.ui.feed.vo;

public class FeedLabelVo {

    //标题
    private String title;
    //最小数量
    private int minCount;
    //限制最大数量
    private int maxCount;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getMinCount() {
        return minCount;
    }

    public void setMinCount(int minCount) {
        this.minCount = minCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }
}
