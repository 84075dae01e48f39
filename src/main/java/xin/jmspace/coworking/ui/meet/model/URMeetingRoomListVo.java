/*
 * Holds one row of a meeting room list, either a header or a content entry as chosen by
 * layoutStyle, together with the room's details, the selected date and address, time picker
 * entries and a map of reservation users. The object moves between Android components as a
 * Parcelable. writeToParcel writes every field in a fixed order, and the Parcel constructor reads
 * them back in that same order. CREATOR is the entry point the platform calls to rebuild a row.
 * Nested WorkStageItemVo, UWTimePickerVo and URMeetingRoomUserVo values go through their own
 * Parcelable code, while rentalPrice goes through Java serialization.
 */
package xin.jmspace.coworking.ui.meet.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lanlarex.www.ui.utils.model.UWTimePickerVo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import xin.jmspace.coworking.ui.buy.models.WorkStageItemVo;

public class URMeetingRoomListVo implements Parcelable {

    /**
     * Values for layoutStyle; a new instance starts as LAYOUT_STYLE_CONTENT, so only header rows
     * need a call to setLayoutStyle with LAYOUT_STYLE_HEADER.
     */
    public static final int LAYOUT_STYLE_HEADER = 0;
    public static final int LAYOUT_STYLE_CONTENT = 1;

    private int layoutStyle = LAYOUT_STYLE_CONTENT;
    private long selectDate;
    private String selectAddress;
    /**
     * Starts at -1, with indexStep at 1, for an instance made with the no-arg constructor; both
     * are parcelled as plain ints, so a round trip keeps whatever value was set.
     */
    private int index = -1;
    private int indexStep = 1;
    private long date;
    /**
     * Non-null for a new instance, but after a round trip it holds whatever readParcelable
     * returns, which is null if null was set and written.
     */
    private WorkStageItemVo workStageItemVo = new WorkStageItemVo();
    /**
     * Left null by the no-arg constructor; writeTypedList marks a null list so that
     * createTypedArrayList gives null back on the reading side, not an empty list.
     */
    private ArrayList<UWTimePickerVo> uwTimePickerVos;
    private int meetingroomId;
    /**
     * Defaults to an empty string rather than null; writeString and readString keep null and empty
     * distinct, so a null set here comes back as null.
     */
    private String meetingroomName = "";
    private int meetingroomState;
    /**
     * May stay null; writeToParcel then writes it as an empty map. The no-arg constructor leaves
     * it null.
     */
    private Map<String, URMeetingRoomUserVo> urMeetingRoomUserVoMap;

    private int roomType;
    private String rentArea;
    private int openCrowd;
    private int allowCoupon;
    private int floor;
    private int peopleNumber;
    private int meetingType;
    private String strMeetingType;
    private String comment;
    private int openType;
    private int openStarttime;
    private int openEndtime;
    private String strOpenStarttime;
    private String strOpenEndtime;
    private String reserveTime;
    /**
     * Unlike the other fields, parcelled with writeSerializable, so it may be null and is restored
     * by casting readSerializable back to BigDecimal.
     */
    private java.math.BigDecimal rentalPrice;
    private String pic;
    private int tel;
    private int projector;
    private int sound;
    private int video;
    private int rentPlantId;
    private String rentPlantName;
    private int inCompany;

    private String limitWeekday;

    private boolean inLimit;

    /**
     * Creates a content row with only the field defaults above; the Parcel constructor below is
     * the other way to build one.
     */
    public URMeetingRoomListVo() {
    }

    public int getLayoutStyle() {
        return layoutStyle;
    }

    public void setLayoutStyle(int layoutStyle) {
        this.layoutStyle = layoutStyle;
    }

    public long getSelectDate() {
        return selectDate;
    }

    public void setSelectDate(long selectDate) {
        this.selectDate = selectDate;
    }

    public String getSelectAddress() {
        return selectAddress;
    }

