// Stand-in for the AMap search SDK's RideStep (com.amap.api.services.route): the AMap SDK can't be
// had here. One step of a RidePath; see RouteStep.
package com.amap.api.services.route;

import android.os.Parcel;

public class RideStep extends RouteStep {

    public RideStep() {
    }

    protected RideStep(Parcel in) {
        super(in);
    }

    public static final Creator<RideStep> CREATOR = new Creator<RideStep>() {
        @Override
        public RideStep createFromParcel(Parcel in) {
            return new RideStep(in);
        }

        @Override
        public RideStep[] newArray(int size) {
            return new RideStep[size];
        }
    };
}
