package cn.lanlarex.map.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.RouteStep;

import java.util.List;

/**
 * Draws a drive path; pass-by points are not drawn.
 */
public class DriveRouteOverlay extends RouteOverlay {
    private final DrivePath drivePath;
    private boolean trafficLightsVisible = true;

    public DriveRouteOverlay(Context context, AMap aMap, DrivePath drivePath, LatLonPoint start,
                             LatLonPoint end, List<LatLonPoint> throughPoints) {
        super(context, aMap, start, end);
        this.drivePath = drivePath;
    }

    /** Whether traffic lights are marked; the route data carries none, so nothing is drawn for them. */
    public void setTrafficLightsVisible(boolean visible) {
        this.trafficLightsVisible = visible;
    }

    @Override
    protected List<? extends RouteStep> getSteps() {
        return drivePath.getSteps();
    }

    @Override
    protected int getRouteColor() {
        return Color.parseColor("#537edc");
    }
}
