package cn.lanlarex.businessbase.user.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One interest or skill tag of a user. Types 3 and 4 are the user's own (custom) tags. Two tags
 * are equal when their ids are equal, so a tag that came back through an Intent still matches
 * the one in a list.
 */
public class UserTag implements Parcelable {
    private int id;
    private String tagName;
    private int type;
    private int custom;

    public UserTag() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public int getType() {
        return type;
    }

    public void setCustom(int custom) {
        this.custom = custom;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UserTag)) return false;
        return id == ((UserTag) o).id;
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
        dest.writeInt(this.id);
        dest.writeString(this.tagName);
        dest.writeInt(this.type);
        dest.writeInt(this.custom);
    }

    protected UserTag(Parcel in) {
        this.id = in.readInt();
        this.tagName = in.readString();
        this.type = in.readInt();
        this.custom = in.readInt();
    }

    public static final Parcelable.Creator<UserTag> CREATOR = new Parcelable.Creator<UserTag>() {
        @Override
        public UserTag createFromParcel(Parcel source) {
            return new UserTag(source);
        }

        @Override
        public UserTag[] newArray(int size) {
            return new UserTag[size];
        }
    };
}
