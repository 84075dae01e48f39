/*
 * Adds activity and ticket details to an OrderInfo and carries them in the same parcel. The
 * OrderInfo part always comes first in both directions, and the five extra fields follow in a
 * fixed order.
 */
package xin.jmspace.coworking.ui.activitys.order;

import android.os.Parcel;

import xin.jmspace.coworking.ui.personal.order.pojo.OrderInfo;

/**
 * An activity ticket order as the pay screens read it: the order (OrderInfo) plus the activity,
 * its address and image, the ticket and its price. Parcelled with the OrderInfo fields first.
 */
public class OrderActivitesInfo extends OrderInfo {
    private String activityName;
    private String address;
    private String image;
    private String ticketName;
    private double price;

    public String getActivityName() {
        return activityName;
    }

    public String getAddress() {
        return address;
    }

    public String getImage() {
        return image;
    }

    public String getTicketName() {
        return ticketName;
    }

    public double getPrice() {
        return price;
    }

    public OrderActivitesInfo() {
    }

    protected OrderActivitesInfo(Parcel in) {
        // super(in) must run before the reads below so that it consumes OrderInfo's fields first;
        // otherwise activityName would be read from the parent's data.
        super(in);
        activityName = in.readString();
        address = in.readString();
        image = in.readString();
        ticketName = in.readString();
        price = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mirrors the constructor with parent fields first and then these five fields in the same
        // order, ending with price as a double.
        super.writeToParcel(dest, flags);
        dest.writeString(activityName);
        dest.writeString(address);
        dest.writeString(image);
        dest.writeString(ticketName);
        dest.writeDouble(price);
    }

    /**
     * This class has its own CREATOR, so unparcelling builds an OrderActivitesInfo together with
     * its extra fields.
     */
    public static final Creator<OrderActivitesInfo> CREATOR = new Creator<OrderActivitesInfo>() {
        @Override
        public OrderActivitesInfo createFromParcel(Parcel in) {
            return new OrderActivitesInfo(in);
        }

        @Override
        public OrderActivitesInfo[] newArray(int size) {
            return new OrderActivitesInfo[size];
        }
    };
}