    public void setSelectAddress(String selectAddress) {
        this.selectAddress = selectAddress;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndexStep() {
        return indexStep;
    }

    public void setIndexStep(int indexStep) {
        this.indexStep = indexStep;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public WorkStageItemVo getWorkStageItemVo() {
        return workStageItemVo;
    }

    public void setWorkStageItemVo(WorkStageItemVo workStageItemVo) {
        this.workStageItemVo = workStageItemVo;
    }

    public ArrayList<UWTimePickerVo> getUwTimePickerVos() {
        return uwTimePickerVos;
    }

    public void setUwTimePickerVos(ArrayList<UWTimePickerVo> uwTimePickerVos) {
        this.uwTimePickerVos = uwTimePickerVos;
    }

    public int getMeetingroomId() {
        return meetingroomId;
    }

    public void setMeetingroomId(int meetingroomId) {
        this.meetingroomId = meetingroomId;
    }

    public String getMeetingroomName() {
        return meetingroomName;
    }

    public void setMeetingroomName(String meetingroomName) {
        this.meetingroomName = meetingroomName;
    }

    public int getMeetingroomState() {
        return meetingroomState;
    }

    public void setMeetingroomState(int meetingroomState) {
        this.meetingroomState = meetingroomState;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public String getRentArea() {
        return rentArea;
    }

    public void setRentArea(String rentArea) {
        this.rentArea = rentArea;
    }

    public int getOpenCrowd() {
        return openCrowd;
    }

    public void setOpenCrowd(int openCrowd) {
        this.openCrowd = openCrowd;
    }

    public int getAllowCoupon() {
        return allowCoupon;
    }

    public void setAllowCoupon(int allowCoupon) {
        this.allowCoupon = allowCoupon;
    }

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public int getPeopleNumber() {
        return peopleNumber;
    }

    public void setPeopleNumber(int peopleNumber) {
        this.peopleNumber = peopleNumber;
    }

    public int getMeetingType() {
        return meetingType;
    }

    public void setMeetingType(int meetingType) {
        this.meetingType = meetingType;
    }

    public String getStrMeetingType() {
        return strMeetingType;
    }

    public void setStrMeetingType(String strMeetingType) {
        this.strMeetingType = strMeetingType;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public int getOpenStarttime() {
        return openStarttime;
    }

    public void setOpenStarttime(int openStarttime) {
        this.openStarttime = openStarttime;
    }

    public int getOpenEndtime() {
        return openEndtime;
    }

    public void setOpenEndtime(int openEndtime) {
        this.openEndtime = openEndtime;
    }

    public String getStrOpenStarttime() {
        return strOpenStarttime;
    }

    public void setStrOpenStarttime(String strOpenStarttime) {
        this.strOpenStarttime = strOpenStarttime;
    }

    public String getStrOpenEndtime() {
        return strOpenEndtime;
    }

    public void setStrOpenEndtime(String strOpenEndtime) {
        this.strOpenEndtime = strOpenEndtime;
    }

    public String getReserveTime() {
        return reserveTime;
    }

    public void setReserveTime(String reserveTime) {
        this.reserveTime = reserveTime;
    }

    public BigDecimal getRentalPrice() {
        return rentalPrice;
    }

    public void setRentalPrice(BigDecimal rentalPrice) {
        this.rentalPrice = rentalPrice;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getTel() {
        return tel;
    }

    public void setTel(int tel) {
        this.tel = tel;
    }

    public int getProjector() {
        return projector;
    }

    public void setProjector(int projector) {
        this.projector = projector;
    }

    public int getSound() {
        return sound;
    }

    public void setSound(int sound) {
        this.sound = sound;
    }

    public int getVideo() {
        return video;
    }

    public void setVideo(int video) {
        this.video = video;
    }

    public int getRentPlantId() {
        return rentPlantId;
    }

    public void setRentPlantId(int rentPlantId) {
        this.rentPlantId = rentPlantId;
    }



    public String getRentPlantName() {
        return rentPlantName;
    }

    public void setRentPlantName(String rentPlantName) {
        this.rentPlantName = rentPlantName;
    }

    public Map<String, URMeetingRoomUserVo> getUrMeetingRoomUserVoMap() {
        return urMeetingRoomUserVoMap;
    }

    public void setUrMeetingRoomUserVoMap(Map<String, URMeetingRoomUserVo> urMeetingRoomUserVoMap) {
        this.urMeetingRoomUserVoMap = urMeetingRoomUserVoMap;
    }

    public int getInCompany() {
        return inCompany;
    }

    public void setInCompany(int inCompany) {
        this.inCompany = inCompany;
    }

    public boolean isInLimit() {
        return inLimit;
    }

    public void setInLimit(boolean inLimit) {
        this.inLimit = inLimit;
    }

    public void setLimitWeekday(String limitWeekday) {
        this.limitWeekday = limitWeekday;
    }

    public String getLimitWeekday() {
        return limitWeekday;
    }

    /**
     * Returns 0 because no field is a file descriptor, so no special marshalling flag applies.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in exactly the order the Parcel constructor reads them; a Parcel carries no
     * field names, so adding, removing or reordering a write without the matching read shifts
     * every later value.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.layoutStyle);
        parcel.writeLong(this.selectDate);
        parcel.writeString(this.selectAddress);
        parcel.writeInt(this.index);
        parcel.writeInt(this.indexStep);
        parcel.writeLong(this.date);
        // writeParcelable records the class name before the object, which is why the reader must
        // pass a class loader that can resolve WorkStageItemVo.
        parcel.writeParcelable(this.workStageItemVo, i);
        parcel.writeTypedList(uwTimePickerVos);
        parcel.writeInt(this.meetingroomId);
        parcel.writeString(this.meetingroomName);
        parcel.writeInt(this.meetingroomState);
        // The map is written as a count followed by key/value pairs; for two entries that is the
        // int 2, then key, user, key, user, which the reader's loop consumes as two rounds of
        // readString plus readParcelable.
        if (urMeetingRoomUserVoMap == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(urMeetingRoomUserVoMap.size());
            for (Map.Entry<String, URMeetingRoomUserVo> entry : urMeetingRoomUserVoMap.entrySet()) {
                parcel.writeString(entry.getKey());
                // Each value is written with its class name, so a null value is also accepted and
                // read back as null.
                parcel.writeParcelable(entry.getValue(), i);
            }
        }
        parcel.writeInt(this.roomType);
        parcel.writeString(this.rentArea);
        parcel.writeInt(this.openCrowd);
        parcel.writeInt(this.allowCoupon);
        parcel.writeInt(this.floor);
        parcel.writeInt(this.peopleNumber);
        parcel.writeInt(this.meetingType);
        parcel.writeString(this.strMeetingType);
        parcel.writeString(this.comment);
        parcel.writeInt(this.openType);
        parcel.writeInt(this.openStarttime);
        parcel.writeInt(this.openEndtime);
        parcel.writeString(this.strOpenStarttime);
        parcel.writeString(this.strOpenEndtime);
        parcel.writeString(this.reserveTime);
        parcel.writeSerializable(this.rentalPrice);
        parcel.writeString(this.pic);
        parcel.writeInt(this.tel);
        parcel.writeInt(this.projector);
        parcel.writeInt(this.sound);
        parcel.writeInt(this.video);
        parcel.writeInt(this.rentPlantId);

        parcel.writeString(this.rentPlantName);
        parcel.writeInt(this.inCompany);
        parcel.writeString(this.limitWeekday);
        // Written last, so it must stay the last read; true becomes the byte 1 and false the byte
        // 0.
        parcel.writeByte(this.inLimit ? (byte) 1 : (byte) 0);

    }

    /**
     * Rebuilds the row by reading values in writeToParcel's order; it is protected, so outside
     * code normally gets instances through CREATOR.
     */
    protected URMeetingRoomListVo(Parcel in) {
        this.layoutStyle = in.readInt();
        this.selectDate = in.readLong();
        this.selectAddress = in.readString();
        this.index = in.readInt();
        this.indexStep = in.readInt();
        this.date = in.readLong();
        // Passes WorkStageItemVo's class loader so the class name stored by writeParcelable
        // resolves to the app class.
        this.workStageItemVo = in.readParcelable(WorkStageItemVo.class.getClassLoader());
        // Reads the count written by writeTypedList and builds each element with
        // UWTimePickerVo.CREATOR; a negative count, written for a null list, yields null.
        this.uwTimePickerVos = in.createTypedArrayList(UWTimePickerVo.CREATOR);
        this.meetingroomId = in.readInt();
        this.meetingroomName = in.readString();
        this.meetingroomState = in.readInt();

        // Always creates a HashMap, even for a count of 0, so after a round trip the map is never
        // null; it is pre-sized with the count, but its iteration order need not match the
        // writer's map.
        int size = in.readInt();
        this.urMeetingRoomUserVoMap = new HashMap<>(size);
        for (int j = 0; j < size; j++) {
            String key = in.readString();
            URMeetingRoomUserVo value = in.readParcelable(URMeetingRoomUserVo.class.getClassLoader());
            this.urMeetingRoomUserVoMap.put(key, value);
        }

        this.roomType = in.readInt();
        this.rentArea = in.readString();
        this.openCrowd = in.readInt();
        this.allowCoupon = in.readInt();
        this.floor = in.readInt();
        this.peopleNumber = in.readInt();
        this.meetingType = in.readInt();
        this.strMeetingType = in.readString();
        this.comment = in.readString();
        this.openType = in.readInt();
        this.openStarttime = in.readInt();
        this.openEndtime = in.readInt();
        this.strOpenStarttime = in.readString();
        this.strOpenEndtime = in.readString();
        this.reserveTime = in.readString();
        // readSerializable returns null when null was written, and the cast passes null through
        // unchanged.
        this.rentalPrice = (BigDecimal) in.readSerializable();
        this.pic = in.readString();
        this.tel = in.readInt();
        this.projector = in.readInt();
        this.sound = in.readInt();
        this.video = in.readInt();
        this.rentPlantId = in.readInt();
        this.rentPlantName = in.readString();
        this.inCompany = in.readInt();
        this.limitWeekday = in.readString();
        // Any non-zero byte counts as true, matching the 1 or 0 byte written last in
        // writeToParcel.
        this.inLimit = in.readByte() != 0;
    }

    /**
     * Platform entry point for unparcelling: createFromParcel delegates to the Parcel constructor,
     * and newArray supplies typed arrays when lists or arrays of this class are parcelled.
     */
    public static final Parcelable.Creator<URMeetingRoomListVo> CREATOR = new Parcelable.Creator<URMeetingRoomListVo>() {
        public URMeetingRoomListVo createFromParcel(Parcel source) {
            return new URMeetingRoomListVo(source);
        }

        public URMeetingRoomListVo[] newArray(int size) {
            return new URMeetingRoomListVo[size];
        }
    };
}
