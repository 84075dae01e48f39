// Stand-in for the AMap search SDK's RouteResult (com.amap.api.services.route): the AMap SDK can't
// be had here. Start and end of a searched route.
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

public abstract class RouteResult implements Parcelable {
    private LatLonPoint startPos;
    private LatLonPoint targetPos;

    protected RouteResult(Parcel in) {
        startPos = in.readParcelable(LatLonPoint.class.getClassLoader());
        targetPos = in.readParcelable(LatLonPoint.class.getClassLoader());
    }

    public LatLonPoint getStartPos() {
        return startPos;
    }

    public LatLonPoint getTargetPos() {
        return targetPos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(startPos, flags);
        dest.writeParcelable(targetPos, flags);
    }
}
