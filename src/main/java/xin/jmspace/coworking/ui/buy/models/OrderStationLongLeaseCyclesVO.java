/*
 * Holds one payment cycle of a long-term lease and makes it Parcelable, so a list of cycles can be
 * nested inside the lease order's parcel. writeToParcel writes two ints, two longs, two
 * BigDecimals as Serializable values and then two ints. The Parcel constructor reads them in that
 * same order. The class has getters only and no logic.
 */
package xin.jmspace.coworking.ui.buy.models;

import android.os.Parcel;
import android.os.Parcelable;
import java.math.BigDecimal;

/**
 * One payment cycle of a long-rent order: period, amount due and paid, pay state (3 paid) and
 * whether it can be paid now (1).
 */
public class OrderStationLongLeaseCyclesVO implements Parcelable {
    private int id;
    private int orderId;
    private long startTime;
    private long endTime;
    /**
     * Object amounts, so either can be null, and a null is written and read back as null.
     */
    private BigDecimal totalAmount;
    private BigDecimal realAmount;
    /**
     * Checks against this value must use the code the class doc gives for paid; 0 is the default
     * on a fresh object.
     */
    private int payStatus;
    private int canPay;

    public int getId() {
        return id;
    }

    public int getOrderId() {
        return orderId;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public BigDecimal getRealAmount() {
        return realAmount;
    }

    public int getPayStatus() {
        return payStatus;
    }

    /**
     * Returns the raw int, not a boolean, so callers compare it with 1.
     */
    public int isCanPay() {
        return canPay;
    }

    public OrderStationLongLeaseCyclesVO() {
    }

    /**
     * Reads the eight fields in exactly the order writeToParcel writes them; the enclosing order's
     * list rebuild depends on this staying in step.
     */
    protected OrderStationLongLeaseCyclesVO(Parcel in) {
        id = in.readInt();
        orderId = in.readInt();
        startTime = in.readLong();
        endTime = in.readLong();
        // readSerializable returns a Serializable, so the cast to BigDecimal is needed here and on
        // the next line.
        totalAmount = (BigDecimal) in.readSerializable();
        realAmount = (BigDecimal) in.readSerializable();
        payStatus = in.readInt();
        canPay = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(orderId);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeSerializable(totalAmount);
        dest.writeSerializable(realAmount);
        dest.writeInt(payStatus);
        dest.writeInt(canPay);
    }

    /**
     * Used by the enclosing order's createTypedArrayList, and by Android by name, so it must stay
     * public static final and be named CREATOR.
     */
    public static final Creator<OrderStationLongLeaseCyclesVO> CREATOR = new Creator<OrderStationLongLeaseCyclesVO>() {
        @Override
        public OrderStationLongLeaseCyclesVO createFromParcel(Parcel in) {
            return new OrderStationLongLeaseCyclesVO(in);
        }

        @Override
        public OrderStationLongLeaseCyclesVO[] newArray(int size) {
            return new OrderStationLongLeaseCyclesVO[size];
        }
    };
}
