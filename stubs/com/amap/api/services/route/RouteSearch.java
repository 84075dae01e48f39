// Stand-in for the AMap search SDK's RouteSearch (com.amap.api.services.route): the AMap SDK can't
// be had here. The app only registers its route listener; it starts no route search, so none is
// answered.
package com.amap.api.services.route;

import android.content.Context;

public class RouteSearch {
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }
}
