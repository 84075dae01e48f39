// Stand-in for the AMap search SDK's DriveRouteResult (com.amap.api.services.route): the AMap SDK
// can't be had here. The paths found between two points.
package com.amap.api.services.route;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public class DriveRouteResult extends RouteResult {
    private List<DrivePath> paths = new ArrayList<>();
    private float taxiCost;

    protected DriveRouteResult(Parcel in) {
        super(in);
        paths = in.createTypedArrayList(DrivePath.CREATOR);
        taxiCost = in.readFloat();
    }

    public List<DrivePath> getPaths() {
        return paths;
    }

    /** Estimated taxi fare in yuan. */
    public float getTaxiCost() {
        return taxiCost;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(paths);
        dest.writeFloat(taxiCost);
    }

    public static final Creator<DriveRouteResult> CREATOR = new Creator<DriveRouteResult>() {
        @Override
        public DriveRouteResult createFromParcel(Parcel in) {
            return new DriveRouteResult(in);
        }

        @Override
        public DriveRouteResult[] newArray(int size) {
            return new DriveRouteResult[size];
        }
    };
}
