// Stand-in for the AMap search SDK's RidePath (com.amap.api.services.route): the AMap SDK can't be
// had here. Length, time and the steps of a route.
package com.amap.api.services.route;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public class RidePath extends Path {
    private List<RideStep> steps = new ArrayList<>();

    protected RidePath(Parcel in) {
        super(in);
        steps = in.createTypedArrayList(RideStep.CREATOR);
    }

    public List<RideStep> getSteps() {
        return steps;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(steps);
    }

    public static final Creator<RidePath> CREATOR = new Creator<RidePath>() {
        @Override
        public RidePath createFromParcel(Parcel in) {
            return new RidePath(in);
        }

        @Override
        public RidePath[] newArray(int size) {
            return new RidePath[size];
        }
    };
}
