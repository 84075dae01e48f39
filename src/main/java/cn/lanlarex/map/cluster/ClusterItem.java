package cn.lanlarex.map.cluster;

import com.amap.api.maps.model.LatLng;

/**
 * A point that ClusterOverlay groups with its neighbours.
 */
public interface ClusterItem {
    LatLng getPosition();
}
