/*
 * Parcelable description of a group: its id, display text, numeric flags and counts, timestamps
 * kept as strings, and an embedded list of UserVo members. equals and hashCode both use id only,
 * so two instances with the same id match in sets and maps whatever their other fields hold.
 * writeToParcel and the Parcel constructor must agree field for field, and CREATOR routes Parcel
 * reads to that constructor.
 */
package xin.jmspace.coworking.ui.group.models;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lanlarex.businessbase.user.beans.UserVo;

import java.util.List;

public class GroupVo implements Parcelable {

	private int id;
	private String groupImage;
	private String groupName;
	private String groupSummary;
	private int flag;
	private int groupType;
	private int isVisible;
	private int status;
	private int isFree;
	private int maxNumber;
	private int userId;
	private int memberCount;
	private int massCount;
	/**
	 * GroupMemberListFragment offers member removal only when this is 1.
	 */
	private int isManager;
	private int isApply;
	private String createTime;
	private String updateTime;
	/**
	 * Parceled as a typed UserVo list, so it comes back null when null was written.
	 */
	private List<UserVo> groupMemberList;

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


	public List<UserVo> getGroupMemberList() {
		return groupMemberList;

	}

	public void setGroupMemberList(List<UserVo> groupMemberList) {
		this.groupMemberList = groupMemberList;
	}

	public GroupVo() {
	}

	@Override
	public boolean equals(Object o) {
		// Returns false for null as well, because instanceof is false for null.
		if (!(o instanceof GroupVo)) {
			return false;
		}
		return ((GroupVo) o).getId() == id;
	}

	@Override
	public int hashCode() {
		return id;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Seventeen ints and strings come first, then the member list, in exactly the order the
		// Parcel constructor reads them.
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
		dest.writeTypedList(this.groupMemberList);
	}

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
		// Needs UserVo.CREATOR because the list was written with writeTypedList; each element is
		// rebuilt as a new UserVo.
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
