// Stand-in for the AMap search SDK's WalkStep (com.amap.api.services.route): the AMap SDK can't be
// had here. One step of a WalkPath; see RouteStep.
package com.amap.api.services.route;

import android.os.Parcel;

public class WalkStep extends RouteStep {

    public WalkStep() {
    }

    protected WalkStep(Parcel in) {
        super(in);
    }

    public static final Creator<WalkStep> CREATOR = new Creator<WalkStep>() {
        @Override
        public WalkStep createFromParcel(Parcel in) {
            return new WalkStep(in);
        }

        @Override
        public WalkStep[] newArray(int size) {
            return new WalkStep[size];
        }
    };
}
