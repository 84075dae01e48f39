/*
 * Holds everything a room booking screen needs, in one object: contact details, the chosen time
 * span and head count, prices, room facilities and access limits, and the coupons and companies
 * the user may pick from. It can be passed between Android components as a Parcel. Setters fill
 * the fields and writeToParcel flattens them one by one. The Parcel constructor, reached through
 * CREATOR, rebuilds them, and both must handle the same values in the same order. No method checks
 * or derives a value, and every getter returns its stored field as is.
 */
package xin.jmspace.coworking.ui.buy.models;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lanlarex.businessbase.beans.CompanyVo;
import cn.lanlarex.businessbase.beans.CouponVo;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Implementing Parcelable is what lets an instance travel inside an Intent or Bundle; a new field
 * must be added to both writeToParcel and the Parcel constructor, or its value is lost when the
 * object crosses components.
 */
public class RoomReserveVo implements Parcelable {
    private int plantId;
    private String name;
    private String tel;//电话号码
    private String emial; //邮箱
    private String startTime; //	开始时间
    private String endTime; //	结束时间
    private int peopleNumber; //	人数
    private String time; //	时间
    private String hours; //	时长
    /**
     * Both prices are BigDecimal, so amounts keep their exact decimal digits; writeToParcel sends
     * them through Java serialization because Parcel has no BigDecimal method.
     */
    private BigDecimal totalPrice;  //总价
    private BigDecimal rentalPrice; //租金
    private int meetingRoomId; ///room/meetingRoom Id
    private String stageName; //空间
    /**
     * Backs two accessor pairs, getMeetingRoomName/setMeetingRoomName and
     * getMeetingroomName/setMeetingroomName, so a value set through either pair is seen by both.
     */
    private String meetingroomName; //会议室
    private String pic; //封面图

    private int allowTime;    //预约时长，0代表是不限
    private String payHours; //付费时长
    private int byHours;
    private int meetingRoomTel;//是否有电话，0没有，1有
    private int meetingRoomProjector;//是否有投影仪，0没有，1有
    private int meetingRoomSound;//是否有音响，0没有，1有
    private int meetingRoomVideo;//是否有视频会议，0没有，1有
    private int floor; //楼层
    private int isCoupons; //是否可使用优惠券
    private int roomType;

    private String workstageAddress;//	会议室地址
    private String city;//	城市
    private int meetingType;//	办公室类型：1：工位 2:会议室/活动室
    private String openStartTime;
    private String openEndTime;
    private String selectDate;

    private int inCompany;//是否属于某个公司，1是，0否
    private int limitCompanyId;
    /**
     * The only boolean field; in the parcel it travels as a single byte, 1 for true and 0 for
     * false.
     */
    private boolean inLimit;//是否在访问限制区域
    private String limitWeekday;//访问限制时间
    private String strMeetingType;//会议室类型描述

    /**
     * Both lists are parcelled element by element; a null list is written as a null marker and
     * comes back null, while an empty list comes back as a new empty ArrayList.
     */
    private ArrayList<CouponVo> listCouponsVo;  //可用优惠券
    private ArrayList<CompanyVo> list; //公司列表

