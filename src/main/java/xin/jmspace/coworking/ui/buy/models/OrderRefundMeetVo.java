/*
 * Holds one meeting-room refund row and makes it Parcelable. The refund channel decides whether
 * the refunded value is money or hours, so both kinds of value are kept side by side. Ids, state,
 * channel, amount and time have getters only, while the hours, scheduling and room fields also
 * have setters. writeToParcel and the Parcel constructor walk the thirteen fields in one shared
 * order.
 */
package xin.jmspace.coworking.ui.buy.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A meeting-room refund: refund and order ids, state, channel (4 = paid in hours), amount or
 * hours refunded, and the room it was for.
 */
public class OrderRefundMeetVo implements Parcelable {
    private int refundId;
    private int orderId;
    private int refundStatus;
    private int refundChannel;
    /**
     * A double, unlike the BigDecimal amounts in the desk refund class, so it can carry binary
     * rounding error, such as 0.1 plus 0.2 not equalling 0.3 exactly.
     */
    private double refundAmt;
    /**
     * Kept as text, not a number; no parsing happens in this class.
     */
    private String discountHours;
    /**
     * An int placed between discountHours and createAt in both parcel methods.
     */
    private int refundUrtime;
    private long createAt;
    private String scheduledTime;
    private String stageName;
    private String roomName;
    /**
     * An int floor here, while the desk refund class holds floor as a String.
     */
    private int floor;
    private String pic;

    public int getRefundId() {
        return refundId;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public int getRefundChannel() {
        return refundChannel;
    }

    public double getRefundAmt() {
        return refundAmt;
    }

    public String getDiscountHours() {
        return discountHours;
    }

    public void setDiscountHours(String discountHours) {
        this.discountHours = discountHours;
    }

    public int getRefundUrtime() {
        return refundUrtime;
    }

    public void setRefundUrtime(int refundUrtime) {
        this.refundUrtime = refundUrtime;
    }

    public long getCreateAt() {
        return createAt;
    }

    public String getScheduledTime() {
        return scheduledTime;
    }

    public void setScheduledTime(String scheduledTime) {
        this.scheduledTime = scheduledTime;
    }

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    /**
     * Leaves numbers at 0 and strings null.
     */
    public OrderRefundMeetVo() {
    }

    /**
     * Reads the thirteen fields in the same order writeToParcel writes them. A field added to only
     * one side misreads all the fields after it.
     */
    protected OrderRefundMeetVo(Parcel in) {
        refundId = in.readInt();
        orderId = in.readInt();
        refundStatus = in.readInt();
        refundChannel = in.readInt();
        refundAmt = in.readDouble();
        discountHours = in.readString();
        refundUrtime = in.readInt();
        createAt = in.readLong();
        scheduledTime = in.readString();
        stageName = in.readString();
        roomName = in.readString();
        floor = in.readInt();
        pic = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(refundId);
        dest.writeInt(orderId);
        dest.writeInt(refundStatus);
        dest.writeInt(refundChannel);
        dest.writeDouble(refundAmt);
        dest.writeString(discountHours);
        dest.writeInt(refundUrtime);
        dest.writeLong(createAt);
        dest.writeString(scheduledTime);
        dest.writeString(stageName);
        dest.writeString(roomName);
        dest.writeInt(floor);
        dest.writeString(pic);
    }

    /**
     * Android resolves this field by name when rebuilding from a parcel, so it must stay public
     * static final and be named CREATOR.
     */
    public static final Creator<OrderRefundMeetVo> CREATOR = new Creator<OrderRefundMeetVo>() {
        @Override
        public OrderRefundMeetVo createFromParcel(Parcel in) {
            return new OrderRefundMeetVo(in);
        }

        @Override
        public OrderRefundMeetVo[] newArray(int size) {
            return new OrderRefundMeetVo[size];
        }
    };
}
