// Stand-in for the AMap maps SDK's CameraPosition (com.amap.api.maps.model): the AMap SDK can't be
// had here. The map's centre and zoom level.
package com.amap.api.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
