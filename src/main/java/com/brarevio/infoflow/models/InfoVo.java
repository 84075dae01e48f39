/*
 * The data model for one info-flow post, passed between components as a Parcelable. Identity is
 * the numeric id alone: equals and hashCode use only id, and an instance with id zero never equals
 * a different instance. writeToParcel and the Parcel constructor must list the fields in the same
 * order. Dates travel as epoch milliseconds, and the text span is not written at all.
 * getPostReplies returns null here, and the reply type T is used only by that method.
 */
package com.brarevio.infoflow.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;

import cn.lanlarex.businessbase.user.beans.UserVo;

import java.util.Date;
import java.util.List;

public class InfoVo<T extends InfoReplyVo> implements Parcelable {

    private int id;
    private int userId;
    private String title;
    private int replyCnt;
    private String imgUrl;
    private int infoType;
    private int status;
    private int top;
    private int postType;
    private int createBy;
    private Date createAt;
    private Date updateAt;
    private UserVo postUser;
    private String content;
    private int flag;
    /**
     * These two flags are stored with the model and parceled as one byte each, 1 for true and 0
     * for false.
     */
    private boolean isMaxLine;
    private boolean isMeasure;
    /**
     * This prepared span is never parceled, so a copy restored from a Parcel has it null.
     */
    private SpannableString contextSpan;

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

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        else if (!(o instanceof InfoVo))
            return false;
        else {
            InfoVo infoVo = (InfoVo) o;
            // Two instances with id 7 are equal. Two instances with id 0 are equal only when they
            // are the same object, so models without an id never match each other.
            if (id == infoVo.id && id != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public int hashCode() {
        // This agrees with equals: equal objects share an id and so share a hash. Every id-0
        // instance hashes to 0 but they stay unequal.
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
        dest.writeString(this.imgUrl);
        dest.writeInt(this.infoType);
        dest.writeInt(this.status);
        dest.writeInt(this.top);
        dest.writeInt(this.postType);
        dest.writeInt(this.createBy);
        // A null date is written as -1 and read back as null, so a date exactly 1 ms before the
        // epoch would also come back null.
        dest.writeLong(this.createAt != null ? this.createAt.getTime() : -1);
        dest.writeLong(this.updateAt != null ? this.updateAt.getTime() : -1);
        dest.writeParcelable(this.postUser, flags);
        dest.writeString(this.content);
        dest.writeInt(this.flag);
        dest.writeByte(this.isMaxLine ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isMeasure ? (byte) 1 : (byte) 0);
    }

    public InfoVo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, and contextSpan stays null.
     */
    protected InfoVo(Parcel in) {
        this.id = in.readInt();
        this.userId = in.readInt();
        this.title = in.readString();
        this.replyCnt = in.readInt();
        this.imgUrl = in.readString();
        this.infoType = in.readInt();
        this.status = in.readInt();
        this.top = in.readInt();
        this.postType = in.readInt();
        this.createBy = in.readInt();
        long tmpCreateAt = in.readLong();
        this.createAt = tmpCreateAt == -1 ? null : new Date(tmpCreateAt);
        long tmpUpdateAt = in.readLong();
        this.updateAt = tmpUpdateAt == -1 ? null : new Date(tmpUpdateAt);
        // UserVo's class loader is needed to rebuild the nested Parcelable user.
        this.postUser = in.readParcelable(UserVo.class.getClassLoader());
        this.content = in.readString();
        this.flag = in.readInt();
        this.isMaxLine = in.readByte() != 0;
        this.isMeasure = in.readByte() != 0;
    }

    /**
     * createFromParcel always builds a plain InfoVo, never a subclass.
     */
    public static final Parcelable.Creator<InfoVo> CREATOR = new Parcelable.Creator<InfoVo>() {
        public InfoVo createVo(Parcel source) {
            return new InfoVo(source);
        }

        public InfoVo[] createVoArray(int size) {
            return new InfoVo[size];
        }

        @Override
        public InfoVo createFromParcel(Parcel source) {
            return createVo(source);
        }

        @Override
        public InfoVo[] newArray(int size) {
            return createVoArray(size);
        }
    };

    /**
     * A base post carries no reply list and returns null, so callers must handle null.
     */
    public List<T> getPostReplies() {
        return null;
    }
}
