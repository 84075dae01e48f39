/*
 * Holds one door permission as four string fields and lets it pass between Android components as a
 * Parcelable. Equality and hashing look at mac alone. A set or list lookup therefore treats two
 * permissions for the same door as one, even when their names or periods differ. A null mac equals
 * only another null mac.
 */
package xin.jmspace.coworking.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One offline door permission: the door's 9-byte address as 18 upper-case hex characters, its
 * name and the period ("yyyy-MM-dd HH:mm:ss") in which the user may open it. Two permissions are
 * the same door when their macs are equal.
 */
public class BluetoothPermissionsVo implements Parcelable {
    private String mac;
    private String name;
    private String startDate;
    private String stopDate;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStopDate() {
        return stopDate;
    }

    public void setStopDate(String stopDate) {
        this.stopDate = stopDate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BluetoothPermissionsVo)) return false;
        BluetoothPermissionsVo that = (BluetoothPermissionsVo) o;
        // Name and dates are ignored here; hashCode below must also use only mac, so that equal
        // objects get equal hashes.
        return mac != null ? mac.equals(that.mac) : that.mac == null;
    }

    @Override
    public int hashCode() {
        // A null mac hashes to 0, which matches equals counting two null macs as equal.
        return mac != null ? mac.hashCode() : 0;
    }

    public BluetoothPermissionsVo() {
    }

    /**
     * Fields are read in the exact order writeToParcel writes them: mac, name, startDate,
     * stopDate. Changing one side without the other shifts every value into the wrong field.
     */
    protected BluetoothPermissionsVo(Parcel in) {
        this.mac = in.readString();
        this.name = in.readString();
        this.startDate = in.readString();
        this.stopDate = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mac);
        dest.writeString(this.name);
        dest.writeString(this.startDate);
        dest.writeString(this.stopDate);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors, and the fields here are only strings.
        return 0;
    }

    public static final Parcelable.Creator<BluetoothPermissionsVo> CREATOR = new Parcelable.Creator<BluetoothPermissionsVo>() {
        @Override
        public BluetoothPermissionsVo createFromParcel(Parcel source) {
            return new BluetoothPermissionsVo(source);
        }

        @Override
        public BluetoothPermissionsVo[] newArray(int size) {
            return new BluetoothPermissionsVo[size];
        }
    };
}
