package cn.lanlarex.map.cluster;

import android.view.View;

/**
 * Supplies the marker view of a cluster group and the anchor for a group size (null: the
 * default anchor, bottom centre).
 */
public interface ClusterRender {
    View getClusterView(ClusterGroup clusterGroup);

    ClusterStyle getClusterStyle(int size);
}
