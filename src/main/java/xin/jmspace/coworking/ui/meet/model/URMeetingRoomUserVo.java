/*
 * Holds the reserving user's name, company and meeting theme for one entry of a meeting room's
 * user map. It parcels the three strings in a fixed order, and the Parcel constructor reads them
 * back in that same order.
 */
package xin.jmspace.coworking.ui.meet.model;

import android.os.Parcel;
import android.os.Parcelable;

public class URMeetingRoomUserVo implements Parcelable {
    private String reserveUsername;
    private String reserveCompany;
    private String meetingTheme;

    public String getReserveUsername() {
        return reserveUsername;
    }

    public void setReserveUsername(String reserveUsername) {
        this.reserveUsername = reserveUsername;
    }

    public String getReserveCompany() {
        return reserveCompany;
    }

    public void setReserveCompany(String reserveCompany) {
        this.reserveCompany = reserveCompany;
    }

    public String getMeetingTheme() {
        return meetingTheme;
    }

    public void setMeetingTheme(String meetingTheme) {
        this.meetingTheme = meetingTheme;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Order is name, company, theme; the Parcel constructor must read in the same order, since
        // any of the strings may be null and nothing in the parcel labels them.
        parcel.writeString(this.reserveUsername);
        parcel.writeString(this.reserveCompany);
        parcel.writeString(this.meetingTheme);
    }

    public URMeetingRoomUserVo() {

    }

    protected URMeetingRoomUserVo(Parcel in) {
        this.reserveUsername = in.readString();
        this.reserveCompany = in.readString();
        this.meetingTheme = in.readString();
    }

    /**
     * Found by readParcelable through the class loader when the owning row rebuilds each entry of
     * its user map.
     */
    public static final Parcelable.Creator<URMeetingRoomUserVo> CREATOR = new Parcelable.Creator<URMeetingRoomUserVo>() {
        public URMeetingRoomUserVo createFromParcel(Parcel source) {
            return new URMeetingRoomUserVo(source);
        }

        public URMeetingRoomUserVo[] newArray(int size) {
            return new URMeetingRoomUserVo[size];
        }
    };
}
