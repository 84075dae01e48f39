/*
 * Holds the data for buying a space: its address, name, floor, image, price, opening hours,
 * manager contact and amenity flags. It also holds a user name and mobile, a count, a status
 * value, and lists of coupons and companies. It travels between Android components as a
 * Parcelable. writeToParcel writes every field in a fixed sequence, the protected Parcel
 * constructor reads them back in that same sequence, and CREATOR connects the framework to that
 * constructor. The two lists use typed list calls with the CouponVo and CompanyVo creators.
 */
package xin.jmspace.coworking.ui.buy.models;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lanlarex.businessbase.beans.CompanyVo;
import cn.lanlarex.businessbase.beans.CouponVo;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 *  空间购买ITEM
 */

public class StationInfoVo implements Parcelable {
    private int id;                             // 空间ID
    private String workstageAddress;            // 地址
    private String workstageName;               // 标题
    private String floor;                       // 楼层
    private String img;                         // 图
    private int isCoupon;                       // 是否享受优惠劵 0：表示不享受。1：表示享受
    /**
     * BigDecimal holds decimal amounts exactly; it may be null and is parcelled by serialization.
     */
    private BigDecimal price;                   // 价格
    /**
     * Opening and closing times are kept as plain strings; this class does no parsing or
     * validation on them.
     */
    private String openTime;
    private String closeTime;
    private String manager;                      // 专属管家
    private String mobile;                       // 管家电话
    /**
     * The amenity flags from here through isPurifiedWater follow the 0/1 convention in their
     * comments. They are parcelled as plain ints in declaration order.
     */
    private int isWifi;                          // 是否免费wifi 0:表示没有。1：表示有。
    private int isMeetingRoom;                   // 0：表示没有 。1：有
    private int isRelaxZone;                     // 0：表示没有。1：有
    private int isActivity;                      // 0：表示没有。1：有
    private int isReproTyp;                      // 0：表示没有。1：有
    private int isPhoneBooth;                   // 电话亭 0：表示没有。1：有
    private int isSelfSupermarket;              // 自助超市 0：表示没有。1：有
    private int isCoffeeHouse;                  // 咖啡厅  0：表示没有。1：有
    private int isPurifiedWater;                // 纯净水   0：表示没有。1：有
    /**
     * Unlike the long timestamp in StationVo, date here is a String and is passed through
     * unchanged.
     */
    private String date;
    private String userName;
    private String userMobile;
    /**
     * A primitive int, so it cannot be null and is 0 on a new instance.
     */
    private int count;
    /**
     * The explicit 0 matches the int default; objects built from a parcel overwrite it with the
     * written value.
     */
    private int zhimaStatus = 0;                  // 芝麻认证状态

