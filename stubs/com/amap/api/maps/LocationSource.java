// Stand-in for the AMap maps SDK's LocationSource (com.amap.api.maps): the AMap SDK can't be had
// here. The map calls activate when my-location is enabled and deactivate when it is disabled.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
