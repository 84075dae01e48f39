/*
 * Builds one polyline from the start point, through every point of every step, to the end point,
 * and adds start and end markers plus, when node icons are on, one marker per step. Each marker
 * and line it adds is kept, so later calls can frame, recolour or remove exactly what was drawn.
 * Subclasses supply the steps and may override the colour. setNodeIconVisibility only affects
 * later addToMap calls, and zoomToSpan and updateRouteColors act on what addToMap drew.
 */
package cn.lanlarex.map.overlay;

import android.content.Context;
import android.graphics.Color;

import cn.lanlarex.map.R;
import cn.lanlarex.map.RouteFormatter;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteStep;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a searched route on the map: a start and an end marker, the line through the steps and,
 * when node icons are visible, a marker at the start of each step.
 */
public abstract class RouteOverlay {
    protected final Context context;
    protected final AMap aMap;
    protected final LatLng startPoint;
    protected final LatLng endPoint;
    /**
     * Every marker and line this overlay added, kept so removeFromMap can take them off the map; a
     * second addToMap adds to these lists rather than replacing them.
     */
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private boolean nodeIconVisible = true;

    protected RouteOverlay(Context context, AMap aMap, LatLonPoint start, LatLonPoint end) {
        this.context = context;
        this.aMap = aMap;
        // Converted once here; addToMap and zoomToSpan reuse these LatLng values.
        this.startPoint = RouteFormatter.toLatLng(start);
        this.endPoint = RouteFormatter.toLatLng(end);
    }

    protected abstract List<? extends RouteStep> getSteps();

    /** The colour of the route line. */
    protected int getRouteColor() {
        return Color.parseColor("#1484ff");
    }

    public void setNodeIconVisibility(boolean visible) {
        this.nodeIconVisible = visible;
    }

    public void addToMap() {
        List<LatLng> line = new ArrayList<>();
        line.add(startPoint);
        // A step with a null point list adds neither a marker nor line points; an empty list adds
        // no marker and no points.
        for (RouteStep step : getSteps()) {
            List<LatLonPoint> points = step.getPolyline();
            if (nodeIconVisible && points != null && !points.isEmpty()) {
                // The step marker sits centred on the step's first point, with the step's
                // instruction as its title.
                markers.add(aMap.addMarker(new MarkerOptions()
                        .position(RouteFormatter.toLatLng(points.get(0)))
                        .title(step.getInstruction())
                        .anchor(0.5f, 0.5f)));
            }
            if (points != null) {
                for (LatLonPoint point : points) {
                    line.add(RouteFormatter.toLatLng(point));
                }
            }
        }
        // The line always starts at startPoint and ends at endPoint even when the steps' points
        // don't reach them, so with no steps it is a straight segment between the two.
        line.add(endPoint);
        polylines.add(aMap.addPolyline(new PolylineOptions().addAll(line).color(getRouteColor())));
        markers.add(aMap.addMarker(new MarkerOptions().position(startPoint)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.dir_start))));
        markers.add(aMap.addMarker(new MarkerOptions().position(endPoint)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.dir_end))));
    }

    /** Moves the camera so that the whole route is in view. */
    public void zoomToSpan() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // Start and end are included directly, so the bounds are valid even before addToMap has
        // drawn anything; 50 is the padding in pixels around them.
        builder.include(startPoint);
        builder.include(endPoint);
        for (Polyline polyline : polylines) {
            for (LatLng point : polyline.getPoints()) {
                builder.include(point);
            }
        }
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
    }

    /** Gives the drawn lines the route colour again. */
    public void updateRouteColors() {
        for (Polyline polyline : polylines) {
            // getRouteColor is read again, so an override whose value has changed is applied to
            // lines already drawn.
            polyline.setColor(getRouteColor());
        }
    }

    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        // Cleared after removal, so a later addToMap starts with empty lists and zoomToSpan falls
        // back to start and end only.
        markers.clear();
        polylines.clear();
    }
}
