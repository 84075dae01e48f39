/*
 * Feeds a WalkPath's steps into RouteOverlay's drawing and overrides the line colour; everything
 * else is inherited.
 */
package cn.lanlarex.map.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.RouteStep;

import java.util.List;

/**
 * Draws a walk path.
 */
public class WalkRouteOverlay extends RouteOverlay {
    private final WalkPath path;

    public WalkRouteOverlay(Context context, AMap aMap, WalkPath path, LatLonPoint start, LatLonPoint end) {
        super(context, aMap, start, end);
        this.path = path;
    }

    @Override
    protected List<? extends RouteStep> getSteps() {
        // Read on each addToMap call, so the path's steps at that moment are drawn.
        return path.getSteps();
    }

    @Override
    protected int getRouteColor() {
        return Color.parseColor("#6db74d");
    }
}
