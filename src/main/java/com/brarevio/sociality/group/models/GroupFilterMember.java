/*
 * Holds one selectable member entry for group filtering and carries it between Android components
 * as a Parcelable. Its fields are plain bean properties, and the selection flag isCheck is
 * parceled alongside the rest. Serialization is positional: writeToParcel and the Parcel
 * constructor must touch the fields in the same order and with matching types, and CREATOR is how
 * the platform rebuilds instances.
 */
package com.brarevio.sociality.group.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GroupFilterMember implements Parcelable{
    private ArrayList<String> workstageNames;
    private ArrayList<String> corpDuties;
    private String headImageUrl;
    private boolean member;
    private int enterType;
    private String realname;
    private boolean isCheck;
    private int id;

    /**
     * Starts with a non-null head image URL and an unchecked state; the two lists, realname and
     * the numeric fields keep Java defaults (null or 0) until set.
     */
    public GroupFilterMember(){
        headImageUrl = "";
        isCheck = false;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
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
        // writeStringList writes a null list as a length marker of -1, and createStringArrayList
        // reads that back as null, so unset lists survive the round trip as null.
        dest.writeStringList(this.workstageNames);
        dest.writeStringList(this.corpDuties);
        dest.writeString(this.headImageUrl);
        // Booleans go out as one byte, 1 or 0, and the reader treats any non-zero byte as true.
        dest.writeByte(this.member ? (byte) 1 : (byte) 0);
        dest.writeInt(this.enterType);
        dest.writeString(this.realname);
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
        dest.writeInt(this.id);
    }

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

    @Override
    public boolean equals(Object obj) {
        // Equality looks only at id, so two entries with the same id match even if their check
        // state or names differ.
        GroupFilterMember groupFilterMember = (GroupFilterMember) obj;
        return this.getId() == groupFilterMember.getId();
    }
}
