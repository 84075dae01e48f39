/*
 * Parcelable bean whose Parcel constructor reads code and then name, the same order writeToParcel
 * writes them; changing either order breaks unparcelling. As a WheelNode it reports no leaves,
 * which makes it a terminal level of the wheel.
 */
package com.brarevio.loginpersonal.ui.personal.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import cn.lanlarex.businessbase.widget.wheel.WheelNode;

/**
 * The last level of the city wheel (a city's workstage area): code and name, no children.
 */
public class AreaVo implements Parcelable, WheelNode {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public ArrayList<? extends WheelNode> getLeaves() {
        // Always null, because an area has no deeper level.
        return null;
    }

    public AreaVo() {
    }

    protected AreaVo(Parcel in) {
        code = in.readString();
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(name);
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<AreaVo> CREATOR = new Parcelable.Creator<AreaVo>() {
        @Override
        public AreaVo createFromParcel(Parcel source) {
            return new AreaVo(source);
        }

        @Override
        public AreaVo[] newArray(int size) {
            return new AreaVo[size];
        }
    };
}
