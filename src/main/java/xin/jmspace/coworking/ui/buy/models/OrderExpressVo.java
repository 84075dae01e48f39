/*
 * Holds one tracking entry of a shipped order and makes it Parcelable so it can be written to an
 * Android Parcel and rebuilt from one. writeToParcel and the Parcel constructor must handle the
 * text and the time in the same order.
 */
package xin.jmspace.coworking.ui.buy.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One courier tracking entry of a shipped shop order: its text and when (ms).
 */
public class OrderExpressVo implements Parcelable {
    private String context;
    private long time;

    /**
     * Leaves context null and time 0.
     */
    public OrderExpressVo() {
    }

    public String getContext() {
        return context;
    }

    public long getTime() {
        return time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.context);
        dest.writeLong(this.time);
    }

    /**
     * Reads the text first and the time second, matching writeToParcel. Reading them in another
     * order would misinterpret the parcel's bytes.
     */
    protected OrderExpressVo(Parcel in) {
        this.context = in.readString();
        this.time = in.readLong();
    }

    public static final Creator<OrderExpressVo> CREATOR = new Creator<OrderExpressVo>() {
        @Override
        public OrderExpressVo createFromParcel(Parcel source) {
            return new OrderExpressVo(source);
        }

        @Override
        public OrderExpressVo[] newArray(int size) {
            return new OrderExpressVo[size];
        }
    };
}
