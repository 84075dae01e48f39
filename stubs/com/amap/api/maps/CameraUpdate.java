// Stand-in for the AMap maps SDK's CameraUpdate (com.amap.api.maps): the AMap SDK can't be had
// here. A change of the map's camera, made by CameraUpdateFactory and applied by AMap.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    private final LatLng target;
    private final Float zoom;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLng target, Float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    /** The camera after this update, for a map view of the given size in pixels. */
    CameraPosition apply(CameraPosition current, int width, int height, float minZoom, float maxZoom) {
        if (bounds != null) {
            double west = Projection.worldX(bounds.southwest.longitude, 0);
            double east = Projection.worldX(bounds.northeast.longitude, 0);
            double north = Projection.worldY(bounds.northeast.latitude, 0);
            double south = Projection.worldY(bounds.southwest.latitude, 0);
            LatLng centre = Projection.toLatLng((west + east) / 2, (north + south) / 2, 0);
            // world size at zoom z is 256 * 2^z pixels: the largest z at which the box fits
            double spanX = Math.max(east - west, 1e-9);
            double spanY = Math.max(south - north, 1e-9);
            double zoomX = Math.log(Math.max(width - 2 * padding, 1) / spanX) / Math.log(2);
            double zoomY = Math.log(Math.max(height - 2 * padding, 1) / spanY) / Math.log(2);
            float fit = (float) Math.min(zoomX, zoomY);
            return new CameraPosition(centre, Math.max(minZoom, Math.min(maxZoom, fit)));
        }
        LatLng newTarget = target != null ? target : current.target;
        float newZoom = zoom != null ? Math.max(minZoom, Math.min(maxZoom, zoom)) : current.zoom;
        return new CameraPosition(newTarget, newZoom);
    }
}
