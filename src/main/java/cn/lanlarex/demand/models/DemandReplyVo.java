/*
 * Holds one reply to a demand and carries it between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, because a
 * Parcel is read back by position with no field names. The detail fragment uses holderType to pick
 * each row's layout: 1 gives the toggle row, and any other value gives a normal reply row.
 * contextSpan is never written to the Parcel, so a reply read back from one has it as null.
 */
package cn.lanlarex.demand.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;

import cn.lanlarex.businessbase.user.beans.UserVo;

import java.util.Date;

public class DemandReplyVo implements Parcelable {
    private int id;
    private int postId;
    private int userId;
    private int replyId;
    /**
     * 1 selects the toggle row in the reply list adapter; every other value selects the normal
     * reply layout.
     */
    private int holderType;
    private int replyToUserId;
    private String replyToUserName;
    private int status;
    private Date createAt;
    private int createBy;
    private Date updateAt;
    private int updateBy;
    private String content;
    private UserVo replyUser;
    /**
     * Not parcelled, so it is lost when the object passes through a Parcel.
     */
    private SpannableString contextSpan;
    /**
     * Shown on each reply row, where 0 appears as text instead of a number.
     */
    private int replyCnt;
    private int postCompanyId;
    private String postCompanyName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public int getReplyId() {
        return replyId;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public int getHolderType() {
        return holderType;
    }

    public void setHolderType(int holderType) {
        this.holderType = holderType;
    }

    public int getReplyToUserId() {
        return replyToUserId;
    }

    public void setReplyToUserId(int replyToUserId) {
        this.replyToUserId = replyToUserId;
    }

    public String getReplyToUserName() {
        return replyToUserName;
    }

    public void setReplyToUserName(String replyToUserName) {
        this.replyToUserName = replyToUserName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Date getCreateAt() {
        return createAt;
    }

    public void setCreateAt(Date createAt) {
        this.createAt = createAt;
    }

    public int getCreateBy() {
        return createBy;
    }

    public void setCreateBy(int createBy) {
        this.createBy = createBy;
    }

    public Date getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(Date updateAt) {
        this.updateAt = updateAt;
    }

    public int getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(int updateBy) {
        this.updateBy = updateBy;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public UserVo getReplyUser() {
        return replyUser;
    }

    public void setReplyUser(UserVo replyUser) {
        this.replyUser = replyUser;
    }

    public SpannableString getContextSpan() {
        return contextSpan;
    }

    public void setContextSpan(SpannableString contextSpan) {
        this.contextSpan = contextSpan;
    }

    public int getReplyCnt() {
        return replyCnt;
    }

    public void setReplyCnt(int replyCnt) {
        this.replyCnt = replyCnt;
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

    /**
     * 0 means no flags are set, since none of the parcelled fields are file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.postId);
        dest.writeInt(this.userId);
        dest.writeInt(this.replyId);
        dest.writeInt(this.holderType);
        dest.writeInt(this.replyToUserId);
        dest.writeString(this.replyToUserName);
        dest.writeInt(this.status);
        // Dates are written as epoch milliseconds with -1 as the null marker, and the constructor
        // turns -1 back into null.
        dest.writeLong(this.createAt != null ? this.createAt.getTime() : -1);
        dest.writeInt(this.createBy);
        dest.writeLong(this.updateAt != null ? this.updateAt.getTime() : -1);
        dest.writeInt(this.updateBy);
        dest.writeString(this.content);
        // The flags are passed on so the nested UserVo is written under the same rules.
        dest.writeParcelable(this.replyUser, flags);
        dest.writeInt(this.replyCnt);
        dest.writeInt(this.postCompanyId);
        dest.writeString(this.postCompanyName);
    }

    /**
     * Leaves every field at its Java default of 0, false or null.
     */
    public DemandReplyVo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A new field must be added at
     * the same position in both methods, or every later field shifts.
     */
    protected DemandReplyVo(Parcel in) {
        this.id = in.readInt();
        this.postId = in.readInt();
        this.userId = in.readInt();
        this.replyId = in.readInt();
        this.holderType = in.readInt();
        this.replyToUserId = in.readInt();
        this.replyToUserName = in.readString();
        this.status = in.readInt();
        long tmpCreateAt = in.readLong();
        this.createAt = tmpCreateAt == -1 ? null : new Date(tmpCreateAt);
        this.createBy = in.readInt();
        long tmpUpdateAt = in.readLong();
        this.updateAt = tmpUpdateAt == -1 ? null : new Date(tmpUpdateAt);
        this.updateBy = in.readInt();
        this.content = in.readString();
        // UserVo's own class loader lets the Parcel locate that class when rebuilding the nested
        // object.
        this.replyUser = in.readParcelable(UserVo.class.getClassLoader());
        this.replyCnt = in.readInt();
        this.postCompanyId = in.readInt();
        this.postCompanyName = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild replies from a Parcel, including the
     * reply list inside DemandVo.
     */
    public static final Creator<DemandReplyVo> CREATOR = new Creator<DemandReplyVo>() {
        @Override
        public DemandReplyVo createFromParcel(Parcel source) {
            return new DemandReplyVo(source);
        }

        @Override
        public DemandReplyVo[] newArray(int size) {
            return new DemandReplyVo[size];
        }
    };
}
