/*
 * A Parcelable holder for a string plus start and end int positions. The three fields are written
 * and read in the same order: string, then start, then end. The no-argument constructor leaves the
 * string null and both positions at zero until the setters are called.
 */
package com.brarevio.infoflow.models;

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
        // This order must match the Parcel constructor, or the fields read back shifted.
        dest.writeString(this.string);
        dest.writeInt(this.start);
        dest.writeInt(this.end);
    }

    public FindAtOrReplyVo() {
    }

    protected FindAtOrReplyVo(Parcel in) {
        this.string = in.readString();
        this.start = in.readInt();
        this.end = in.readInt();
    }

    /**
     * The framework calls createFromParcel and newArray, which only delegate to createVo and
     * createVoArray.
     */
    public static final Parcelable.Creator<FindAtOrReplyVo> CREATOR = new Parcelable.Creator<FindAtOrReplyVo>() {
        public FindAtOrReplyVo createVo(Parcel source) {
            return new FindAtOrReplyVo(source);
        }

        public FindAtOrReplyVo[] createVoArray(int size) {
            return new FindAtOrReplyVo[size];
        }

        @Override
        public FindAtOrReplyVo createFromParcel(Parcel source) {
            return createVo(source);
        }

        @Override
        public FindAtOrReplyVo[] newArray(int size) {
            return createVoArray(size);
        }
    };
}
