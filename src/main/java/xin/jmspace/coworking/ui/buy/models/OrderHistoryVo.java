/*
 * Holds one history step of a shop order and makes it Parcelable. writeToParcel writes status,
 * note and time in that order, and the Parcel constructor reads them back in the same order.
 */
package xin.jmspace.coworking.ui.buy.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One step in a shop order's history: the order status it reached, its note and when (ms).
 */
public class OrderHistoryVo implements Parcelable {
    private int status;
    private String note;
    private long createTime;

    /**
     * Leaves status and createTime at 0 and note null.
     */
    public OrderHistoryVo() {
    }

    public int getStatus() {
        return status;
    }

    public String getNote() {
        return note;
    }

    public long getCreateTime() {
        return createTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeString(this.note);
        dest.writeLong(this.createTime);
    }

    /**
     * Reads the int, then the string, then the long, mirroring writeToParcel. A new field must be
     * added at the same position in both methods, or every later field is misread.
     */
    protected OrderHistoryVo(Parcel in) {
        this.status = in.readInt();
        this.note = in.readString();
        this.createTime = in.readLong();
    }

    /**
     * Android finds this field by name to rebuild instances from a parcel, so it must stay public
     * static final and be named CREATOR.
     */
    public static final Creator<OrderHistoryVo> CREATOR = new Creator<OrderHistoryVo>() {
        @Override
        public OrderHistoryVo createFromParcel(Parcel source) {
            return new OrderHistoryVo(source);
        }

        @Override
        public OrderHistoryVo[] newArray(int size) {
            return new OrderHistoryVo[size];
        }
    };
}
