// Stand-in for the AMap search SDK's DriveStep (com.amap.api.services.route): the AMap SDK can't be
// had here. One step of a DrivePath; see RouteStep.
package com.amap.api.services.route;

import android.os.Parcel;

public class DriveStep extends RouteStep {

    public DriveStep() {
    }

    protected DriveStep(Parcel in) {
        super(in);
    }

    public static final Creator<DriveStep> CREATOR = new Creator<DriveStep>() {
        @Override
        public DriveStep createFromParcel(Parcel in) {
            return new DriveStep(in);
        }

        @Override
        public DriveStep[] newArray(int size) {
            return new DriveStep[size];
        }
    };
}
