/*
 * Holds one city as a geo code and display name and serves as a leaf of a CascadeSelector, with
 * getLeaves returning null because a city has no sub-items. It can be passed through a Parcel,
 * which writes geoCode and then geoName.
 */
package xin.jmspace.coworking.ui.company.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import xin.jmspace.coworking.ui.widget.CascadeSelector;

public class CityVo implements Parcelable, CascadeSelector.CascadeItem {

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
    public ArrayList<? extends CascadeSelector.CascadeItem> getLeaves() {
        return null;
    }

    public CityVo() {
    }

    /**
     * The selector uses geoName as the item's label.
     */
    @Override
    public String getName() {

        return geoName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.geoCode);
        dest.writeString(this.geoName);
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them; swapping either side would
     * exchange code and name.
     */
    protected CityVo(Parcel in) {
        this.geoCode = in.readString();
        this.geoName = in.readString();
    }

    public static final Creator<CityVo> CREATOR = new Creator<CityVo>() {
        @Override
        public CityVo createFromParcel(Parcel source) {
            return new CityVo(source);
        }

        @Override
        public CityVo[] newArray(int size) {
            return new CityVo[size];
        }
    };
}
