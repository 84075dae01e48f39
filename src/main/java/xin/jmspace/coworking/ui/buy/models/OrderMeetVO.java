/*
 * Holds one row of the meeting-room order list and makes it Parcelable; values enter only through
 * the Parcel constructor, and the class exposes getters only. writeToParcel writes the fourteen
 * fields in declaration order, and the Parcel constructor reads them in that same order. The
 * nullable price and the BigDecimal amount are written with type-aware calls so that they survive
 * the round trip.
 */
package xin.jmspace.coworking.ui.buy.models;

import android.os.Parcel;
import android.os.Parcelable;
import java.math.BigDecimal;

/**
 * A meeting-room order in the meeting order list.
 */
public class OrderMeetVO implements Parcelable {
    private int orderId;
    private int orderStatus;
    private int isCancel;
    private int payWay;
    private int meetingType;
    private String stageName;
    private String roomName;
    private int floor;
    private String pic;
    /**
     * Numeric times here, while the details class keeps them as strings.
     */
    private long startTime;
    private long endTime;
    private double timeLength;
    /**
     * Boxed Double, so an absent price stays null instead of turning into 0.0.
     */
    private Double rentalPrice;
    private BigDecimal orderAmt;

    public int getOrderId() {
        return orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getIsCancel() {
        return isCancel;
    }

    public int getPayWay() {
        return payWay;
    }

    public int getMeetingType() {
        return meetingType;
    }

    public String getStageName() {
        return stageName;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getFloor() {
        return floor;
    }

    public String getPic() {
        return pic;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public double getTimeLength() {
        return timeLength;
    }

    public Double getRentalPrice() {
        return rentalPrice;
    }

    public BigDecimal getOrderAmt() {
        return orderAmt;
    }

    public OrderMeetVO() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field in only one of the two methods corrupts every field after it.
     */
    protected OrderMeetVO(Parcel in) {
        orderId = in.readInt();
        orderStatus = in.readInt();
        isCancel = in.readInt();
        payWay = in.readInt();
        meetingType = in.readInt();
        stageName = in.readString();
        roomName = in.readString();
        floor = in.readInt();
        pic = in.readString();
        startTime = in.readLong();
        endTime = in.readLong();
        timeLength = in.readDouble();
        // readValue pairs with writeValue, which records the value's type, so a null price is read
        // back as null. The cast is needed because readValue returns Object.
        rentalPrice = (Double) in.readValue(Double.class.getClassLoader());
        // readSerializable returns a Serializable, hence the cast. Java serialization keeps the
        // BigDecimal's exact value and scale.
        orderAmt = (BigDecimal) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(orderId);
        dest.writeInt(orderStatus);
        dest.writeInt(isCancel);
        dest.writeInt(payWay);
        dest.writeInt(meetingType);
        dest.writeString(stageName);
        dest.writeString(roomName);
        dest.writeInt(floor);
        dest.writeString(pic);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeDouble(timeLength);
        // writeValue is used instead of writeDouble because writeDouble cannot carry a null
        // Double.
        dest.writeValue(rentalPrice);
        dest.writeSerializable(orderAmt);
    }

    /**
     * Android looks this field up by name when unparceling, so it must stay public static final
     * and be named CREATOR.
     */
    public static final Creator<OrderMeetVO> CREATOR = new Creator<OrderMeetVO>() {
        @Override
        public OrderMeetVO createFromParcel(Parcel in) {
            return new OrderMeetVO(in);
        }

        @Override
        public OrderMeetVO[] newArray(int size) {
            return new OrderMeetVO[size];
        }
    };
}
