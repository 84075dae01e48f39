/*
 * Holds one notice as a plain mutable bean, with a nested bean for its sender. It does no
 * parcelling and has no logic beyond getters and setters. messageChannel, messageType,
 * auditReason, the two authenticate times and messageUser can only be read through this class's
 * methods, since none of them has a setter.
 */
package cn.lanlarex.businessbase.notice;

/**
 * A notice in the user's message list (group and company requests, authentication results,
 * replies), with the user who sent it and how it was dealt with.
 */
public class NoticeVo {
    private int id;
    private int infoType;
    private int messageChannel;
    private int messageType;
    private String content;
    /**
     * Timestamps here are longs, so values beyond the int range stay whole.
     */
    private long createAt;
    /**
     * Read state is kept as an int, not a boolean. setIsRead stores any value unchanged, and a
     * notice that was never set reads 0.
     */
    private int isRead;
    /**
     * Also a plain int, stored as given and 0 until set.
     */
    private int dealResult;
    private int postId;
    private int userId;
    private String userName;
    private String logo;
    private String auditReason;
    private long authenticateStartTime;
    private long authenticateEndTime;
    /**
     * Null until set, so callers that read the sender must handle a notice without one.
     */
    private MessageUserBean messageUser;

    /**
     * A new notice starts with every int and long at 0 and every String, and messageUser, at null.
     */
    public NoticeVo() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getInfoType() {
        return infoType;
    }

    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }

    public int getMessageChannel() {
        return messageChannel;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getDealResult() {
        return dealResult;
    }

    public void setDealResult(int dealResult) {
        this.dealResult = dealResult;
    }

    public int getPostId() {
        return postId;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getAuditReason() {
        return auditReason;
    }

    public long getAuthenticateStartTime() {
        return authenticateStartTime;
    }

    public long getAuthenticateEndTime() {
        return authenticateEndTime;
    }

    public MessageUserBean getMessageUser() {
        return messageUser;
    }

    /**
     * The user who sent the notice.
     */
    public static class MessageUserBean {
        /**
         * Because the class is static and nested, it is built without a NoticeVo. Its ints start
         * at 0, its strings at null and member at false.
         */
        private int id;
        private String realname;
        private String mobile;
        private String headImageUrl;
        private int enterType;
        /**
         * A real boolean, read with isMember, unlike the int state fields of NoticeVo.
         */
        private boolean member;

        public MessageUserBean() {
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public void setHeadImageUrl(String headImageUrl) {
            this.headImageUrl = headImageUrl;
        }

        public int getEnterType() {
            return enterType;
        }

        public void setEnterType(int enterType) {
            this.enterType = enterType;
        }

        public boolean isMember() {
            return member;
        }

        public void setMember(boolean member) {
            this.member = member;
        }
    }
}
