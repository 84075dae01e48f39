/*
 * Holds one short-rent desk refund and makes it Parcelable. Both amounts are BigDecimal and go
 * through the parcel as Serializable values. The other fields go through as ints, a long and
 * strings, all in one shared order between writeToParcel and the Parcel constructor. The ids,
 * state, refund amount and time have getters only, while the remaining fields also have setters.
 */
package xin.jmspace.coworking.ui.buy.models;

import android.os.Parcel;
import android.os.Parcelable;
import java.math.BigDecimal;

/**
 * A short-rent desk refund: refund and order ids, state, amounts and the desk order it was for.
 */
public class OrderRefundStationVO implements Parcelable {
    private int id;
    private int orderId;
    private int refundStatus;
    /**
     * Object amounts, so either may be null; a null is written and read back as null.
     */
    private BigDecimal refundAmt;
    private BigDecimal totalAmount;
    private long createTime;
    /**
     * The day and the floor are text rather than a date and a number, and no parsing happens in
     * this class.
     */
    private String day;
    private String workstageName;
    private String floor;
    private String img;

    public int getId() {
        return id;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public BigDecimal getRefundAmt() {
        return refundAmt;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getWorkstageName() {
        return workstageName;
    }

    public void setWorkstageName(String workstageName) {
        this.workstageName = workstageName;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * Leaves the ints and the long at 0 and all objects null.
     */
    public OrderRefundStationVO() {
    }

    /**
     * Reads the ten fields in the order writeToParcel writes them: three ints, two amounts, the
     * time and four strings.
     */
    protected OrderRefundStationVO(Parcel in) {
        id = in.readInt();
        orderId = in.readInt();
        refundStatus = in.readInt();
        // readSerializable returns a Serializable, so the cast to BigDecimal is needed. The same
        // cast applies on the next line.
        refundAmt = (BigDecimal) in.readSerializable();
        totalAmount = (BigDecimal) in.readSerializable();
        createTime = in.readLong();
        day = in.readString();
        workstageName = in.readString();
        floor = in.readString();
        img = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(orderId);
        dest.writeInt(refundStatus);
        // Java serialization keeps the BigDecimal's exact scale, so 12.50 comes back as 12.50
        // rather than the double 12.5.
        dest.writeSerializable(refundAmt);
        dest.writeSerializable(totalAmount);
        dest.writeLong(createTime);
        dest.writeString(day);
        dest.writeString(workstageName);
        dest.writeString(floor);
        dest.writeString(img);
    }

    /**
     * Must stay public static final and be named CREATOR, since Android looks it up by name when
     * unparceling.
     */
    public static final Creator<OrderRefundStationVO> CREATOR = new Creator<OrderRefundStationVO>() {
        @Override
        public OrderRefundStationVO createFromParcel(Parcel in) {
            return new OrderRefundStationVO(in);
        }

        @Override
        public OrderRefundStationVO[] newArray(int size) {
            return new OrderRefundStationVO[size];
        }
    };
}
