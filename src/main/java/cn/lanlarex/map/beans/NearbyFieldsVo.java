package cn.lanlarex.map.beans;

/**
 * A field near the one shown on the map; read by Gson from the "nearbyFields" extra of
 * FieldMapActivity.
 */
public class NearbyFieldsVo {
    private double latitude;
    private double longitude;
    private String name;
    private String address;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
