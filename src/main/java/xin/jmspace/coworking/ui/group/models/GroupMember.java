/*
 * Parcelable record of one user's place in a group: user and group ids, name, image URL, and two
 * int flags whose values are not interpreted here. writeToParcel writes the six fields in
 * declaration order, and the Parcel constructor, reached through CREATOR, reads them back in the
 * same order, so adding a field means changing both.
 */
package xin.jmspace.coworking.ui.group.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 社区成员
 */
public class GroupMember implements Parcelable {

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

	public GroupMember() {
	}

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
