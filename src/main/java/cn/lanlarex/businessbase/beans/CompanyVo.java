/*
 * Holds one company record as a mutable bean and carries it between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor move every field in one fixed order, and
 * CREATOR rebuilds instances through that constructor, so the two must always change together.
 * isBaseInfoAllOk and isMoreInfoAllOk test whether two groups of string fields are filled in. The
 * coupon list travels inside the same parcel as a typed list of CouponVo.
 */
package cn.lanlarex.businessbase.beans;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * A company: its profile, the user's standing in it (account rights, payment time), its
 * authentication details and state, and the coupons it can pay with.
 */
public class CompanyVo implements Parcelable {
    private int id;
    private int companyId;
    private String name;
    private String logo;
    private String backgroundImage;
    private String summary;
    private String type;
    private String typeIds;
    private String userName;
    private String phone;
    private String email;
    private int userCnt;
    private int accountAuth;
    private int isAuthenticate;
    private int authenticateStatus;
    /**
     * Both times are longs and go through writeLong and readLong, so they keep their full 64-bit
     * range across a parcel.
     */
    private long authenticateStartTime;
    private long authenticateEndTime;
    private int flag;
    private String aliyunAccount;
    private boolean showAliYun;
    private String creditCode;
    private String legalPerson;
    private String identityCode;
    private String provinceCode;
    private String provinceName;
    private String city;
    private String cityName;
    private String address;
    private String licenseImage;
    private String countTime;
    /**
     * Starts null. writeTypedList and createTypedArrayList carry a null list across a parcel as
     * null rather than as an empty list, so readers must check for null.
     */
    private ArrayList<CouponVo> listCoupon;

    /**
     * Empty constructor for code that fills the fields through setters; until then ints and longs
     * are 0, the boolean is false, and strings and the list are null.
     */
    public CompanyVo() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeIds() {
        return typeIds;
    }

