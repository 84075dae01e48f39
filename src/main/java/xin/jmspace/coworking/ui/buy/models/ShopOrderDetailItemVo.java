/*
 * Holds the order half of a shop order detail and hands it between screens as a Parcelable,
 * together with its order lines. The amounts are BigDecimals sent through Java serialization and
 * the three times are longs. The lines are a typed list of ShopOrderItemVo, written with
 * writeTypedList and rebuilt with that type's CREATOR. All values are read-only after construction
 * or unparcelling.
 */
package xin.jmspace.coworking.ui.buy.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * The order part of a shop order detail: status, amounts, times (ms), receiver, remark, courier
 * and the order lines.
 */
public class ShopOrderDetailItemVo implements Parcelable {
    private int id;
    private int orderStatus;
    private int doComment;
    /**
     * totalAmount, couponAmount and payAmount are stored separately; nothing here computes
     * payAmount from the other two.
     */
    private BigDecimal totalAmount;
    private BigDecimal couponAmount;
    private BigDecimal payAmount;
    /**
     * The times are in milliseconds per the class comment. They are kept as longs because an int
     * would overflow for any current epoch-millisecond value.
     */
    private long createTime;
    private long payTime;
    private long deliveryTime;
    private String note;
    private String expressId;
    private String expressName;
    private String userName;
    private String userPhone;
    private String userAddress;
    /**
     * The lines of the order. ShopOrderItemVo must be Parcelable with a CREATOR for the parcel
     * round trip to work.
     */
    private ArrayList<ShopOrderItemVo> list;

    public ShopOrderDetailItemVo() {
    }

    public int getId() {
        return id;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getDoComment() {
        return doComment;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public BigDecimal getCouponAmount() {
        return couponAmount;
    }

    public BigDecimal getPayAmount() {
        return payAmount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getPayTime() {
        return payTime;
    }

    public long getDeliveryTime() {
        return deliveryTime;
    }

    public String getNote() {
        return note;
    }

    public String getExpressId() {
        return expressId;
    }

    public String getExpressName() {
        return expressName;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public ArrayList<ShopOrderItemVo> getList() {
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.orderStatus);
        dest.writeInt(this.doComment);
        dest.writeSerializable(this.totalAmount);
        dest.writeSerializable(this.couponAmount);
        dest.writeSerializable(this.payAmount);
        dest.writeLong(this.createTime);
        dest.writeLong(this.payTime);
        dest.writeLong(this.deliveryTime);
        dest.writeString(this.note);
        dest.writeString(this.expressId);
        dest.writeString(this.expressName);
        dest.writeString(this.userName);
        dest.writeString(this.userPhone);
        dest.writeString(this.userAddress);
        // writeTypedList writes the list size and then each element through its own writeToParcel.
        // A null list is written as size -1.
        dest.writeTypedList(this.list);
    }

    /**
     * Reads the fifteen scalar fields in the order writeToParcel writes them. The list comes last
     * in both methods.
     */
    protected ShopOrderDetailItemVo(Parcel in) {
        this.id = in.readInt();
        this.orderStatus = in.readInt();
        this.doComment = in.readInt();
        this.totalAmount = (BigDecimal) in.readSerializable();
        this.couponAmount = (BigDecimal) in.readSerializable();
        this.payAmount = (BigDecimal) in.readSerializable();
        this.createTime = in.readLong();
        this.payTime = in.readLong();
        this.deliveryTime = in.readLong();
        this.note = in.readString();
        this.expressId = in.readString();
        this.expressName = in.readString();
        this.userName = in.readString();
        this.userPhone = in.readString();
        this.userAddress = in.readString();
        // createTypedArrayList reads the size and rebuilds each element through
        // ShopOrderItemVo.CREATOR. It gives back null when the size is -1, so getList can return
        // null.
        this.list = in.createTypedArrayList(ShopOrderItemVo.CREATOR);
    }

    public static final Creator<ShopOrderDetailItemVo> CREATOR = new Creator<ShopOrderDetailItemVo>() {
        @Override
        public ShopOrderDetailItemVo createFromParcel(Parcel source) {
            return new ShopOrderDetailItemVo(source);
        }

        @Override
        public ShopOrderDetailItemVo[] newArray(int size) {
            return new ShopOrderDetailItemVo[size];
        }
    };
}
