// Stand-in for the AMap search SDK's DrivePath (com.amap.api.services.route): the AMap SDK can't be
// had here. Length, time and the steps of a route.
package com.amap.api.services.route;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public class DrivePath extends Path {
    private List<DriveStep> steps = new ArrayList<>();

    protected DrivePath(Parcel in) {
        super(in);
        steps = in.createTypedArrayList(DriveStep.CREATOR);
    }

    public List<DriveStep> getSteps() {
        return steps;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(steps);
    }

    public static final Creator<DrivePath> CREATOR = new Creator<DrivePath>() {
        @Override
        public DrivePath createFromParcel(Parcel in) {
            return new DrivePath(in);
        }

        @Override
        public DrivePath[] newArray(int size) {
            return new DrivePath[size];
        }
    };
}
