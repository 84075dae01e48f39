/*
 * Holds one demand post with its author, text, reply count, labels and reply list, and passes it
 * through a Parcel between Android components. equals and hashCode both use only id, so two
 * instances with the same id count as the same demand in sets and maps. The Parcel write and read
 * must list the fields in one order, and the label and reply lists are rebuilt through their own
 * CREATORs. In the detail fragment, replyCnt is raised or lowered locally as replies are added or
 * deleted, and postCompanyLabels drives the header's label row.
 */
package cn.lanlarex.demand.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;

import cn.lanlarex.businessbase.user.beans.UserVo;

import java.util.Date;
import java.util.List;

public class DemandVo implements Parcelable{
    private int id;
    private int userId;
    private String title;
    /**
     * Changed in place by the detail fragment as replies are added or deleted, and shown in the
     * reply toggle label.
     */
    private int replyCnt;
    private String imgInfo;
    private String imgUrl;
    private int infoType;
    private int status;
    private int top;
    private int postType;
    private int isOfficePost;
    private int createBy;
    private Date createAt;
    private Date updateAt;
    private UserVo postUser;
    private String content;
    private int flag;
    private boolean isMaxLine;
    private boolean isMeasure;
    /**
     * Not written to the Parcel, so it comes back as null.
     */
    private SpannableString contextSpan;
    private int postCompanyId;
    private String postCompanyName;
    /**
     * A null or empty list hides the label row in the detail header.
     */
    private List<DemandTypeVo> postCompanyLabels;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getReplyCnt() {
        return replyCnt;
    }

    public void setReplyCnt(int replyCnt) {
        this.replyCnt = replyCnt;
    }

    public String getImgInfo() {
        return imgInfo;
    }

    public void setImgInfo(String imgInfo) {
        this.imgInfo = imgInfo;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getInfoType() {
        return infoType;
    }

    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getPostType() {
        return postType;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    public int getIsOfficePost() {
        return isOfficePost;
    }

    public void setIsOfficePost(int isOfficePost) {
        this.isOfficePost = isOfficePost;
    }

    public int getCreateBy() {
        return createBy;
    }

    public void setCreateBy(int createBy) {
        this.createBy = createBy;
    }

    public Date getCreateAt() {
        return createAt;
    }

    public void setCreateAt(Date createAt) {
        this.createAt = createAt;
    }

    public Date getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(Date updateAt) {
        this.updateAt = updateAt;
    }

    public UserVo getPostUser() {
        return postUser;
    }

    public void setPostUser(UserVo postUser) {
        this.postUser = postUser;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public SpannableString getContextSpan() {
        return contextSpan;
    }

    public void setContextSpan(SpannableString contextSpan) {
        this.contextSpan = contextSpan;
    }

    public boolean isMaxLine() {
        return isMaxLine;
    }

    public void setMaxLine(boolean maxLine) {
        isMaxLine = maxLine;
    }

    public boolean isMeasure() {
        return isMeasure;
    }

    public void setMeasure(boolean measure) {
        isMeasure = measure;
    }

    public int getPostCompanyId() {
        return postCompanyId;
    }

    public void setPostCompanyId(int postCompanyId) {
        this.postCompanyId = postCompanyId;
    }

    public String getPostCompanyName() {
        return postCompanyName;
    }

    public void setPostCompanyName(String postCompanyName) {
        this.postCompanyName = postCompanyName;
    }

    public List<DemandTypeVo> getPostCompanyLabels() {
        return postCompanyLabels;
    }

    public void setPostCompanyLabels(List<DemandTypeVo> postCompanyLabels) {
        this.postCompanyLabels = postCompanyLabels;
    }

    /**
     * Written after the labels as a typed list; the read side rebuilds it with DemandReplyVo's
     * CREATOR.
     */
    private List<DemandReplyVo> postReplies;

    public List<DemandReplyVo> getPostReplies() {
        return postReplies;
    }

    public void setPostReplies(List<DemandReplyVo> postReplies) {
        this.postReplies = postReplies;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (!(o instanceof DemandVo)) {
            return false;
        }
        DemandVo vo = (DemandVo) o;
        // Only id is compared. For example, a copy with a changed replyCnt still equals the
        // original.
        return id != vo.id ? false : true;
    }

    @Override
    public int hashCode() {
        // Returning id gives equal objects equal hashes, because equals uses id alone.
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.userId);
        dest.writeString(this.title);
        dest.writeInt(this.replyCnt);
        dest.writeString(this.imgInfo);
        dest.writeString(this.imgUrl);
        dest.writeInt(this.infoType);
        dest.writeInt(this.status);
        dest.writeInt(this.top);
        dest.writeInt(this.postType);
        dest.writeInt(this.isOfficePost);
        dest.writeInt(this.createBy);
        // Dates are written as epoch milliseconds with -1 standing for null, and the constructor
        // maps -1 back to null.
        dest.writeLong(this.createAt != null ? this.createAt.getTime() : -1);
        dest.writeLong(this.updateAt != null ? this.updateAt.getTime() : -1);
        dest.writeParcelable(this.postUser, flags);
        dest.writeString(this.content);
        dest.writeInt(this.flag);
        // Each boolean is written as one byte, 1 or 0, and the reader treats any nonzero byte as
        // true.
        dest.writeByte(this.isMaxLine ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isMeasure ? (byte) 1 : (byte) 0);
        dest.writeInt(this.postCompanyId);
        dest.writeString(this.postCompanyName);
        // writeTypedList writes a length of -1 for a null list and createTypedArrayList then
        // returns null, so a null list comes back as null, not as an empty list.
        dest.writeTypedList(this.postCompanyLabels);
        dest.writeTypedList(this.postReplies);
    }

    public DemandVo() {
    }

    /**
     * Reads in exactly the write order; a mismatch would shift every later field.
     */
    protected DemandVo(Parcel in) {
        this.id = in.readInt();
        this.userId = in.readInt();
        this.title = in.readString();
        this.replyCnt = in.readInt();
        this.imgInfo = in.readString();
        this.imgUrl = in.readString();
        this.infoType = in.readInt();
        this.status = in.readInt();
        this.top = in.readInt();
        this.postType = in.readInt();
        this.isOfficePost = in.readInt();
        this.createBy = in.readInt();
        long tmpCreateAt = in.readLong();
        this.createAt = tmpCreateAt == -1 ? null : new Date(tmpCreateAt);
        long tmpUpdateAt = in.readLong();
        this.updateAt = tmpUpdateAt == -1 ? null : new Date(tmpUpdateAt);
        this.postUser = in.readParcelable(UserVo.class.getClassLoader());
        this.content = in.readString();
        this.flag = in.readInt();
        this.isMaxLine = in.readByte() != 0;
        this.isMeasure = in.readByte() != 0;
        this.postCompanyId = in.readInt();
        this.postCompanyName = in.readString();
        // Each element is rebuilt through DemandTypeVo.CREATOR.
        this.postCompanyLabels = in.createTypedArrayList(DemandTypeVo.CREATOR);
        this.postReplies = in.createTypedArrayList(DemandReplyVo.CREATOR);
    }

    /**
     * Found by name when a DemandVo is read from a Parcel.
     */
    public static final Creator<DemandVo> CREATOR = new Creator<DemandVo>() {
        @Override
        public DemandVo createFromParcel(Parcel source) {
            return new DemandVo(source);
        }

        @Override
        public DemandVo[] newArray(int size) {
            return new DemandVo[size];
        }
    };
}