    public int getCount() {
        return count;
    }
    public void setCount(int count) {
        this.count = count;
    }

    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }

    public String getWorkstageAddress() {
        return workstageAddress;
    }
    public void setWorkstageAddress(String workstageAddress) {
        this.workstageAddress = workstageAddress;
    }

    public String getWorkstageName() {
        return workstageName;
    }
    public void setWorkstageName(String workstageName) {
        this.workstageName = workstageName;
    }

    public String getFloor() {
        return floor;
    }
    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getImg() {
        return img;
    }
    public void setImg(String img) {
        this.img = img;
    }

    public int getIsCoupon() {
        return isCoupon;
    }
    public void setIsCoupon(int isCoupon) {
        this.isCoupon = isCoupon;
    }

    public BigDecimal getPrice() {
        return price;
    }
    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public String getOpenTime() {
        return openTime;
    }
    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getCloseTime() {
        return closeTime;
    }
    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public String getManager() {
        return manager;
    }
    public void setManager(String manager) {
        this.manager = manager;
    }

    public String getMobile() {
        return mobile;
    }
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getIsWifi() {
        return isWifi;
    }
    public void setIsWifi(int isWifi) {
        this.isWifi = isWifi;
    }

    public int getIsMeetingRoom() {
        return isMeetingRoom;
    }
    public void setIsMeetingRoom(int isMeetingRoom) {
        this.isMeetingRoom = isMeetingRoom;
    }

    public int getIsRelaxZone() {
        return isRelaxZone;
    }
    public void setIsRelaxZone(int isRelaxZone) {
        this.isRelaxZone = isRelaxZone;
    }

    public int getIsActivity() {
        return isActivity;
    }
    public void setIsActivity(int isActivity) {
        this.isActivity = isActivity;
    }

    public int getIsReproTyp() {
        return isReproTyp;
    }
    public void setIsReproTyp(int isReproTyp) {
        this.isReproTyp = isReproTyp;
    }

    public int getIsPhoneBooth() {
        return isPhoneBooth;
    }
    public void setIsPhoneBooth(int isPhoneBooth) {
        this.isPhoneBooth = isPhoneBooth;
    }

    public int getIsSelfSupermarket() {
        return isSelfSupermarket;
    }
    public void setIsSelfSupermarket(int isSelfSupermarket) {
        this.isSelfSupermarket = isSelfSupermarket;
    }

    public int getIsCoffeeHouse() {
        return isCoffeeHouse;
    }
    public void setIsCoffeeHouse(int isCoffeeHouse) {
        this.isCoffeeHouse = isCoffeeHouse;
    }

    public int getIsPurifiedWater() {
        return isPurifiedWater;
    }
    public void setIsPurifiedWater(int isPurifiedWater) {
        this.isPurifiedWater = isPurifiedWater;
    }

    public String getDate() {
        return date;
    }
    public void setDate(String date) {
        this.date = date;
    }

    public String getUserName() {
        return userName;
    }
    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserMobile() {
        return userMobile;
    }
    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    /**
     * Declared after the accessors but parcelled near the end, after zhimaStatus. A null list
     * reads back as null through createTypedArrayList.
     */
    private ArrayList<CouponVo> list;

    public ArrayList<CouponVo> getList() {
        return list;
    }
    public void setList(ArrayList<CouponVo> list) {
        this.list = list;
    }

    /**
     * Handled like the coupon list, using the CompanyVo creator on the read side.
     */
    private ArrayList<CompanyVo> listCompany;

    public ArrayList<CompanyVo> getListCompany() {
        return listCompany;
    }
    public void setListCompany(ArrayList<CompanyVo> listCompany) {
        this.listCompany = listCompany;
    }

    public int getZhimaStatus() {
        return zhimaStatus;
    }
    public void setZhimaStatus(int zhimaStatus) {
        this.zhimaStatus = zhimaStatus;
    }

    /**
     * Leaves references null and ints at 0. All of those values parcel without error, since
     * writeString, writeSerializable and writeTypedList accept null.
     */
    public StationInfoVo() {
    }
    /**
     * 0 declares that the parcelled data contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the contract with the Parcel constructor, because values are stored
        // back to back without names. Inserting a field on one side only shifts every later read.
        // For example, a new string written before price would make readSerializable consume the
        // wrong bytes.
        dest.writeInt(this.id);
        dest.writeString(this.workstageAddress);
        dest.writeString(this.workstageName);
        dest.writeString(this.floor);
        dest.writeString(this.img);
        dest.writeInt(this.isCoupon);
        dest.writeSerializable(this.price);
        dest.writeString(this.openTime);
        dest.writeString(this.closeTime);
        dest.writeString(this.manager);
        dest.writeString(this.mobile);
        dest.writeInt(this.isWifi);
        dest.writeInt(this.isMeetingRoom);
        dest.writeInt(this.isRelaxZone);
        dest.writeInt(this.isActivity);
        dest.writeInt(this.isReproTyp);
        dest.writeInt(this.isPhoneBooth);
        dest.writeInt(this.isSelfSupermarket);
        dest.writeInt(this.isCoffeeHouse);
        dest.writeInt(this.isPurifiedWater);
        dest.writeString(this.date);
        dest.writeString(this.userName);
        dest.writeString(this.userMobile);
        dest.writeInt(this.count);
        dest.writeInt(this.zhimaStatus);

        // writeTypedList omits class names, which is why the reader must supply CouponVo.CREATOR
        // and CompanyVo.CREATOR in this same order.
        dest.writeTypedList(this.list);
        dest.writeTypedList(this.listCompany);
    }

    /**
     * Mirrors writeToParcel field by field. It is protected, so instances are made from a parcel
     * through CREATOR.
     */
    protected StationInfoVo(Parcel in) {
        this.id = in.readInt();
        this.workstageAddress = in.readString();
        this.workstageName = in.readString();
        this.floor = in.readString();
        this.img = in.readString();
        this.isCoupon = in.readInt();
        // The cast is needed because readSerializable returns Object; a written null comes back as
        // null.
        this.price = (BigDecimal) in.readSerializable();
        this.openTime = in.readString();
        this.closeTime = in.readString();
        this.manager = in.readString();
        this.mobile = in.readString();
        this.isWifi = in.readInt();
        this.isMeetingRoom = in.readInt();
        this.isRelaxZone = in.readInt();
        this.isActivity = in.readInt();
        this.isReproTyp = in.readInt();
        this.isPhoneBooth = in.readInt();
        this.isSelfSupermarket = in.readInt();
        this.isCoffeeHouse = in.readInt();
        this.isPurifiedWater = in.readInt();
        this.date = in.readString();
        this.userName = in.readString();
        this.userMobile = in.readString();
        this.count = in.readInt();
        this.zhimaStatus = in.readInt();
        // Each element is rebuilt through its element type's CREATOR. The coupon list must be read
        // before the company list to match the write order.
        this.list = in.createTypedArrayList(CouponVo.CREATOR);
        this.listCompany = in.createTypedArrayList(CompanyVo.CREATOR);
    }

    /**
     * The framework looks this up under this exact name to unparcel instances and to size arrays
     * of them.
     */
    public static final Parcelable.Creator<StationInfoVo> CREATOR = new Parcelable.Creator<StationInfoVo>() {
        @Override
        public StationInfoVo createFromParcel(Parcel source) {
            return new StationInfoVo(source);
        }

        @Override
        public StationInfoVo[] newArray(int size) {
            return new StationInfoVo[size];
        }
    };


}
