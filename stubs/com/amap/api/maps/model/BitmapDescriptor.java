// Stand-in for the AMap maps SDK's BitmapDescriptor (com.amap.api.maps.model): the AMap SDK can't
// be had here. Keeps what the icon was made from (a resource id, a Bitmap or a View) instead of
// drawing it.
package com.amap.api.maps.model;

import android.graphics.Bitmap;
import android.view.View;

public final class BitmapDescriptor {
    private final int resourceId;
    private final Bitmap bitmap;
    private final View view;

    BitmapDescriptor(int resourceId, Bitmap bitmap, View view) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
        this.view = view;
    }

    /** The resource id the icon was made from, 0 if none. */
    public int getResourceId() {
        return resourceId;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The view the icon was made from (BitmapDescriptorFactory.fromView), or null. */
    public View getView() {
        return view;
    }
}
