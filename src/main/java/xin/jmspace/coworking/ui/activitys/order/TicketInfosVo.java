/*
 * Parcelable holder for a ticket confirmation with eleven fields: an int ticketId followed by ten
 * Strings, written and read in declaration order. There are no setters, so inside this class the
 * fields are assigned only by the Parcel constructor.
 */
package xin.jmspace.coworking.ui.activitys.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A ticket being confirmed: the activity, the ticket and its price, and the buyer's details.
 */
public class TicketInfosVo implements Parcelable {
    private int ticketId;
    private String ticketName;
    private String activityName;
    /**
     * startTime and price are kept as text, unlike the numeric times and price in ActivitiesVo,
     * and this class does no parsing or arithmetic on them.
     */
    private String startTime;
    private String address;
    private String image;
    private String price;
    private String userName;
    private String mobile;
    private String companyName;
    private String note;

    public int getTicketId() {
        return ticketId;
    }

    public String getTicketName() {
        return ticketName;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getAddress() {
        return address;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public String getUserName() {
        return userName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getNote() {
        return note;
    }

    public TicketInfosVo() {
    }

    /**
     * The reads follow writeToParcel exactly: one int, then ten strings. Because all ten are
     * strings, a misordered read does not fail; it quietly puts a value in the wrong field, such
     * as a mobile number into userName.
     */
    protected TicketInfosVo(Parcel in) {
        ticketId = in.readInt();
        ticketName = in.readString();
        activityName = in.readString();
        startTime = in.readString();
        address = in.readString();
        image = in.readString();
        price = in.readString();
        userName = in.readString();
        mobile = in.readString();
        companyName = in.readString();
        note = in.readString();
    }

    /**
     * Nothing written here is a file descriptor, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field has to be added in the same position here and in the Parcel constructor.
        dest.writeInt(ticketId);
        dest.writeString(ticketName);
        dest.writeString(activityName);
        dest.writeString(startTime);
        dest.writeString(address);
        dest.writeString(image);
        dest.writeString(price);
        dest.writeString(userName);
        dest.writeString(mobile);
        dest.writeString(companyName);
        dest.writeString(note);
    }

    /**
     * Android rebuilds instances through CREATOR. newArray returns an array of nulls of the
     * requested size.
     */
    public static final Creator<TicketInfosVo> CREATOR = new Creator<TicketInfosVo>() {
        @Override
        public TicketInfosVo createFromParcel(Parcel in) {
            return new TicketInfosVo(in);
        }

        @Override
        public TicketInfosVo[] newArray(int size) {
            return new TicketInfosVo[size];
        }
    };
}
