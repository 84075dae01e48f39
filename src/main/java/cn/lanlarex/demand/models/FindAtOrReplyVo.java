/*
 * Carries a string with a start and an end index, and writes them to a Parcel in the order string,
 * start, end, which the Parcel constructor reads back in the same order.
 */
package cn.lanlarex.demand.models;

import android.os.Parcel;
import android.os.Parcelable;

public class FindAtOrReplyVo implements Parcelable {
    private String string;
    private int start;
    private int end;

    public String getString() {
        return string;
    }

    public void setString(String string) {
        this.string = string;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.string);
        dest.writeInt(this.start);
        dest.writeInt(this.end);
    }

    public FindAtOrReplyVo() {
    }

    /**
     * Reads the three values in the order writeToParcel wrote them; swapping start and end here
     * would exchange the two indices.
     */
    protected FindAtOrReplyVo(Parcel in) {
        this.string = in.readString();
        this.start = in.readInt();
        this.end = in.readInt();
    }

    /**
     * Android uses this static field to rebuild instances from a Parcel.
     */
    public static final Creator<FindAtOrReplyVo> CREATOR = new Creator<FindAtOrReplyVo>() {
        @Override
        public FindAtOrReplyVo createFromParcel(Parcel source) {
            return new FindAtOrReplyVo(source);
        }

        @Override
        public FindAtOrReplyVo[] newArray(int size) {
            return new FindAtOrReplyVo[size];
        }
    };
}
