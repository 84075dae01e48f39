/*
 * Carries one ticket order between screens as a Parcelable. writeToParcel writes the fourteen
 * fields in declaration order, the Parcel constructor reads them back in that same order, and
 * CREATOR calls that constructor. There are no setters, so inside this class the fields are
 * assigned only by the Parcel constructor.
 */
package xin.jmspace.coworking.ui.activitys.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An activity ticket order in the ticket order list: the activity, the ticket (type 1 paid,
 * 0 free), times in milliseconds, pay state (2 paid), whether it can be bought ("buy") and
 * whether it can be cancelled (1).
 */
public class ActivitiesVo implements Parcelable {
    private int activityEnrollId;
    private int activityId;
    private String name;
    private String ticketName;
    private double ticketPrice;
    private int type;
    /**
     * startTime and endTime are kept as raw longs, and any formatting is left to the caller.
     */
    private long startTime;
    private long endTime;
    private String address;
    private String appImage;
    private String userName;
    private int isPay;
    private int isCancel;
    private String canSignup;

    public int getActivityEnrollId() {
        return activityEnrollId;
    }

    public int getActivityId() {
        return activityId;
    }

    public String getName() {
        return name;
    }

    public String getTicketName() {
        return ticketName;
    }

    public double getTicketPrice() {
        return ticketPrice;
    }

    public int getType() {
        return type;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getAddress() {
        return address;
    }

    public String getAppImage() {
        return appImage;
    }

    public String getUserName() {
        return userName;
    }

    public int getIsPay() {
        return isPay;
    }

    public int getIsCancel() {
        return isCancel;
    }

    public String getCanSignup() {
        return canSignup;
    }

    public ActivitiesVo() {
    }

    /**
     * Each read must match writeToParcel in order and type. A skipped or swapped read moves every
     * later field, so userName could end up holding the address.
     */
    protected ActivitiesVo(Parcel in) {
        activityEnrollId = in.readInt();
        activityId = in.readInt();
        name = in.readString();
        ticketName = in.readString();
        ticketPrice = in.readDouble();
        type = in.readInt();
        startTime = in.readLong();
        endTime = in.readLong();
        address = in.readString();
        appImage = in.readString();
        userName = in.readString();
        isPay = in.readInt();
        isCancel = in.readInt();
        canSignup = in.readString();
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
        // Any field added here needs a matching read at the same position in the Parcel
        // constructor.
        dest.writeInt(activityEnrollId);
        dest.writeInt(activityId);
        dest.writeString(name);
        dest.writeString(ticketName);
        dest.writeDouble(ticketPrice);
        dest.writeInt(type);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeString(address);
        dest.writeString(appImage);
        dest.writeString(userName);
        dest.writeInt(isPay);
        dest.writeInt(isCancel);
        dest.writeString(canSignup);
    }

    /**
     * Android uses CREATOR to rebuild instances from a parcel. newArray only allocates, so its
     * entries stay null until they are filled.
     */
    public static final Creator<ActivitiesVo> CREATOR = new Creator<ActivitiesVo>() {
        @Override
        public ActivitiesVo createFromParcel(Parcel in) {
            return new ActivitiesVo(in);
        }

        @Override
        public ActivitiesVo[] newArray(int size) {
            return new ActivitiesVo[size];
        }
    };
}
