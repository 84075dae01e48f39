// Stand-in for the AMap location SDK's AMapLocationClient (com.amap.api.location): the AMap SDK
// can't be had here. There is no positioning: each startLocation reports one location on the
// main looper, which is "no fix" (error code 13, latitude and longitude 0) unless a test has set
// a location with setStandInLocation.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private static Double standInLatitude;
    private static Double standInLongitude;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    /** The location every client reports from now on (for tests). */
    public static synchronized void setStandInLocation(double latitude, double longitude) {
        standInLatitude = latitude;
        standInLongitude = longitude;
    }

    /** Back to "no fix" (for tests). */
    public static synchronized void clearStandInLocation() {
        standInLatitude = null;
        standInLongitude = null;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (started && listener != null) {
                    listener.onLocationChanged(currentLocation());
                }
            }
        });
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private static synchronized AMapLocation currentLocation() {
        AMapLocation location = new AMapLocation("lbs");
        location.setTime(System.currentTimeMillis());
        if (standInLatitude == null) {
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES);
            location.setErrorInfo("no fix");
        } else {
            location.setLatitude(standInLatitude);
            location.setLongitude(standInLongitude);
            location.setAccuracy(30f);
        }
        return location;
    }
}
