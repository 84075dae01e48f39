package cn.lanlarex.map.cluster;

/**
 * The anchor of a cluster marker, as fractions of the marker view's width and height.
 */
public class ClusterStyle {
    private final float anchorU;
    private final float anchorV;

    public ClusterStyle(float anchorU, float anchorV) {
        this.anchorU = anchorU;
        this.anchorV = anchorV;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }
}
