/*
 * Carries one leased desk type of a long-rent order between screens as a Parcelable. Every field
 * except currentNum is fixed once the object is constructed or unparcelled. currentNum is the one
 * value the screen changes, and both writeToParcel and the Parcel constructor include it, so a
 * chosen count survives being handed to another activity or fragment.
 */
package xin.jmspace.coworking.ui.buy.models;

import android.os.Parcel;
import android.os.Parcelable;
import java.math.BigDecimal;

/**
 * One desk type leased by a long-rent order: lease info id, lease type, price, count, stock
 * left to cancel, and the count chosen to cancel (currentNum).
 */
public class OrderStationLongLeaseInfosVO implements Parcelable {
    private int id;
    private int orderId;
    private int leaseInfoId;
    private String name;
    private String img;
    private int leaseTypeId;
    private BigDecimal buyPrice;
    private int area;
    private int count;
    private int leftCount;
    /**
     * The only mutable field, changed through setCurrentNum. Nothing here checks it against
     * leftCount or count, so callers must keep it within whatever bound they apply.
     */
    private int currentNum;

    public int getId() {
        return id;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getLeaseInfoId() {
        return leaseInfoId;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public int getLeaseTypeId() {
        return leaseTypeId;
    }

    public BigDecimal getBuyPrice() {
        return buyPrice;
    }

    public int getArea() {
        return area;
    }

    public int getCount() {
        return count;
    }

    public int getLeftCount() {
        return leftCount;
    }

    public int getCurrentNum() {
        return currentNum;
    }

    public void setCurrentNum(int currentNum) {
        this.currentNum = currentNum;
    }

    public OrderStationLongLeaseInfosVO() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: three ints, two strings, an
     * int, buyPrice as a Serializable, then four ints. Adding or reordering a field in one method
     * without the other shifts every later read.
     */
    protected OrderStationLongLeaseInfosVO(Parcel in) {
        id = in.readInt();
        orderId = in.readInt();
        leaseInfoId = in.readInt();
        name = in.readString();
        img = in.readString();
        leaseTypeId = in.readInt();
        // BigDecimal has no Parcel primitive here, so it goes through Java serialization and is
        // cast back to BigDecimal.
        buyPrice = (BigDecimal) in.readSerializable();
        area = in.readInt();
        count = in.readInt();
        leftCount = in.readInt();
        currentNum = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(orderId);
        dest.writeInt(leaseInfoId);
        dest.writeString(name);
        dest.writeString(img);
        dest.writeInt(leaseTypeId);
        dest.writeSerializable(buyPrice);
        dest.writeInt(area);
        dest.writeInt(count);
        dest.writeInt(leftCount);
        dest.writeInt(currentNum);
    }

    public static final Creator<OrderStationLongLeaseInfosVO> CREATOR = new Creator<OrderStationLongLeaseInfosVO>() {
        @Override
        public OrderStationLongLeaseInfosVO createFromParcel(Parcel in) {
            return new OrderStationLongLeaseInfosVO(in);
        }

        @Override
        public OrderStationLongLeaseInfosVO[] newArray(int size) {
            return new OrderStationLongLeaseInfosVO[size];
        }
    };
}
