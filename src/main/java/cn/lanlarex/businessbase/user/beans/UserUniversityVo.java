/*
 * Holds one university entry of a user and can be passed in a Parcel. The entry has four parts:
 * country, city, university and degree, each kept as an id beside its display name. writeToParcel
 * writes the eight fields in declaration order, the protected Parcel constructor reads them back
 * in that same order, and CREATOR connects the two for the platform.
 */
package cn.lanlarex.businessbase.user.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One university of a user: where it is, which one, and the degree taken there.
 */
public class UserUniversityVo implements Parcelable {
    /**
     * Each id is followed by its matching name. The setters change them one at a time, so keeping
     * a pair consistent is up to the caller.
     */
    private int universityCountryId;
    private String universityCountryName;
    private int universityCityId;
    private String universityCityName;
    private int universityId;
    private String universityName;
    private int degreeId;
    private String degreeName;

    public UserUniversityVo() {
    }

    public int getUniversityCountryId() {
        return universityCountryId;
    }

    public void setUniversityCountryId(int universityCountryId) {
        this.universityCountryId = universityCountryId;
    }

    public String getUniversityCountryName() {
        return universityCountryName;
    }

    public void setUniversityCountryName(String universityCountryName) {
        this.universityCountryName = universityCountryName;
    }

    public int getUniversityCityId() {
        return universityCityId;
    }

    public void setUniversityCityId(int universityCityId) {
        this.universityCityId = universityCityId;
    }

    public String getUniversityCityName() {
        return universityCityName;
    }

    public void setUniversityCityName(String universityCityName) {
        this.universityCityName = universityCityName;
    }

    public int getUniversityId() {
        return universityId;
    }

    public void setUniversityId(int universityId) {
        this.universityId = universityId;
    }

    public String getUniversityName() {
        return universityName;
    }

    public void setUniversityName(String universityName) {
        this.universityName = universityName;
    }

    public int getDegreeId() {
        return degreeId;
    }

    public void setDegreeId(int degreeId) {
        this.degreeId = degreeId;
    }

    public String getDegreeName() {
        return degreeName;
    }

    public void setDegreeName(String degreeName) {
        this.degreeName = degreeName;
    }

    @Override
    public int describeContents() {
        // 0: no file descriptors are among the written values.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is the whole format: id then name for country, city, university and degree.
        // Swapping two writes of the same type would not fail; it would silently put values in the
        // wrong fields on the reading side.
        dest.writeInt(this.universityCountryId);
        dest.writeString(this.universityCountryName);
        dest.writeInt(this.universityCityId);
        dest.writeString(this.universityCityName);
        dest.writeInt(this.universityId);
        dest.writeString(this.universityName);
        dest.writeInt(this.degreeId);
        dest.writeString(this.degreeName);
    }

    /**
     * Reads in exactly the write order. A name written as null by writeString comes back as null.
     */
    protected UserUniversityVo(Parcel in) {
        this.universityCountryId = in.readInt();
        this.universityCountryName = in.readString();
        this.universityCityId = in.readInt();
        this.universityCityName = in.readString();
        this.universityId = in.readInt();
        this.universityName = in.readString();
        this.degreeId = in.readInt();
        this.degreeName = in.readString();
    }

    /**
     * UserVo rebuilds its list of these entries through this CREATOR, so it must keep this exact
     * name.
     */
    public static final Parcelable.Creator<UserUniversityVo> CREATOR = new Parcelable.Creator<UserUniversityVo>() {
        @Override
        public UserUniversityVo createFromParcel(Parcel source) {
            return new UserUniversityVo(source);
        }

        @Override
        public UserUniversityVo[] newArray(int size) {
            // The new array holds only nulls until filled.
            return new UserUniversityVo[size];
        }
    };
}
