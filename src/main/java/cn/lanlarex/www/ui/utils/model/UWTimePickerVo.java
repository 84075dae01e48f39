package cn.lanlarex.www.ui.utils.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One half-hour slot of a UWTimePicker: time is the first slot's time of the day and index this
 * slot's own time, both in half hours since midnight; isNoAvailable marks a booked slot.
 */
public class UWTimePickerVo implements Parcelable {

    private int time;
    private int index;
    private boolean isNoAvailable;

    public UWTimePickerVo() {
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isNoAvailable() {
        return isNoAvailable;
    }

    public void setIsNoAvailable(boolean isNoAvailable) {
        this.isNoAvailable = isNoAvailable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(time);
        dest.writeInt(index);
        dest.writeByte(isNoAvailable ? (byte) 1 : (byte) 0);
    }

    protected UWTimePickerVo(Parcel in) {
        time = in.readInt();
        index = in.readInt();
        isNoAvailable = in.readByte() != 0;
    }

    public static final Creator<UWTimePickerVo> CREATOR = new Creator<UWTimePickerVo>() {
        @Override
        public UWTimePickerVo createFromParcel(Parcel source) {
            return new UWTimePickerVo(source);
        }

        @Override
        public UWTimePickerVo[] newArray(int size) {
            return new UWTimePickerVo[size];
        }
    };
}
