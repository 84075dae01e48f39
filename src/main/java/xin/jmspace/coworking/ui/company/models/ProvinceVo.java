/*
 * Holds one province with its geo code, display name and list of CityVo, forming the upper level
 * of a CascadeSelector whose leaves are the cities. It is Parcelable and nests the cities as a
 * typed list after the two strings.
 */
package xin.jmspace.coworking.ui.company.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import xin.jmspace.coworking.ui.widget.CascadeSelector;

public class ProvinceVo implements Parcelable, CascadeSelector.CascadeItem {

    private String geoCode;
    private String geoName;
    private ArrayList<CityVo> cities;

    public String getGeoCode() {
        return geoCode;
    }

    public void setGeoCode(String geoCode) {
        this.geoCode = geoCode;
    }

    public ArrayList<CityVo> getCities() {
        return cities;
    }

    public void setCities(ArrayList<CityVo> cities) {
        this.cities = cities;
    }

    public String getGeoName() {
        return geoName;
    }

    public void setGeoName(String geoName) {
        this.geoName = geoName;
    }

    @Override
    public String getName() {

        return geoName;
    }

    @Override
    public ArrayList<? extends CascadeSelector.CascadeItem> getLeaves() {

        // Returns the stored list itself, so changes made through it also change this province's
        // cities.
        return cities;
    }

    public ProvinceVo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.geoCode);
        dest.writeString(this.geoName);
        // The cities list is written last; a null list comes back as null through
        // createTypedArrayList.
        dest.writeTypedList(this.cities);
    }

    protected ProvinceVo(Parcel in) {
        this.geoCode = in.readString();
        this.geoName = in.readString();
        // CityVo.CREATOR rebuilds each city to match writeTypedList; the three reads follow the
        // write order exactly.
        this.cities = in.createTypedArrayList(CityVo.CREATOR);
    }

    public static final Creator<ProvinceVo> CREATOR = new Creator<ProvinceVo>() {
        @Override
        public ProvinceVo createFromParcel(Parcel source) {
            return new ProvinceVo(source);
        }

        @Override
        public ProvinceVo[] newArray(int size) {
            return new ProvinceVo[size];
        }
    };
}
