package cn.lanlarex.map.cluster;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Items drawn as one marker; the marker carries the group as its object. The group sits at its
 * first item's position.
 */
public class ClusterGroup {
    private final LatLng center;
    private final List<ClusterItem> clusterItems = new ArrayList<>();

    ClusterGroup(LatLng center) {
        this.center = center;
    }

    LatLng getCenter() {
        return center;
    }

    void addClusterItem(ClusterItem item) {
        clusterItems.add(item);
    }

    public List<ClusterItem> getClusterItems() {
        return clusterItems;
    }

    public int getCount() {
        return clusterItems.size();
    }
}
