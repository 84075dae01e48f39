/*
 * Ride route overlay that supplies the base RouteOverlay with the ride path's steps and an orange
 * line colour.
 */
package cn.lanlarex.map.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RouteStep;

import java.util.List;

/**
 * Draws a ride path.
 */
public class RideRouteOverlay extends RouteOverlay {
    private final RidePath path;

    public RideRouteOverlay(Context context, AMap aMap, RidePath path, LatLonPoint start, LatLonPoint end) {
        super(context, aMap, start, end);
        this.path = path;
    }

    @Override
    protected List<? extends RouteStep> getSteps() {
        // Hands back the path's own step list on each call.
        return path.getSteps();
    }

    @Override
    protected int getRouteColor() {
        // Parsed on each call; "#ff8a00" has no alpha digits, so the colour is fully opaque.
        return Color.parseColor("#ff8a00");
    }
}
