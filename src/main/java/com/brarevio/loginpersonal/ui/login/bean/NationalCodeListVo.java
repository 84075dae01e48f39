/*
 * Holds one country or region entry for the calling-code chooser: the calling code, local and
 * English region names, and sort keys. It also holds an int type and an id. It moves between
 * components as a Parcelable. writeToParcel and the Parcel constructor must keep the same field
 * order (int, five Strings, int), or fields shift into each other. Any field added to the class
 * must be added to both, in the same position.
 */
package com.brarevio.loginpersonal.ui.login.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @use 国家代码选择
 */
public class NationalCodeListVo implements Parcelable {

    private int id;
    private String nationalCode;
    private String region;
    private String regionEn;
    private String sorted;
    private String englishFirst;
    /**
     * Starts at 0 for objects built with the no-arg constructor. The Parcel constructor overwrites
     * it with whatever value was written.
     */
    private int type = 0;

    public static final Creator<NationalCodeListVo> CREATOR = new Creator<NationalCodeListVo>() {
        @Override
        public NationalCodeListVo createFromParcel(Parcel in) {
            return new NationalCodeListVo(in);
        }

        @Override
        public NationalCodeListVo[] newArray(int size) {
            return new NationalCodeListVo[size];
        }
    };

    public NationalCodeListVo() {
    }

    /**
     * Mirrors writeToParcel field for field. Reordering one side alone would, for example, put
     * region into nationalCode.
     */
    protected NationalCodeListVo(Parcel in) {
        this.id = in.readInt();
        this.nationalCode = in.readString();
        this.region = in.readString();
        this.regionEn = in.readString();
        this.sorted = in.readString();
        this.englishFirst = in.readString();
        this.type = in.readInt();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNationalCode() {
        return nationalCode;
    }

    public void setNationalCode(String nationalCode) {
        this.nationalCode = nationalCode;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getRegionEn() {
        return regionEn;
    }

    public void setRegionEn(String regionEn) {
        this.regionEn = regionEn;
    }

    public String getSorted() {
        return sorted;
    }

    public void setSorted(String sorted) {
        this.sorted = sorted;
    }

    public String getEnglishFirst() {
        return englishFirst;
    }

    public void setEnglishFirst(String englishFirst) {
        this.englishFirst = englishFirst;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored. Every field is written the same way regardless of context.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.nationalCode);
        dest.writeString(this.region);
        dest.writeString(this.regionEn);
        dest.writeString(this.sorted);
        dest.writeString(this.englishFirst);
        dest.writeInt(this.type);
    }
}
