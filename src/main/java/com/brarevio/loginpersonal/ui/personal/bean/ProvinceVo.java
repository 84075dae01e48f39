/*
 * Holds one province with its country id, its own id, a name and a Gson-read list of UnivVo
 * entries, and acts as a WheelNode with no leaves. Parcel support writes the four fields in order
 * and reads them back in the same order. Unlike the sibling classes, it moves the university list
 * with the untyped list calls rather than a typed list.
 */
package com.brarevio.loginpersonal.ui.personal.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lanlarex.businessbase.widget.wheel.WheelNode;

import com.brarevio.loginpersonal.ui.personal.db.ListTypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;

import java.util.ArrayList;

public class ProvinceVo implements Parcelable,WheelNode {
        private int country_id;

        private int id;

        private String name;
        @JsonAdapter(ListTypeAdapterFactory.class)
        private ArrayList<UnivVo> univs;

    public int getCountry_id() {
        return country_id;
    }

    public void setCountry_id(int country_id) {
        this.country_id = country_id;
    }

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
        // Always null, so as a WheelNode a province has no children; univs is not offered as
        // leaves.
        return null;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<UnivVo> getUnivs() {
        return univs;
    }

    public void setUnivs(ArrayList<UnivVo> univs) {
        this.univs = univs;
    }

    public ProvinceVo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.country_id);
        dest.writeInt(this.id);
        dest.writeString(this.name);
        // writeList stores each element through Parcel's generic value writing, so the reader has
        // to supply a class loader able to load UnivVo.
        dest.writeList(this.univs);
    }

    protected ProvinceVo(Parcel in) {
        this.country_id = in.readInt();
        this.id = in.readInt();
        this.name = in.readString();
        // The list is created before readList fills it, so univs is never null after unparceling,
        // even when a null list was written.
        this.univs = new ArrayList<UnivVo>();
        in.readList(this.univs, UnivVo.class.getClassLoader());
    }

    public static final Parcelable.Creator<ProvinceVo> CREATOR = new Parcelable.Creator<ProvinceVo>() {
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
