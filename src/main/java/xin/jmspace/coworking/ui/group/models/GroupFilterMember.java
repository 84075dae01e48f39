/*
 * Holds one person's profile fields plus an isCheck selection flag and carries them through an
 * Android Parcel. writeToParcel writes all eight fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. Equality compares ids
 * only.
 */
package xin.jmspace.coworking.ui.group.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GroupFilterMember implements Parcelable {
    private ArrayList<String> workstageNames;
    /**岗位名称*/
    private ArrayList<String> corpDuties;

    /**
     * Empty rather than null for objects built with the no-arg constructor; the Parcel constructor
     * replaces it with whatever was written.
     */
    private String headImageUrl = "";

    private boolean member;

    private int enterType;
    private String realname;
    /**
     * Selection state; it is parceled too, so a checked item stays checked after crossing a
     * Parcel.
     */
    private boolean isCheck = false;
    private int id;

    public GroupFilterMember() {
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    @Override

    public boolean equals(Object o) {
        GroupFilterMember member = (GroupFilterMember)o;
        if (this.getId() == member.getId()){
            return true;
        }
        else{
            return false;
        }
    }

    public ArrayList<String> getWorkstageNames() {
        return workstageNames;

    }

    public void setWorkstageNames(ArrayList<String> workstageNames) {
        this.workstageNames = workstageNames;
    }

    public ArrayList<String> getCorpDuties() {
        return corpDuties;

    }

    public void setCorpDuties(ArrayList<String> corpDuties) {
        this.corpDuties = corpDuties;
    }


    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public boolean isMember() {
        return member;
    }

    public void setMember(boolean member) {
        this.member = member;
    }

    public int getEnterType() {
        return enterType;
    }

    public void setEnterType(int enterType) {
        this.enterType = enterType;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor exactly; each boolean is written as one
        // byte, 1 or 0.
        dest.writeStringList(this.workstageNames);
        dest.writeStringList(this.corpDuties);
        dest.writeString(this.headImageUrl);
        dest.writeByte(this.member ? (byte) 1 : (byte) 0);
        dest.writeInt(this.enterType);
        dest.writeString(this.realname);
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
        dest.writeInt(this.id);
    }

    /**
     * Reads in write order; any nonzero byte is taken as true.
     */
    protected GroupFilterMember(Parcel in) {
        this.workstageNames = in.createStringArrayList();
        this.corpDuties = in.createStringArrayList();
        this.headImageUrl = in.readString();
        this.member = in.readByte() != 0;
        this.enterType = in.readInt();
        this.realname = in.readString();
        this.isCheck = in.readByte() != 0;
        this.id = in.readInt();
    }

    /**
     * Parcel readers use this to rebuild single instances and arrays.
     */
    public static final Creator<GroupFilterMember> CREATOR = new Creator<GroupFilterMember>() {
        @Override
        public GroupFilterMember createFromParcel(Parcel source) {
            return new GroupFilterMember(source);
        }

        @Override
        public GroupFilterMember[] newArray(int size) {
            return new GroupFilterMember[size];
        }
    };
}
