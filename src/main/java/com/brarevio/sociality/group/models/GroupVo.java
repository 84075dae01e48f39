/*
 * Describes one group and passes it between Android components as a Parcelable. The group carries
 * settings as integer codes, counts, timestamps kept as strings, and a list of member users.
 * Identity is the group id alone: equals and hashCode both use it, so instances can serve as keys
 * in hash-based collections and copies with different details count as the same group. Parceling
 * writes the fields in an order that differs from their declaration order, and the Parcel
 * constructor reads them back in that same write order. The member list is parceled last through
 * UserVo's own CREATOR.
 */
package com.brarevio.sociality.group.models;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lanlarex.businessbase.user.beans.UserVo;

import java.util.List;

public class GroupVo implements Parcelable {

    private int isApply;
    private int isVisible;
    private int status;
    private int isFree;
    private int groupType;
    /**
     * Member users are parceled as a typed list, so UserVo must itself be Parcelable with a
     * CREATOR.
     */
    private List<UserVo> groupMemberList;
    private String updateTime;
    private int id;
    private String groupImage;
    /**
     * Post count is held as a String, not an int, and is parceled with writeString.
     */
    private String postCount;
    private int flag;
    private String groupName;
    private int massCount;
    private int isManager;
    private int userId;
    private int maxNumber;
    private int memberCount;
    private String createTime;
    private String groupSummary;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGroupImage() {
        return groupImage;
    }

    public void setGroupImage(String groupImage) {
        this.groupImage = groupImage;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupSummary() {
        return groupSummary;
    }

    public void setGroupSummary(String groupSummary) {
        this.groupSummary = groupSummary;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public int getIsVisible() {
        return isVisible;
    }

    public void setIsVisible(int isVisible) {
        this.isVisible = isVisible;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsFree() {
        return isFree;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public int getMaxNumber() {
        return maxNumber;
    }

    public void setMaxNumber(int maxNumber) {
        this.maxNumber = maxNumber;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public int getMassCount() {
        return massCount;
    }

    public void setMassCount(int massCount) {
        this.massCount = massCount;
    }

    public int getIsManager() {
        return isManager;
    }

    public void setIsManager(int isManager) {
        this.isManager = isManager;
    }

    public int getIsApply() {
        return isApply;
    }

    public void setIsApply(int isApply) {
        this.isApply = isApply;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getPostCount() {
        return postCount;
    }

    public void setPostCount(String postCount) {
        this.postCount = postCount;
    }

    public List<UserVo> getGroupMemberList() {
        return groupMemberList;
    }

    public void setGroupMemberList(List<UserVo> groupMemberList) {
        this.groupMemberList = groupMemberList;
    }

    @Override
    public boolean equals(Object o) {
        // Anything that is not a GroupVo, including null, is unequal; otherwise only the ids are
        // compared.
        if(!(o instanceof GroupVo))return false;
        return ((GroupVo) o).getId()==id;
    }

    @Override
    public int hashCode() {
        // Returning the id keeps hashCode consistent with equals, since equal ids give equal
        // hashes. For example, two GroupVo objects with id 42 but different names both hash to 42
        // and are equal.
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order, id first and member list last, is the contract with the Parcel
        // constructor; a field added here must be read at the same position there.
        dest.writeInt(this.id);
        dest.writeString(this.groupImage);
        dest.writeString(this.groupName);
        dest.writeString(this.groupSummary);
        dest.writeInt(this.flag);
        dest.writeInt(this.groupType);
        dest.writeInt(this.isVisible);
        dest.writeInt(this.status);
        dest.writeInt(this.isFree);
        dest.writeInt(this.maxNumber);
        dest.writeInt(this.userId);
        dest.writeInt(this.memberCount);
        dest.writeInt(this.massCount);
        dest.writeInt(this.isManager);
        dest.writeInt(this.isApply);
        dest.writeString(this.createTime);
        dest.writeString(this.updateTime);
        dest.writeString(this.postCount);
        // writeTypedList writes a -1 count for a null list, which createTypedArrayList reads back
        // as null; an empty list comes back as an empty ArrayList.
        dest.writeTypedList(this.groupMemberList);
    }

    /**
     * Fields start at Java defaults: ints are 0, and the strings and the member list are null.
     */
    public GroupVo() {
    }

    /**
     * Reads the fields back in write order, not declaration order; swapping any two reads of the
     * same type would silently move values between fields.
     */
    protected GroupVo(Parcel in) {
        this.id = in.readInt();
        this.groupImage = in.readString();
        this.groupName = in.readString();
        this.groupSummary = in.readString();
        this.flag = in.readInt();
        this.groupType = in.readInt();
        this.isVisible = in.readInt();
        this.status = in.readInt();
        this.isFree = in.readInt();
        this.maxNumber = in.readInt();
        this.userId = in.readInt();
        this.memberCount = in.readInt();
        this.massCount = in.readInt();
        this.isManager = in.readInt();
        this.isApply = in.readInt();
        this.createTime = in.readString();
        this.updateTime = in.readString();
        this.postCount = in.readString();
        this.groupMemberList = in.createTypedArrayList(UserVo.CREATOR);
    }

    public static final Creator<GroupVo> CREATOR = new Creator<GroupVo>() {
        @Override
        public GroupVo createFromParcel(Parcel source) {
            return new GroupVo(source);
        }

        @Override
        public GroupVo[] newArray(int size) {
            return new GroupVo[size];
        }
    };
}
