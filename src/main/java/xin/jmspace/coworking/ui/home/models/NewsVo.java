package xin.jmspace.coworking.ui.home.models;

/**
 * One item of the news list (news/getnewslistpageJsonByApp): title, picture, author, creation time
 * ("yyyy-MM-dd HH:mm:ss") and the address of its web page.
 */
public class NewsVo {
    private String title;
    private String image;
    private String userName;
    private String createTime;
    private String detailsUrl;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getUserName() {
        return userName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDetailsUrl() {
        return detailsUrl;
    }
}
