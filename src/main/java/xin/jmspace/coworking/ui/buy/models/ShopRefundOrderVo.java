/*
 * Holds one refund request: refund and order ids, amounts, status, type, reasons and the refunded
 * items. It moves between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor walk the same field sequence, which is not the declaration order. CREATOR hands
 * incoming parcels to that constructor, and the item list is rebuilt through
 * ShopRefundOrderItemVo's own creator.
 */
package xin.jmspace.coworking.ui.buy.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.ArrayList;

public class ShopRefundOrderVo implements Parcelable {

    private int id;                                     // 退款列表Id
    private int refundStatus;                           // 退款列表状态
    private BigDecimal amount;                          // 退款金额
    private int refundType;                             // 退款类型
    private long createTime;                            // 申请时间 (ms)
    private int orderId;                                // 订单Id
    private BigDecimal orderAmount;                     // 订单金额
    private int refundReason;                           // 退货原因
    private String refundDesc;                          // 退货原因描述
    private String rejectReason;                        // 驳回原因
    /**
     * Items are the refund subclass, so each one carries its refundId alongside the order item
     * fields.
     */
    private ArrayList<ShopRefundOrderItemVo> list;      // 产品列表

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public int getRefundType() {
        return refundType;
    }

    public void setRefundType(int refundType) {
        this.refundType = refundType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public ArrayList<ShopRefundOrderItemVo> getList() {
        return list;
    }

    public void setList(ArrayList<ShopRefundOrderItemVo> list) {
        this.list = list;
    }

    public ShopRefundOrderVo() {
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public String getRefundDesc() {
        return refundDesc;
    }

    public void setRefundDesc(String refundDesc) {
        this.refundDesc = refundDesc;
    }

    public int getRefundReason() {
        return refundReason;
    }

    public void setRefundReason(int refundReason) {
        this.refundReason = refundReason;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public BigDecimal getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(BigDecimal orderAmount) {
        this.orderAmount = orderAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor exactly, because a Parcel stores
        // values by position with no names. For example, moving orderId after refundStatus on one
        // side only would put the status value into orderId.
        dest.writeInt(this.id);
        dest.writeInt(this.orderId);
        dest.writeInt(this.refundStatus);
        // BigDecimal is Serializable, so writeSerializable handles it. A null is accepted and
        // reads back as null.
        dest.writeSerializable(this.amount);
        dest.writeSerializable(this.orderAmount);
        dest.writeInt(this.refundType);
        dest.writeString(this.rejectReason);
        dest.writeString(this.refundDesc);
        dest.writeLong(this.createTime);
        dest.writeInt(this.refundReason);
        // writeTypedList stores the elements without their class names, and a null list is written
        // as a length of -1.
        dest.writeTypedList(this.list);
    }

    protected ShopRefundOrderVo(Parcel in) {
        this.id = in.readInt();
        this.orderId = in.readInt();
        this.refundStatus = in.readInt();
        // readSerializable returns Object, hence the cast; it yields null when null was written.
        this.amount = (BigDecimal) in.readSerializable();
        this.orderAmount = (BigDecimal) in.readSerializable();
        this.refundType = in.readInt();
        this.rejectReason = in.readString();
        this.refundDesc = in.readString();
        this.createTime = in.readLong();
        this.refundReason = in.readInt();
        // The reader must name the element creator because writeTypedList left no class names. It
        // returns null when the list was written as null, and each element comes back as a
        // ShopRefundOrderItemVo.
        this.list = in.createTypedArrayList(ShopRefundOrderItemVo.CREATOR);
    }

    /**
     * The framework looks up this static field named CREATOR to rebuild instances from a Parcel
     * and to allocate typed arrays.
     */
    public static final Parcelable.Creator<ShopRefundOrderVo> CREATOR = new Parcelable.Creator<ShopRefundOrderVo>() {
        @Override
        public ShopRefundOrderVo createFromParcel(Parcel source) {
            return new ShopRefundOrderVo(source);
        }

        @Override
        public ShopRefundOrderVo[] newArray(int size) {
            return new ShopRefundOrderVo[size];
        }
    };
}
