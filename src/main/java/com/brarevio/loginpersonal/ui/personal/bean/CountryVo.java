/*
 * Holds one country with a numeric id, a name, and two nested lists of provinces and universities.
 * Through WheelNode it exposes the provinces as its leaves, so a country and its ProvinceVo
 * children form a small tree. Gson reads both lists through ListTypeAdapterFactory. Parcel support
 * writes the four fields in a fixed order that the Parcel constructor must mirror.
 */
package com.brarevio.loginpersonal.ui.personal.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lanlarex.businessbase.widget.wheel.WheelNode;

import com.brarevio.loginpersonal.ui.personal.db.ListTypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;

import java.util.ArrayList;

public class CountryVo implements Parcelable,WheelNode {
        private int id;

        private String name;
        @JsonAdapter(ListTypeAdapterFactory.class)
        private ArrayList<ProvinceVo> provs;
        @JsonAdapter(ListTypeAdapterFactory.class)
        private ArrayList<UnivVo> univs;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public ArrayList<? extends WheelNode> getLeaves() {
        return provs;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<ProvinceVo> getProvs() {
        return provs;
    }

    public void setProvs(ArrayList<ProvinceVo> provs) {
        this.provs = provs;
    }

    public ArrayList<UnivVo> getUnivs() {
        return univs;
    }

    public void setUnivs(ArrayList<UnivVo> univs) {
        this.univs = univs;
    }

    public CountryVo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeTypedList(this.provs);
        dest.writeTypedList(this.univs);
    }

    /**
     * Reads id, name, provs and univs in the same sequence writeToParcel used; reordering either
     * side shifts every later read. A list written as null comes back as null rather than empty.
     */
    protected CountryVo(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.provs = in.createTypedArrayList(ProvinceVo.CREATOR);
        this.univs = in.createTypedArrayList(UnivVo.CREATOR);
    }

    public static final Creator<CountryVo> CREATOR = new Creator<CountryVo>() {
        @Override
        public CountryVo createFromParcel(Parcel source) {
            return new CountryVo(source);
        }

        @Override
        public CountryVo[] newArray(int size) {
            return new CountryVo[size];
        }
    };
}
