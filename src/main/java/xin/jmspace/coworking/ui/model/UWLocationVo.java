/*
 * Pairs a geo code with a geo name and passes the pair between Android components as a Parcelable,
 * writing and reading the code first and the name second.
 */
package xin.jmspace.coworking.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UWLocationVo implements Parcelable {
    private String geoCode;

    private String geoName;

    public String getGeoCode() {
        return geoCode;
    }

    public void setGeoCode(String geoCode) {
        this.geoCode = geoCode;
    }

    public String getGeoName() {
        return geoName;
    }

    public void setGeoName(String geoName) {
        this.geoName = geoName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.geoCode);
        dest.writeString(this.geoName);
    }

    public UWLocationVo() {
    }

    /**
     * Reads must follow the write order exactly; because both values are strings, swapping the two
     * readString calls would exchange code and name without any error.
     */
    protected UWLocationVo(Parcel in) {
        this.geoCode = in.readString();
        this.geoName = in.readString();
    }

    public static final Creator<UWLocationVo> CREATOR = new Creator<UWLocationVo>() {
        @Override
        public UWLocationVo createFromParcel(Parcel source) {
            return new UWLocationVo(source);
        }

        @Override
        public UWLocationVo[] newArray(int size) {
            return new UWLocationVo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
