/*
 * Carries the full state of one long-term desk lease order, including its payment cycles and
 * leased desks, and makes it Parcelable. writeToParcel writes seven ints, three strings, five
 * longs, six BigDecimals as Serializable values, and then the two typed lists. The Parcel
 * constructor reads them back in exactly that order. Each list element writes itself and is
 * rebuilt by its own type's CREATOR, so a change in an element class's parceling also changes this
 * order's parcel layout. This class does no arithmetic between the amounts; each one is only
 * stored, exposed and parceled.
 */
package xin.jmspace.coworking.ui.buy.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Details of a long-term desk lease order: period, amounts (total, coupon, paid, unpaid and due
 * now), the payment cycles and the leased desks, and the order, payment and refund states.
 */
public class OrderStationLongDetailVO implements Parcelable {
    private int id;
    private int orderStatus;
    private int submitStatus;
    /**
     * An int flag with a getter only, 0 on a fresh object.
     */
    private int isCanRefund;
    private int payWay;
    private int payMethod;
    /**
     * An int id with a getter only; this class does no lookup of it within leaseOrderCycles.
     */
    private int currentCycleId;
    private String workStageName;
    private String companyName;
    private String userName;
    private long createTime;
    private long payTime;
    private long startTime;
    private long endTime;
    /**
     * 0 when no refund date was set.
     */
    private long refundDate;
    private BigDecimal totalAmount;
    /**
     * A BigDecimal here, while the meeting and short-term desk detail classes hold the coupon as a
     * double.
     */
    private BigDecimal couponAmount;
    private BigDecimal payAmount;
    private BigDecimal realAmount;
    private BigDecimal notAmount;
    private BigDecimal toPayAmount;
    /**
     * May be null. A null list is written by writeTypedList and comes back as null from
     * createTypedArrayList.
     */
    private ArrayList<OrderStationLongLeaseCyclesVO> leaseOrderCycles;
    private ArrayList<OrderStationLongLeaseInfosVO> leaseOrderInfos;

    /**
     * Leaves all numbers at 0 and the strings, amounts and lists null.
     */
    public OrderStationLongDetailVO() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getSubmitStatus() {
        return submitStatus;
    }

    public int getIsCanRefund() {
        return isCanRefund;
    }

    public int getPayWay() {
        return payWay;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public int getPayMethod() {
        return payMethod;
    }

    public int getCurrentCycleId() {
        return currentCycleId;
    }

    public String getWorkStageName() {
        return workStageName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getPayTime() {
        return payTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getRefundDate() {
        return refundDate;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public BigDecimal getCouponAmount() {
        return couponAmount;
    }

    public BigDecimal getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(BigDecimal payAmount) {
        this.payAmount = payAmount;
    }

    public BigDecimal getRealAmount() {
        return realAmount;
    }

    public BigDecimal getNotAmount() {
        return notAmount;
    }

    public BigDecimal getToPayAmount() {
        return toPayAmount;
    }

    public void setToPayAmount(BigDecimal toPayAmount) {
        this.toPayAmount = toPayAmount;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this object and in
     * any later parcel.
     */
    public ArrayList<OrderStationLongLeaseCyclesVO> getLeaseOrderCycles() {
        return leaseOrderCycles;
    }

    public ArrayList<OrderStationLongLeaseInfosVO> getLeaseOrderInfos() {
        return leaseOrderInfos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the parcel format. Every change must be made identically in the
     * Parcel constructor below.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.orderStatus);
        dest.writeInt(this.submitStatus);
        dest.writeInt(this.isCanRefund);
        dest.writeInt(this.payWay);
        dest.writeInt(this.payMethod);
        dest.writeInt(this.currentCycleId);
        dest.writeString(this.workStageName);
        dest.writeString(this.companyName);
        dest.writeString(this.userName);
        dest.writeLong(this.createTime);
        dest.writeLong(this.payTime);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeLong(this.refundDate);
        // Java serialization keeps each BigDecimal's exact scale, so an amount such as 100.00 is
        // not reduced to the double 100.0.
        dest.writeSerializable(this.totalAmount);
        dest.writeSerializable(this.couponAmount);
        dest.writeSerializable(this.payAmount);
        dest.writeSerializable(this.realAmount);
        dest.writeSerializable(this.notAmount);
        dest.writeSerializable(this.toPayAmount);
        // Writes the list size and then each element through its own writeToParcel, after all the
        // scalar fields.
        dest.writeTypedList(this.leaseOrderCycles);
        dest.writeTypedList(this.leaseOrderInfos);
    }

    /**
     * Reads fields in the same order writeToParcel wrote them. A mismatch in any one position
     * misreads every later field, including both lists.
     */
    protected OrderStationLongDetailVO(Parcel in) {
        this.id = in.readInt();
        this.orderStatus = in.readInt();
        this.submitStatus = in.readInt();
        this.isCanRefund = in.readInt();
        this.payWay = in.readInt();
        this.payMethod = in.readInt();
        this.currentCycleId = in.readInt();
        this.workStageName = in.readString();
        this.companyName = in.readString();
        this.userName = in.readString();
        this.createTime = in.readLong();
        this.payTime = in.readLong();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.refundDate = in.readLong();
        // readSerializable returns a Serializable, so each of the six amounts needs this cast.
        this.totalAmount = (BigDecimal) in.readSerializable();
        this.couponAmount = (BigDecimal) in.readSerializable();
        this.payAmount = (BigDecimal) in.readSerializable();
        this.realAmount = (BigDecimal) in.readSerializable();
        this.notAmount = (BigDecimal) in.readSerializable();
        this.toPayAmount = (BigDecimal) in.readSerializable();
        // Rebuilds each element with that element type's CREATOR. It must run after the six
        // amounts and before the desk list, matching the write order.
        this.leaseOrderCycles = in.createTypedArrayList(OrderStationLongLeaseCyclesVO.CREATOR);
        this.leaseOrderInfos = in.createTypedArrayList(OrderStationLongLeaseInfosVO.CREATOR);
    }

    /**
     * Android finds this field by name, so it must stay public static final and be named CREATOR.
     */
    public static final Parcelable.Creator<OrderStationLongDetailVO> CREATOR = new Parcelable.Creator<OrderStationLongDetailVO>() {
        @Override
        public OrderStationLongDetailVO createFromParcel(Parcel source) {
            return new OrderStationLongDetailVO(source);
        }

        @Override
        public OrderStationLongDetailVO[] newArray(int size) {
            return new OrderStationLongDetailVO[size];
        }
    };
}