    /**
     * Stays 0 on an object built with the no-argument constructor; an object rebuilt from a Parcel
     * takes whatever value writeToParcel wrote last.
     */
    private int zhimaStatus = 0;	//0:不需要芝麻信用做保障 1:需要芝麻信用做保障 2:已芝麻信用做保障

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    /**
     * Leaves every field at its Java default (ints 0, inLimit false, Strings, BigDecimals and
     * lists null), so code reading an unfilled object must cope with nulls.
     */
    public RoomReserveVo() {
        super();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getEmial() {
        return emial;
    }

    public void setEmial(String emial) {
        this.emial = emial;
    }

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    /**
     * Reads the same field as getMeetingroomName further down, so the two getters return the same
     * value.
     */
    public String getMeetingRoomName() {
        return meetingroomName;
    }

    public void setMeetingRoomName(String meetingRoomName) {
        this.meetingroomName = meetingRoomName;
    }

    public String getWorkstageAddress() {
        return workstageAddress;
    }

    public void setWorkstageAddress(String workstageAddress) {
        this.workstageAddress = workstageAddress;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getMeetingType() {
        return meetingType;
    }

    public void setMeetingType(int meetingType) {
        this.meetingType = meetingType;
    }

    public String getOpenStartTime() {
        return openStartTime;
    }

    public void setOpenStartTime(String openStartTime) {
        this.openStartTime = openStartTime;
    }

    public String getOpenEndTime() {
        return openEndTime;
    }

    public void setOpenEndTime(String openEndTime) {
        this.openEndTime = openEndTime;
    }

    public String getSelectDate() {
        return selectDate;
    }

    public void setSelectDate(String selectDate) {
        this.selectDate = selectDate;
    }

    public int getPeopleNumber() {
        return peopleNumber;
    }

    public void setPeopleNumber(int peopleNumber) {
        this.peopleNumber = peopleNumber;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getHours() {
        return hours;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(BigDecimal totalPrice) {
        this.totalPrice = totalPrice;
    }

    public BigDecimal getRentalPrice() {
        return rentalPrice;
    }

    public void setRentalPrice(BigDecimal rentalPrice) {
        this.rentalPrice = rentalPrice;
    }

    public int getPlantId() {
        return plantId;
    }

    public void setPlantId(int plantId) {
        this.plantId = plantId;
    }

    public int getMeetingRoomId() {
        return meetingRoomId;
    }

    public void setMeetingRoomId(int meetingRoomId) {
        this.meetingRoomId = meetingRoomId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public ArrayList<CompanyVo> getList() {
        return list;
    }

    public void setList(ArrayList<CompanyVo> list) {
        this.list = list;
    }

    public int getMeetingRoomTel() {
        return meetingRoomTel;
    }

    public void setMeetingRoomTel(int meetingRoomTel) {
        this.meetingRoomTel = meetingRoomTel;
    }

    public int getMeetingRoomProjector() {
        return meetingRoomProjector;
    }

    public void setMeetingRoomProjector(int meetingRoomProjector) {
        this.meetingRoomProjector = meetingRoomProjector;
    }

    public int getMeetingRoomSound() {
        return meetingRoomSound;
    }

    public void setMeetingRoomSound(int meetingRoomSound) {
        this.meetingRoomSound = meetingRoomSound;
    }

    public int getMeetingRoomVideo() {
        return meetingRoomVideo;
    }

    public void setMeetingRoomVideo(int meetingRoomVideo) {
        this.meetingRoomVideo = meetingRoomVideo;
    }

    public int getIsCoupons() {
        return isCoupons;
    }

    public void setIsCoupons(int isCoupons) {
        this.isCoupons = isCoupons;
    }

    public ArrayList<CouponVo> getListCouponsVo() {
        return listCouponsVo;
    }

    public void setListCouponsVo(ArrayList<CouponVo> listCouponsVo) {
        this.listCouponsVo = listCouponsVo;
    }

    public int getAllowTime() {
        return allowTime;
    }

    public void setAllowTime(int allowTime) {
        this.allowTime = allowTime;
    }

    public String getPayHours() {
        return payHours;
    }

    public void setPayHours(String payHours) {
        this.payHours = payHours;
    }

    public int getByHours() {
        return byHours;
    }

    public void setByHours(int byHours) {
        this.byHours = byHours;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public int getZhimaStatus() {
        return zhimaStatus;
    }

    public void setZhimaStatus(int zhimaStatus) {
        this.zhimaStatus = zhimaStatus;
    }

    public String getMeetingroomName() {
        return meetingroomName;
    }

    public void setMeetingroomName(String meetingroomName) {
        this.meetingroomName = meetingroomName;
    }


    public int getInCompany() {
        return inCompany;
    }

    public void setInCompany(int inCompany) {
        this.inCompany = inCompany;
    }

    public int getLimitCompanyId() {
        return limitCompanyId;
    }

    public void setLimitCompanyId(int limitCompanyId) {
        this.limitCompanyId = limitCompanyId;
    }


    public String getStrMeetingType() {
        return strMeetingType;
    }

    public void setStrMeetingType(String strMeetingType) {
        this.strMeetingType = strMeetingType;
    }


    public boolean isInLimit() {
        return inLimit;
    }

    public void setInLimit(boolean inLimit) {
        this.inLimit = inLimit;
    }

    public String getLimitWeekday() {
        return limitWeekday;
    }

    public void setLimitWeekday(String limitWeekday) {
        this.limitWeekday = limitWeekday;
    }

    /**
     * Returns 0 because none of the written values is a file descriptor, so the parcel needs no
     * special-content flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 39 values in a fixed order that the Parcel constructor reads back one for one. Parcel
     * stores no field names, so if pic and endTime were swapped here only, the reader would put
     * the picture string into endTime and the end time into pic. The order differs from the field
     * declarations, so check it against the constructor, not the class body.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.tel);
        dest.writeString(this.emial);
        dest.writeString(this.stageName);
        dest.writeString(this.meetingroomName);
        dest.writeInt(this.peopleNumber);
        dest.writeString(this.time);
        dest.writeString(this.hours);
        // The serialization path also takes null, writing a marker so readSerializable returns
        // null.
        dest.writeSerializable(this.totalPrice);
        dest.writeSerializable(this.rentalPrice);
        dest.writeInt(this.plantId);
        dest.writeInt(this.meetingRoomId);
        dest.writeString(this.startTime);
        dest.writeString(this.pic);
        dest.writeString(this.endTime);
        dest.writeInt(this.floor);
        dest.writeInt(this.allowTime);
        dest.writeString(this.payHours);
        dest.writeInt(this.byHours);
        dest.writeInt(this.meetingRoomTel);
        dest.writeInt(this.meetingRoomProjector);
        dest.writeInt(this.meetingRoomSound);
        dest.writeInt(this.meetingRoomVideo);
        dest.writeInt(this.isCoupons);
        dest.writeInt(this.roomType);
        dest.writeString(this.selectDate);
        dest.writeString(this.workstageAddress);
        dest.writeInt(this.meetingType);
        dest.writeString(this.city);
        dest.writeString(this.openStartTime);
        dest.writeString(this.openEndTime);
        dest.writeInt(this.inCompany);
        dest.writeInt(this.limitCompanyId);
        dest.writeString(this.limitWeekday);
        // The flag is packed into a byte; the constructor turns any nonzero byte back into true.
        dest.writeByte(this.inLimit ? (byte) 1 : (byte) 0);
        dest.writeString(this.strMeetingType);
        // Typed lists write each element through its own writeToParcel without a class name, so
        // the reader must name the element type's CREATOR, as the constructor does with CouponVo
        // and CompanyVo.
        dest.writeTypedList(this.listCouponsVo);
        dest.writeTypedList(this.list);
        dest.writeInt(this.zhimaStatus);
    }

    /**
     * Rebuilds an object by reading values in exactly the order writeToParcel wrote them. Each
     * read advances the parcel position, so one missing or extra read shifts every later field
     * onto the wrong value.
     */
    protected RoomReserveVo(Parcel in) {
        this.name = in.readString();
        this.tel = in.readString();
        this.emial = in.readString();
        this.stageName = in.readString();
        this.meetingroomName = in.readString();
        this.peopleNumber = in.readInt();
        this.time = in.readString();
        this.hours = in.readString();
        // The cast relies on writeToParcel having put a BigDecimal or null at this exact position.
        this.totalPrice = (BigDecimal) in.readSerializable();
        this.rentalPrice = (BigDecimal) in.readSerializable();
        this.plantId = in.readInt();
        this.meetingRoomId = in.readInt();
        this.startTime = in.readString();
        this.pic = in.readString();
        this.endTime = in.readString();
        this.floor = in.readInt();
        this.allowTime = in.readInt();
        this.payHours = in.readString();
        this.byHours = in.readInt();
        this.meetingRoomTel = in.readInt();
        this.meetingRoomProjector = in.readInt();
        this.meetingRoomSound = in.readInt();
        this.meetingRoomVideo = in.readInt();
        this.isCoupons = in.readInt();
        this.roomType = in.readInt();
        this.selectDate = in.readString();
        this.workstageAddress = in.readString();
        this.meetingType = in.readInt();
        this.city = in.readString();
        this.openStartTime = in.readString();
        this.openEndTime = in.readString();
        this.inCompany = in.readInt();
        this.limitCompanyId = in.readInt();
        this.limitWeekday = in.readString();
        this.inLimit = in.readByte() != 0;
        this.strMeetingType = in.readString();
        // A null list written by writeTypedList comes back null here, not as an empty list.
        this.listCouponsVo = in.createTypedArrayList(CouponVo.CREATOR);
        this.list = in.createTypedArrayList(CompanyVo.CREATOR);
        this.zhimaStatus = in.readInt();
    }

    /**
     * Android looks up this public static field by the name CREATOR when unparcelling a
     * RoomReserveVo, so its name and modifiers must stay as they are.
     */
    public static final Creator<RoomReserveVo> CREATOR = new Creator<RoomReserveVo>() {
        @Override
        public RoomReserveVo createFromParcel(Parcel source) {
            return new RoomReserveVo(source);
        }

        // Gives the framework a typed array of the requested size, all slots null, for reading
        // arrays of this class.
        @Override
        public RoomReserveVo[] newArray(int size) {
            return new RoomReserveVo[size];
        }
    };
}
