/*
 * Wraps a list of CountryVo under one data field and makes it Parcelable. The list is written as a
 * typed list and rebuilt with CountryVo.CREATOR.
 */
package com.brarevio.loginpersonal.ui.personal.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class DataBean implements Parcelable {
    private ArrayList<CountryVo> data;

    public ArrayList<CountryVo> getData() {
        return data;
    }

    public void setData(ArrayList<CountryVo> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.data);
    }

    public DataBean() {
    }

    protected DataBean(Parcel in) {
        // A null list written by writeToParcel comes back as null, not as an empty list, so
        // callers must check before iterating.
        this.data = in.createTypedArrayList(CountryVo.CREATOR);
    }

    public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
        @Override
        public DataBean createFromParcel(Parcel source) {
            return new DataBean(source);
        }

        @Override
        public DataBean[] newArray(int size) {
            return new DataBean[size];
        }
    };
}
