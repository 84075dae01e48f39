// Stand-in for the AMap search SDK's BusPath (com.amap.api.services.route): the AMap SDK can't be
// had here. Length and time of a public-transport route (the stand-in search has no transit data).
package com.amap.api.services.route;

import android.os.Parcel;

public class BusPath extends Path {

    protected BusPath(Parcel in) {
        super(in);
    }

    public static final Creator<BusPath> CREATOR = new Creator<BusPath>() {
        @Override
        public BusPath createFromParcel(Parcel in) {
            return new BusPath(in);
        }

        @Override
        public BusPath[] newArray(int size) {
            return new BusPath[size];
        }
    };
}
