// Stand-in for the AMap navigation SDK's NaviLatLng (com.amap.api.navi.model): the AMap SDK can't
// be had here. A navigation start, end or way point.
package com.amap.api.navi.model;

public class NaviLatLng {
    private final double latitude;
    private final double longitude;

    public NaviLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
