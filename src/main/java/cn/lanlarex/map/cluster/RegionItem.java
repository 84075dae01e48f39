/*
 * Cluster point for a workstage: its stored latitude and longitude give the position
 * ClusterOverlay groups by.
 */
package cn.lanlarex.map.cluster;

import com.amap.api.maps.model.LatLng;

/**
 * A workstage on the workstage map, as map/workStageMap lists it.
 */
public class RegionItem implements ClusterItem {
    private int workStageId;
    private String workStageName;
    private double latitude;
    private double longitude;

    @Override
    public LatLng getPosition() {
        // A new LatLng is built on each call from the current field values.
        return new LatLng(latitude, longitude);
    }

    public int getWorkStageId() {
        return workStageId;
    }

    public String getWorkStageName() {
        return workStageName;
    }
}
