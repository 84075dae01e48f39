package cn.lanlarex.map;

import android.support.annotation.DrawableRes;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

/**
 * Texts, icons and coordinate conversions shared by the route screens.
 */
public class RouteFormatter {

    /**
     * Seconds as "1小时5分钟", "12分钟" or "40秒".
     */
    public static String formatDuration(int seconds) {
        if (seconds >= 3600) {
            int minutes = seconds % 3600 / 60;
            return seconds / 3600 + "小时" + (minutes > 0 ? minutes + "分钟" : "");
        }
        if (seconds >= 60) {
            return seconds / 60 + "分钟";
        }
        return seconds + "秒";
    }

    /**
     * Metres as "850米", or as kilometres with one decimal from 1000 m on ("1.2公里").
     */
    public static String formatDistance(int meters) {
        if (meters >= 1000) {
            return String.format(java.util.Locale.US, "%.1f公里", meters / 1000f);
        }
        return meters + "米";
    }

    /**
     * The direction icon of a ride step's action ("左转", "向右前方行驶", ...).
     */
    @DrawableRes
    public static int getRideActionIcon(String action) {
        return getActionIcon(action);
    }

    /**
     * The direction icon of a drive step's action; roundabouts have their own icon.
     */
    @DrawableRes
    public static int getDriveActionIcon(String action) {
        if (action != null && action.contains("环岛")) {
            return R.drawable.dir_roundabout;
        }
        return getActionIcon(action);
    }

    private static int getActionIcon(String action) {
        if (action == null) {
            return R.drawable.dir_straight;
        }
        if (action.contains("调头")) {
            return R.drawable.dir_u_turn;
        }
        if (action.contains("左前方")) {
            return R.drawable.dir_left_front;
        }
        if (action.contains("右前方")) {
            return R.drawable.dir_right_front;
        }
        if (action.contains("左后方")) {
            return R.drawable.dir_left_back;
        }
        if (action.contains("右后方")) {
            return R.drawable.dir_right_back;
        }
        if (action.contains("左")) {
            return R.drawable.dir_left;
        }
        if (action.contains("右")) {
            return R.drawable.dir_right;
        }
        return R.drawable.dir_straight;
    }

    public static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    public static LatLonPoint toLatLonPoint(LatLng latLng) {
        return new LatLonPoint(latLng.latitude, latLng.longitude);
    }
}
