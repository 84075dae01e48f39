package cn.lanlarex.map.cluster;

import android.content.Context;
import android.graphics.Point;

import com.amap.api.maps.AMap;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups items that lie within radiusPx screen pixels of a group's first item, at the current
 * camera, and draws one marker per group with the view the ClusterRender gives. Groups are built
 * when the render is set and again on refreshClusters.
 */
public class ClusterOverlay {
    private final AMap aMap;
    private final List<ClusterItem> clusterItems;
    private final int radiusPx;
    private final Context context;
    private final List<Marker> markers = new ArrayList<>();
    private ClusterRender clusterRender;
    private boolean showDetailOnly;

    public ClusterOverlay(AMap aMap, List<ClusterItem> clusterItems, int radiusPx, Context context) {
        this.aMap = aMap;
        this.clusterItems = new ArrayList<>(clusterItems);
        this.radiusPx = radiusPx;
        this.context = context;
    }

    /**
     * True draws every item as its own marker, without grouping.
     */
    public void setShowDetailOnly(boolean showDetailOnly) {
        this.showDetailOnly = showDetailOnly;
        if (clusterRender != null) {
            refreshClusters();
        }
    }

    public void setClusterRender(ClusterRender clusterRender) {
        this.clusterRender = clusterRender;
        refreshClusters();
    }

    /**
     * Groups the items again for the current camera and redraws the markers.
     */
    public void refreshClusters() {
        removeMarkers();
        if (clusterRender == null) {
            return;
        }
        Projection projection = aMap.getProjection();
        List<ClusterGroup> groups = new ArrayList<>();
        List<Point> groupPoints = new ArrayList<>();
        for (ClusterItem item : clusterItems) {
            Point point = projection.toScreenLocation(item.getPosition());
            ClusterGroup target = null;
            if (!showDetailOnly) {
                for (int i = 0; i < groups.size(); i++) {
                    Point groupPoint = groupPoints.get(i);
                    double dx = point.x - groupPoint.x;
                    double dy = point.y - groupPoint.y;
                    if (Math.sqrt(dx * dx + dy * dy) <= radiusPx) {
                        target = groups.get(i);
                        break;
                    }
                }
            }
            if (target == null) {
                target = new ClusterGroup(item.getPosition());
                groups.add(target);
                groupPoints.add(point);
            }
            target.addClusterItem(item);
        }
        for (ClusterGroup group : groups) {
            MarkerOptions options = new MarkerOptions()
                    .position(group.getCenter())
                    .icon(BitmapDescriptorFactory.fromView(clusterRender.getClusterView(group)));
            ClusterStyle style = clusterRender.getClusterStyle(group.getCount());
            if (style != null) {
                options.anchor(style.getAnchorU(), style.getAnchorV());
            }
            Marker marker = aMap.addMarker(options);
            marker.setObject(group);
            markers.add(marker);
        }
    }

    /**
     * Closes the info window of any cluster marker.
     */
    public void clearSelection() {
        for (Marker marker : markers) {
            marker.hideInfoWindow();
        }
    }

    public void destroy() {
        removeMarkers();
        clusterItems.clear();
    }

    private void removeMarkers() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }
}