    public void setTypeIds(String typeIds) {
        this.typeIds = typeIds;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getUserCnt() {
        return userCnt;
    }

    public void setUserCnt(int userCnt) {
        this.userCnt = userCnt;
    }

    public int getAccountAuth() {
        return accountAuth;
    }

    public void setAccountAuth(int accountAuth) {
        this.accountAuth = accountAuth;
    }

    public int getIsAuthenticate() {
        return isAuthenticate;
    }

    public int getAuthenticateStatus() {
        return authenticateStatus;
    }

    public void setAuthenticateStatus(int authenticateStatus) {
        this.authenticateStatus = authenticateStatus;
    }

    public long getAuthenticateStartTime() {
        return authenticateStartTime;
    }

    public long getAuthenticateEndTime() {
        return authenticateEndTime;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getAliyunAccount() {
        return aliyunAccount;
    }

    public void setAliyunAccount(String aliyunAccount) {
        this.aliyunAccount = aliyunAccount;
    }

    public boolean isShowAliYun() {
        return showAliYun;
    }

    public void setShowAliYun(boolean showAliYun) {
        this.showAliYun = showAliYun;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public String getIdentityCode() {
        return identityCode;
    }

    public void setIdentityCode(String identityCode) {
        this.identityCode = identityCode;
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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLicenseImage() {
        return licenseImage;
    }

    public void setLicenseImage(String licenseImage) {
        this.licenseImage = licenseImage;
    }

    public String getCountTime() {
        return countTime;
    }

    public ArrayList<CouponVo> getListCoupon() {
        return listCoupon;
    }

    /**
     * True when everything the base-info screen asks for is filled in: logo, name, type, contact
     * name, phone, email and summary.
     */
    public boolean isBaseInfoAllOk() {
        // TextUtils.isEmpty is true for both null and "", so a field counts as filled only when it
        // holds at least one character. A single empty field among the seven makes the whole
        // result false.
        return !TextUtils.isEmpty(logo) && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(type)
                && !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(phone)
                && !TextUtils.isEmpty(email) && !TextUtils.isEmpty(summary);
    }

    /**
     * True when everything the more-info screen asks for is filled in: licence image, credit code,
     * legal person, identity number, location and address.
     */
    public boolean isMoreInfoAllOk() {
        // Location passes when at least one of provinceName and cityName is non-empty, and fails
        // only when both are empty. Example: licence image, credit code, legal person, identity
        // number and address all set, provinceName null and cityName set gives true; clear
        // cityName as well and it gives false.
        return !TextUtils.isEmpty(licenseImage) && !TextUtils.isEmpty(creditCode)
                && !TextUtils.isEmpty(legalPerson) && !TextUtils.isEmpty(identityCode)
                && !(TextUtils.isEmpty(provinceName) && TextUtils.isEmpty(cityName))
                && !TextUtils.isEmpty(address);
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing written by writeToParcel is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in CompanyVo(Parcel). Adding, removing or
        // reordering a field in only one of the two shifts every later read onto the wrong value.
        dest.writeInt(this.id);
        dest.writeInt(this.companyId);
        dest.writeString(this.name);
        dest.writeString(this.logo);
        dest.writeString(this.backgroundImage);
        dest.writeString(this.summary);
        dest.writeString(this.type);
        dest.writeString(this.typeIds);
        dest.writeString(this.userName);
        dest.writeString(this.phone);
        dest.writeString(this.email);
        dest.writeInt(this.userCnt);
        dest.writeInt(this.accountAuth);
        dest.writeInt(this.isAuthenticate);
        dest.writeInt(this.authenticateStatus);
        dest.writeLong(this.authenticateStartTime);
        dest.writeLong(this.authenticateEndTime);
        dest.writeInt(this.flag);
        dest.writeString(this.aliyunAccount);
        // There is no boolean write in use here, so the flag travels as a byte, 1 for true and 0
        // for false; the reader treats any non-zero byte as true.
        dest.writeByte(this.showAliYun ? (byte) 1 : (byte) 0);
        dest.writeString(this.creditCode);
        dest.writeString(this.legalPerson);
        dest.writeString(this.identityCode);
        dest.writeString(this.provinceCode);
        dest.writeString(this.provinceName);
        dest.writeString(this.city);
        dest.writeString(this.cityName);
        dest.writeString(this.address);
        dest.writeString(this.licenseImage);
        dest.writeString(this.countTime);
        // Writes the list's size and then each CouponVo through its own writeToParcel; a null list
        // is written as a size of -1.
        dest.writeTypedList(this.listCoupon);
    }

    /**
     * Reached through CREATOR.createFromParcel when a parcel is read. Each read must match the
     * write at the same step in writeToParcel, type for type.
     */
    protected CompanyVo(Parcel in) {
        this.id = in.readInt();
        this.companyId = in.readInt();
        this.name = in.readString();
        this.logo = in.readString();
        this.backgroundImage = in.readString();
        this.summary = in.readString();
        this.type = in.readString();
        this.typeIds = in.readString();
        this.userName = in.readString();
        this.phone = in.readString();
        this.email = in.readString();
        this.userCnt = in.readInt();
        this.accountAuth = in.readInt();
        this.isAuthenticate = in.readInt();
        this.authenticateStatus = in.readInt();
        this.authenticateStartTime = in.readLong();
        this.authenticateEndTime = in.readLong();
        this.flag = in.readInt();
        this.aliyunAccount = in.readString();
        this.showAliYun = in.readByte() != 0;
        this.creditCode = in.readString();
        this.legalPerson = in.readString();
        this.identityCode = in.readString();
        this.provinceCode = in.readString();
        this.provinceName = in.readString();
        this.city = in.readString();
        this.cityName = in.readString();
        this.address = in.readString();
        this.licenseImage = in.readString();
        this.countTime = in.readString();
        // Rebuilds each element with CouponVo.CREATOR; a stored size of -1 gives null here, not an
        // empty list.
        this.listCoupon = in.createTypedArrayList(CouponVo.CREATOR);
    }

    /**
     * Parcelable needs this public static field named CREATOR; the framework looks it up by that
     * name to unparcel a CompanyVo.
     */
    public static final Parcelable.Creator<CompanyVo> CREATOR = new Parcelable.Creator<CompanyVo>() {
        @Override
        public CompanyVo createFromParcel(Parcel source) {
            return new CompanyVo(source);
        }

        @Override
        public CompanyVo[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new CompanyVo[size];
        }
    };
}
