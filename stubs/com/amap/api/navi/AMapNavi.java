// Stand-in for the AMap navigation SDK's AMapNavi (com.amap.api.navi): the AMap SDK can't be had
// here. One instance per process. Events come on the main looper: a listener added hears
// onInitNaviSuccess; calculateDriveRoute answers onCalculateRouteSuccess when it has a start and
// an end (onCalculateRouteFailure otherwise); startNavi answers onStartNavi. There is no guidance:
// the way to the destination is reported only when a test calls reportArrival.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {
    /** The SDK's error code for a route request without valid points. */
    private static final int ERROR_INVALID_PARAMS = 3;
    private static AMapNavi instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private boolean routeCalculated;
    private boolean navigating;

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    public void addAMapNaviListener(final AMapNaviListener listener) {
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) {
                    listener.onInitNaviSuccess();
                }
            }
        });
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    /**
     * The strategy number for the given wishes (avoid congestion, avoid highways, avoid tolls,
     * prefer highways, several routes); avoiding and preferring highways together is refused.
     */
    public int strategyConvert(boolean congestion, boolean avoidHighway, boolean avoidCost,
                               boolean highwayFirst, boolean multipleRoutes) {
        if (avoidHighway && highwayFirst) {
            throw new IllegalArgumentException("avoidHighway and highwayFirst can't both be true");
        }
        int strategy = (congestion ? 1 : 0) | (avoidHighway ? 2 : 0) | (avoidCost ? 4 : 0)
                | (highwayFirst ? 8 : 0);
        return multipleRoutes ? strategy + 16 : strategy;
    }

    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to,
                                       List<NaviLatLng> wayPoints, int strategy) {
        final boolean valid = from != null && !from.isEmpty() && from.get(0) != null
                && to != null && !to.isEmpty() && to.get(0) != null;
        routeCalculated = valid;
        for (final AMapNaviListener listener : new ArrayList<>(listeners)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (valid) {
                        listener.onCalculateRouteSuccess();
                    } else {
                        listener.onCalculateRouteFailure(ERROR_INVALID_PARAMS);
                    }
                }
            });
        }
        return valid;
    }

    /** Starts navigation of the calculated route (type 1 GPS, 2 emulator). */
    public boolean startNavi(final int type) {
        if (!routeCalculated) {
            return false;
        }
        navigating = true;
        for (final AMapNaviListener listener : new ArrayList<>(listeners)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onStartNavi(type);
                }
            });
        }
        return true;
    }

    public boolean isNavigating() {
        return navigating;
    }

    /**
     * The destination is reached (for tests): listeners hear the spoken prompt and
     * onArriveDestination, and navigation ends.
     */
    public void reportArrival() {
        if (!navigating) {
            return;
        }
        navigating = false;
        routeCalculated = false;
        for (AMapNaviListener listener : new ArrayList<>(listeners)) {
            listener.onGetNavigationText(2, "到达目的地，本次导航结束");
            listener.onArriveDestination();
        }
    }

    public void stopNavi() {
        navigating = false;
    }

    public void destroy() {
        navigating = false;
        routeCalculated = false;
        listeners.clear();
        handler.removeCallbacksAndMessages(null);
        synchronized (AMapNavi.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
