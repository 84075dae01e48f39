// Stand-in for the AMap search SDK's BusRouteResult (com.amap.api.services.route): the AMap SDK
// can't be had here. The paths found between two points.
package com.amap.api.services.route;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public class BusRouteResult extends RouteResult {
    private List<BusPath> paths = new ArrayList<>();

    protected BusRouteResult(Parcel in) {
        super(in);
        paths = in.createTypedArrayList(BusPath.CREATOR);
    }

    public List<BusPath> getPaths() {
        return paths;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(paths);
    }

    public static final Creator<BusRouteResult> CREATOR = new Creator<BusRouteResult>() {
        @Override
        public BusRouteResult createFromParcel(Parcel in) {
            return new BusRouteResult(in);
        }

        @Override
        public BusRouteResult[] newArray(int size) {
            return new BusRouteResult[size];
        }
    };
}
