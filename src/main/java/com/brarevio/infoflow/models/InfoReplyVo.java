/*
 * Model of a post reply that crosses screens as a Parcelable: writeToParcel writes the fields in
 * one fixed order, the Parcel constructor reads them back in that order, and CREATOR lets Android
 * rebuild instances and arrays. The remaining members are plain getters and setters over the
 * fields.
 */
package com.brarevio.infoflow.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;

import cn.lanlarex.businessbase.user.beans.UserVo;

import java.util.Date;

/**
 * Model of one reply to a post. In the detail list, holderType 1 selects the collapsed-replies row
 * and any other value a normal reply row. replyId is the reply this one answers (0 for none).
 */
public class InfoReplyVo implements Parcelable {
    private int id;
    private int postId;
    private int userId;
    private int replyId;
    private int holderType;
    private int replyToUserId;
    private String replyToUserName;
    /**
     * Either date may be null; writeToParcel and the Parcel constructor carry that null through as
     * -1.
     */
    private Date createAt;
    private Date updateAt;
    private String content;
    private UserVo replyUser;
    private int replyCnt;
    /**
     * Display state, not parceled.
     */
    private SpannableString contextSpan;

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

    public int getReplyCnt() {
        return replyCnt;
    }

    public void setReplyCnt(int replyCnt) {
        this.replyCnt = replyCnt;
    }

    public SpannableString getContextSpan() {
        return contextSpan;
    }

    public void setContextSpan(SpannableString contextSpan) {
        this.contextSpan = contextSpan;
    }

    /**
     * Returns 0 because no file descriptor is written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read these in exactly this order and type; changing one side
        // alone shifts every later value, so a string could be read where an int was written.
        dest.writeInt(this.id);
        dest.writeInt(this.postId);
        dest.writeInt(this.userId);
        dest.writeInt(this.replyId);
        dest.writeInt(this.holderType);
        dest.writeInt(this.replyToUserId);
        dest.writeString(this.replyToUserName);
        // Null becomes -1 and -1 becomes null on reading, so a Date holding exactly -1
        // milliseconds would come back as null.
        dest.writeLong(this.createAt != null ? this.createAt.getTime() : -1);
        dest.writeLong(this.updateAt != null ? this.updateAt.getTime() : -1);
        dest.writeString(this.content);
        // Writes the class name of replyUser before its data, so the reader needs a class loader
        // that can find UserVo.
        dest.writeParcelable(this.replyUser, flags);
        // contextSpan is not written, so a copy rebuilt from a parcel has it null and must be
        // given a new one.
        dest.writeInt(this.replyCnt);
    }

    /**
     * Leaves every int 0 and every reference null until setters fill them, so replyId starts as 0.
     */
    public InfoReplyVo() {
    }

    protected InfoReplyVo(Parcel in) {
        this.id = in.readInt();
        this.postId = in.readInt();
        this.userId = in.readInt();
        this.replyId = in.readInt();
        this.holderType = in.readInt();
        this.replyToUserId = in.readInt();
        this.replyToUserName = in.readString();
        long tmpCreateAt = in.readLong();
        this.createAt = tmpCreateAt == -1 ? null : new Date(tmpCreateAt);
        long tmpUpdateAt = in.readLong();
        this.updateAt = tmpUpdateAt == -1 ? null : new Date(tmpUpdateAt);
        this.content = in.readString();
        this.replyUser = in.readParcelable(UserVo.class.getClassLoader());
        this.replyCnt = in.readInt();
    }

    /**
     * Android finds this public static field by its name CREATOR when reading an InfoReplyVo from
     * a parcel; newArray gives the typed array for a list of them.
     */
    public static final Parcelable.Creator<InfoReplyVo> CREATOR = new Parcelable.Creator<InfoReplyVo>() {
        @Override
        public InfoReplyVo createFromParcel(Parcel source) {
            return new InfoReplyVo(source);
        }

        @Override
        public InfoReplyVo[] newArray(int size) {
            return new InfoReplyVo[size];
        }
    };
}
