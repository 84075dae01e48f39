/*
 * Models a mall delivery address that can be edited and passed between screens as a Parcelable.
 * Unlike the read-only order models, every field has a setter, so a form can fill a fresh instance
 * made by the no-argument constructor and hand it on. writeToParcel and the Parcel constructor
 * must list the twelve fields in the same order.
 */
package xin.jmspace.coworking.ui.buy.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A delivery address of the mall: receiver, sex (1 = male), province and city, street address
 * or community, and whether it is the default one (1).
 */
public class ShopAddressVo implements Parcelable {
    private int id;
    private int addressId;
    private String name;
    private String phone;
    /**
     * Per the class comment, 1 means male. The field is a plain int, so any other value passes
     * through unchanged.
     */
    private int sex;
    /**
     * Each region is held as a code plus a display name. Setting one does not update the other, so
     * a picker must set both.
     */
    private String provinceCode;
    private String provinceName;
    private String cityCode;
    private String cityName;
    private String workstageName;
    private String address;
    /**
     * 1 marks the default address. It is stored as an int and copied through the parcel with
     * writeInt and readInt.
     */
    private int isDefault;

    public ShopAddressVo() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getWorkstageName() {
        return workstageName;
    }

    public void setWorkstageName(String workstageName) {
        this.workstageName = workstageName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes ints and strings in declaration order, and the Parcel constructor reads them back in
     * the same sequence. A new field must be added at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.addressId);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeInt(this.sex);
        dest.writeString(this.provinceCode);
        dest.writeString(this.provinceName);
        dest.writeString(this.cityCode);
        dest.writeString(this.cityName);
        dest.writeString(this.workstageName);
        dest.writeString(this.address);
        dest.writeInt(this.isDefault);
    }

    /**
     * Used only by CREATOR to rebuild an instance from a Parcel. A mismatch with writeToParcel's
     * order would put, for example, the phone into the name.
     */
    protected ShopAddressVo(Parcel in) {
        this.id = in.readInt();
        this.addressId = in.readInt();
        this.name = in.readString();
        this.phone = in.readString();
        this.sex = in.readInt();
        this.provinceCode = in.readString();
        this.provinceName = in.readString();
        this.cityCode = in.readString();
        this.cityName = in.readString();
        this.workstageName = in.readString();
        this.address = in.readString();
        this.isDefault = in.readInt();
    }

    public static final Parcelable.Creator<ShopAddressVo> CREATOR = new Parcelable.Creator<ShopAddressVo>() {
        @Override
        public ShopAddressVo createFromParcel(Parcel source) {
            return new ShopAddressVo(source);
        }

        @Override
        public ShopAddressVo[] newArray(int size) {
            return new ShopAddressVo[size];
        }
    };
}
