// Stand-in for the AMap search SDK's WalkPath (com.amap.api.services.route): the AMap SDK can't be
// had here. Length, time and the steps of a route.
package com.amap.api.services.route;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public class WalkPath extends Path {
    private List<WalkStep> steps = new ArrayList<>();

    protected WalkPath(Parcel in) {
        super(in);
        steps = in.createTypedArrayList(WalkStep.CREATOR);
    }

    public List<WalkStep> getSteps() {
        return steps;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(steps);
    }

    public static final Creator<WalkPath> CREATOR = new Creator<WalkPath>() {
        @Override
        public WalkPath createFromParcel(Parcel in) {
            return new WalkPath(in);
        }

        @Override
        public WalkPath[] newArray(int size) {
            return new WalkPath[size];
        }
    };
}
