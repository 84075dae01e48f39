/*
 * Records one door-open event (phone, device code, type and status codes, a result string and a
 * time as a long) and moves it across Android components as a Parcelable. The Parcel constructor
 * reads the fields in exactly the order writeToParcel writes them, so a new field must go at the
 * same position in both. Identity rests on openTimeLong alone, so equals and hashCode treat two
 * events with the same time as the same entry.
 */
package xin.jmspace.coworking.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OpenDoorLogVo implements Parcelable {
    public String mobile;
    public String deviceCode;
    public int openType;
    public int openStatus;
    private String openResult;
    public long openTimeLong;

    /**
     * Only openTimeLong is compared; mobile, deviceCode and the other fields are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OpenDoorLogVo)) return false;

        OpenDoorLogVo that = (OpenDoorLogVo) o;

        if (openTimeLong != that.openTimeLong) return false;
        return true;
    }

    /**
     * Folds the 64-bit time into 32 bits by XORing the high half into the low half. For
     * openTimeLong = 4294967301 (2^32 + 5) the high half is 1 and the low half is 5, giving 5 ^ 1
     * = 4.
     */
    @Override
    public int hashCode() {
        return (int) (openTimeLong ^ (openTimeLong >>> 32));
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public int getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(int openStatus) {
        this.openStatus = openStatus;
    }

    public long getOpenTimeLong() {
        return openTimeLong;
    }

    public void setOpenTimeLong(long openTimeLong) {
        this.openTimeLong = openTimeLong;
    }

    public OpenDoorLogVo() {
    }

    public String getOpenResult() {
        return openResult;
    }

    public void setOpenResult(String openResult) {
        this.openResult = openResult;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mobile);
        dest.writeString(this.deviceCode);
        dest.writeInt(this.openType);
        dest.writeInt(this.openStatus);
        dest.writeString(this.openResult);
        dest.writeLong(this.openTimeLong);
    }

    protected OpenDoorLogVo(Parcel in) {
        this.mobile = in.readString();
        this.deviceCode = in.readString();
        this.openType = in.readInt();
        this.openStatus = in.readInt();
        this.openResult = in.readString();
        this.openTimeLong = in.readLong();
    }

    public static final Parcelable.Creator<OpenDoorLogVo> CREATOR = new Parcelable.Creator<OpenDoorLogVo>() {
        @Override
        public OpenDoorLogVo createFromParcel(Parcel source) {
            return new OpenDoorLogVo(source);
        }

        @Override
        public OpenDoorLogVo[] newArray(int size) {
            return new OpenDoorLogVo[size];
        }
    };
}
