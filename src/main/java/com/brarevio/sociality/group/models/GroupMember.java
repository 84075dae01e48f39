/*
 * Carries one user's membership in one group and moves it between Android components as a
 * Parcelable. The membership is held as user and group ids, a display name and image, and two
 * integer codes. writeToParcel and the Parcel constructor handle the six fields in one fixed
 * order. That order must stay in step on both sides when a field is added or moved, and CREATOR
 * rebuilds instances from a Parcel.
 */
package com.brarevio.sociality.group.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupMember implements Parcelable{
    private int userId;
    private int groupId;
    private String userName;
    private String userImage;
    private int groupIdentity;
    private int isPermission;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public int getGroupIdentity() {
        return groupIdentity;
    }

    public void setGroupIdentity(int groupIdentity) {
        this.groupIdentity = groupIdentity;
    }

    public int getIsPermission() {
        return isPermission;
    }

    public void setIsPermission(int isPermission) {
        this.isPermission = isPermission;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.userId);
        dest.writeInt(this.groupId);
        dest.writeString(this.userName);
        dest.writeString(this.userImage);
        dest.writeInt(this.groupIdentity);
        dest.writeInt(this.isPermission);
    }

    /**
     * Leaves every field at its Java default, so the strings are null and the ints 0 until the
     * setters run.
     */
    public GroupMember() {
    }

    /**
     * Each read must mirror the write at the same position; reading an int where a string was
     * written would shift every later field.
     */
    protected GroupMember(Parcel in) {
        this.userId = in.readInt();
        this.groupId = in.readInt();
        this.userName = in.readString();
        this.userImage = in.readString();
        this.groupIdentity = in.readInt();
        this.isPermission = in.readInt();
    }

    public static final Creator<GroupMember> CREATOR = new Creator<GroupMember>() {
        @Override
        public GroupMember createFromParcel(Parcel source) {
            return new GroupMember(source);
        }

        @Override
        public GroupMember[] newArray(int size) {
            return new GroupMember[size];
        }
    };
}
