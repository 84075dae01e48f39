/*
 * Parcelable bean holding an id and a name. The Parcel constructor reads an int and then a string,
 * in exactly the order writeToParcel writes them, so the two methods must change together. The
 * public no-argument constructor leaves id at 0 and name null, and no setters exist.
 */
package com.brarevio.loginpersonal.ui.personal.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A university of the asset allUnivList.json (inside a country or province).
 */
public class UnivVo implements Parcelable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public UnivVo() {
    }

    /**
     * The reads must mirror writeToParcel field by field: first id as an int, then name as a
     * string.
     */
    protected UnivVo(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
    }

    public static final Parcelable.Creator<UnivVo> CREATOR = new Parcelable.Creator<UnivVo>() {
        @Override
        public UnivVo createFromParcel(Parcel source) {
            return new UnivVo(source);
        }

        @Override
        public UnivVo[] newArray(int size) {
            return new UnivVo[size];
        }
    };
}
