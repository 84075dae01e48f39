// Stand-in for the AMap maps SDK's MyLocationStyle (com.amap.api.maps.model): the AMap SDK can't
// be had here. Keeps the style of the my-location dot; the stand-in map draws nothing.
package com.amap.api.maps.model;

public class MyLocationStyle {
    private int myLocationType = 4;
    private long interval = 2000;
    private int strokeColor;
    private int radiusFillColor;
    private BitmapDescriptor myLocationIcon;
    private float anchorU = 0.5f;
    private float anchorV = 0.5f;

    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        this.radiusFillColor = color;
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.myLocationIcon = icon;
        return this;
    }

    public MyLocationStyle anchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }

    public int getMyLocationType() {
        return myLocationType;
    }
}
