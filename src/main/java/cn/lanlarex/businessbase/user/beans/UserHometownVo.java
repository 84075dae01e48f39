/*
 * Carries one hometown of a user as a bean that can travel in a Parcel: the user id plus country,
 * province and city, each kept as an id beside its name. writeToParcel and the protected Parcel
 * constructor form a pair, and the platform rebuilds instances from a Parcel through CREATOR.
 */
package cn.lanlarex.businessbase.user.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user's hometown: country, province and city with their ids. Country id 10086 stands for
 * "other".
 */
public class UserHometownVo implements Parcelable {
    /**
     * Ids left unset are 0 and names left unset are null, both in a new instance and after a
     * Parcel round trip.
     */
    private int userId;
    private int countryId;
    private String countryName;
    private int provinceId;
    private String provinceName;
    private int cityId;
    private String cityName;

    public UserHometownVo() {
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    @Override
    public int describeContents() {
        // 0 means none of the written values is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel keeps no field names, only positions. The constructor below must read these
        // seven values in exactly this order and with the same types.
        dest.writeInt(this.userId);
        dest.writeInt(this.countryId);
        dest.writeString(this.countryName);
        dest.writeInt(this.provinceId);
        dest.writeString(this.provinceName);
        dest.writeInt(this.cityId);
        dest.writeString(this.cityName);
    }

    /**
     * This mirrors writeToParcel, so a new field has to be added at the same position in both.
     */
    protected UserHometownVo(Parcel in) {
        this.userId = in.readInt();
        this.countryId = in.readInt();
        this.countryName = in.readString();
        this.provinceId = in.readInt();
        this.provinceName = in.readString();
        this.cityId = in.readInt();
        this.cityName = in.readString();
    }

    /**
     * Parcel readers such as createTypedArrayList in UserVo look up this field by the exact name
     * CREATOR.
     */
    public static final Parcelable.Creator<UserHometownVo> CREATOR = new Parcelable.Creator<UserHometownVo>() {
        @Override
        public UserHometownVo createFromParcel(Parcel source) {
            return new UserHometownVo(source);
        }

        @Override
        public UserHometownVo[] newArray(int size) {
            // The array comes back full of nulls for the caller to fill.
            return new UserHometownVo[size];
        }
    };
}
