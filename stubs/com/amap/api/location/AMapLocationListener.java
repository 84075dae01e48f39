// Stand-in for the AMap location SDK's AMapLocationListener (com.amap.api.location): the AMap SDK
// can't be had here.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
