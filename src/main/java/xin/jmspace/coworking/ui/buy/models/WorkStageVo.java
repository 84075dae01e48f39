/*
 * Describes one city entry, identified by an integer geo code, with a display name and a list of
 * stage items, and parcels it for passing between Android components. Equality and hashing use
 * only the geo code. The city name is resolved lazily from the geo name when one is present.
 */
package xin.jmspace.coworking.ui.buy.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

public class WorkStageVo implements Parcelable {
    public static final Parcelable.Creator<WorkStageVo> CREATOR = new Parcelable.Creator<WorkStageVo>() {
        @Override
        public WorkStageVo createFromParcel(Parcel in) {
            return new WorkStageVo(in);
        }

        @Override
        public WorkStageVo[] newArray(int size) {
            return new WorkStageVo[size];
        }
    };
    private String cityName;
    /**
     * Sole identity key: equals and hashCode read nothing else.
     */
    private int geoCode;
    private String geoName;
    private ArrayList<WorkStageItemVo> stageList = null;

    public int getGeoCode() {
        return this.geoCode;
    }

    public void setGeoCode(int geoCode) {
        this.geoCode = geoCode;
    }

    /**
     * When geoName is non-empty it overwrites cityName, so later reads and writeToParcel both
     * carry the geo name. For example, cityName "A" with geoName "B" returns "B" and keeps "B". An
     * empty or null geoName leaves cityName untouched.
     */
    public String getCityName() {
        if (!TextUtils.isEmpty(this.geoName)) {
            this.cityName = this.geoName;
        }
        return this.cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public ArrayList<WorkStageItemVo> getStageList() {
        return this.stageList;
    }

    public void setStageList(ArrayList<WorkStageItemVo> stageList) {
        this.stageList = stageList;
    }

    public WorkStageVo() {
    }

    /**
     * Reads geoCode, cityName, geoName, stageList in the same order writeToParcel writes them, so
     * changing one order means changing both.
     */
    protected WorkStageVo(Parcel in) {
        this.geoCode = in.readInt();
        this.cityName = in.readString();
        this.geoName = in.readString();
        this.stageList = in.createTypedArrayList(WorkStageItemVo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.geoCode);
        dest.writeString(this.cityName);
        dest.writeString(this.geoName);
        dest.writeTypedList(this.stageList);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof WorkStageVo)) {
            return false;
        }
        WorkStageVo detail = (WorkStageVo) obj;
        return this.geoCode == detail.geoCode;
    }

    @Override
    public int hashCode() {
        return this.geoCode;
    }
}
