/*
 * Holds one city as a code, a name and a list of AreaVo entries. It exposes them through plain
 * getters and setters and through the WheelNode contract, where the area list serves as the node's
 * leaves. writeToParcel and the Parcel constructor handle the same three fields in the same order,
 * and CREATOR lets Parcel rebuild single instances and arrays.
 */
package com.brarevio.loginpersonal.ui.personal.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lanlarex.businessbase.widget.wheel.WheelNode;

import java.util.ArrayList;

public class CityVo implements Parcelable,WheelNode {
        private String code;

        private String name;

        private ArrayList<AreaVo> workstages;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public ArrayList<? extends WheelNode> getLeaves() {
        // Returns the same list object as getWorkstages, so the leaves seen through WheelNode and
        // the workstages field never drift apart.
        return workstages;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<AreaVo> getWorkstages() {
        return workstages;
    }

    public void setWorkstages(ArrayList<AreaVo> workstages) {
        this.workstages = workstages;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeTypedList(this.workstages);
    }

    public CityVo() {
    }

    /**
     * Reads code, name and workstages in exactly the order writeToParcel wrote them; an area list
     * written as null comes back as null.
     */
    protected CityVo(Parcel in) {
        this.code = in.readString();
        this.name = in.readString();
        this.workstages = in.createTypedArrayList(AreaVo.CREATOR);
    }

    public static final Parcelable.Creator<CityVo> CREATOR = new Parcelable.Creator<CityVo>() {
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
