/*
 * Holds one short-rent desk order for the station order list and passes it between components as a
 * Parcelable. It exposes getters only, so every value is fixed once the object is constructed or
 * unparcelled.
 */
package xin.jmspace.coworking.ui.buy.models;

import android.os.Parcel;
import android.os.Parcelable;
import java.math.BigDecimal;

/**
 * A short-rent desk order in the station order list.
 */
public class OrderStationVO implements Parcelable {
    private int id;
    private int orderStatus;
    private int isCanCancel;
    private int payWay;
    private String workstageName;
    private String floor;
    private String img;
    private String day;
    private int count;
    private BigDecimal price;
    /**
     * payAmount is stored apart from price and count; nothing here derives one from the others.
     */
    private BigDecimal payAmount;

    public int getId() {
        return id;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getIsCanCancel() {
        return isCanCancel;
    }

    public int getPayWay() {
        return payWay;
    }

    public String getWorkstageName() {
        return workstageName;
    }

    public String getFloor() {
        return floor;
    }

    public String getImg() {
        return img;
    }

    public String getDay() {
        return day;
    }

    public int getCount() {
        return count;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public BigDecimal getPayAmount() {
        return payAmount;
    }

    public OrderStationVO() {
    }

    /**
     * Mirrors writeToParcel field for field: four ints, four strings, count, then price and
     * payAmount as Serializables. The two BigDecimals must be read in the order they are written,
     * or the two amounts swap silently.
     */
    protected OrderStationVO(Parcel in) {
        id = in.readInt();
        orderStatus = in.readInt();
        isCanCancel = in.readInt();
        payWay = in.readInt();
        workstageName = in.readString();
        floor = in.readString();
        img = in.readString();
        day = in.readString();
        count = in.readInt();
        price = (BigDecimal) in.readSerializable();
        payAmount = (BigDecimal) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(orderStatus);
        dest.writeInt(isCanCancel);
        dest.writeInt(payWay);
        dest.writeString(workstageName);
        dest.writeString(floor);
        dest.writeString(img);
        dest.writeString(day);
        dest.writeInt(count);
        // price is written before payAmount, and the Parcel constructor depends on that order.
        dest.writeSerializable(price);
        dest.writeSerializable(payAmount);
    }

    public static final Creator<OrderStationVO> CREATOR = new Creator<OrderStationVO>() {
        @Override
        public OrderStationVO createFromParcel(Parcel in) {
            return new OrderStationVO(in);
        }

        @Override
        public OrderStationVO[] newArray(int size) {
            return new OrderStationVO[size];
        }
    };
}
