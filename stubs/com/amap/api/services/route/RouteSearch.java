// Stand-in for the AMap search SDK's RouteSearch (com.amap.api.services.route): the AMap SDK can't
// be had here. There is no network: a drive, walk or ride search answers (on the main looper,
// code 1000) with one path along the straight line between the two points, one step long; its
// time comes from a fixed speed (walk 1.2 m/s, ride 4 m/s, drive 8.3 m/s) and the drive's taxi
// fare from the distance. A query without both points answers code 1901 (bad parameters) and no
// result.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RouteSearch {
    public static final int DrivingDefault = 0;
    public static final int WalkDefault = 0;
    public static final int RidingDefault = 0;

    private static final int CODE_SUCCESS = 1000;
    private static final int CODE_INVALID_PARAMS = 1901;
    private static final double EARTH_RADIUS = 6378137;
    private static final String[] DIRECTIONS = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }

        boolean isValid() {
            return from != null && to != null;
        }
    }

    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public int getMode() {
            return mode;
        }
    }

    public static class WalkRouteQuery {
        private final FromAndTo fromAndTo;

        public WalkRouteQuery(FromAndTo fromAndTo) {
            this.fromAndTo = fromAndTo;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }
    }

    public static class RideRouteQuery {
        private final FromAndTo fromAndTo;

        public RideRouteQuery(FromAndTo fromAndTo) {
            this.fromAndTo = fromAndTo;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(final DriveRouteQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                FromAndTo fromAndTo = query == null ? null : query.getFromAndTo();
                if (fromAndTo == null || !fromAndTo.isValid()) {
                    listener.onDriveRouteSearched(null, CODE_INVALID_PARAMS);
                    return;
                }
                double distance = distance(fromAndTo.from, fromAndTo.to);
                DriveStep step = new DriveStep();
                fillStep(step, fromAndTo, "行驶", distance, 8.3);
                DrivePath path = new DrivePath();
                path.setSteps(new ArrayList<>(Arrays.asList(step)));
                fillPath(path, distance, 8.3);
                DriveRouteResult result = new DriveRouteResult();
                fillResult(result, fromAndTo);
                result.setPaths(new ArrayList<>(Arrays.asList(path)));
                // flag fall 13 yuan for the first 3 km, then 2.3 yuan a km
                result.setTaxiCost((float) (13 + Math.max(0, distance / 1000 - 3) * 2.3));
                listener.onDriveRouteSearched(result, CODE_SUCCESS);
            }
        });
    }

    public void calculateWalkRouteAsyn(final WalkRouteQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                FromAndTo fromAndTo = query == null ? null : query.getFromAndTo();
                if (fromAndTo == null || !fromAndTo.isValid()) {
                    listener.onWalkRouteSearched(null, CODE_INVALID_PARAMS);
                    return;
                }
                double distance = distance(fromAndTo.from, fromAndTo.to);
                WalkStep step = new WalkStep();
                fillStep(step, fromAndTo, "步行", distance, 1.2);
                WalkPath path = new WalkPath();
                path.setSteps(new ArrayList<>(Arrays.asList(step)));
                fillPath(path, distance, 1.2);
                WalkRouteResult result = new WalkRouteResult();
                fillResult(result, fromAndTo);
                result.setPaths(new ArrayList<>(Arrays.asList(path)));
                listener.onWalkRouteSearched(result, CODE_SUCCESS);
            }
        });
    }

    public void calculateRideRouteAsyn(final RideRouteQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                FromAndTo fromAndTo = query == null ? null : query.getFromAndTo();
                if (fromAndTo == null || !fromAndTo.isValid()) {
                    listener.onRideRouteSearched(null, CODE_INVALID_PARAMS);
                    return;
                }
                double distance = distance(fromAndTo.from, fromAndTo.to);
                RideStep step = new RideStep();
                fillStep(step, fromAndTo, "骑行", distance, 4);
                RidePath path = new RidePath();
                path.setSteps(new ArrayList<>(Arrays.asList(step)));
                fillPath(path, distance, 4);
                RideRouteResult result = new RideRouteResult();
                fillResult(result, fromAndTo);
                result.setPaths(new ArrayList<>(Arrays.asList(path)));
                listener.onRideRouteSearched(result, CODE_SUCCESS);
            }
        });
    }

    private static void fillStep(RouteStep step, FromAndTo fromAndTo, String verb, double distance, double speed) {
        step.setAction("直行");
        step.setInstruction("向" + direction(fromAndTo.from, fromAndTo.to) + verb + Math.round(distance) + "米");
        step.setDistance((float) distance);
        step.setDuration((float) (distance / speed));
        step.setPolyline(new ArrayList<>(Arrays.asList(fromAndTo.from, fromAndTo.to)));
    }

    private static void fillPath(Path path, double distance, double speed) {
        path.setDistance((float) distance);
        path.setDuration(Math.round(distance / speed));
    }

    private static void fillResult(RouteResult result, FromAndTo fromAndTo) {
        result.setStartPos(fromAndTo.from);
        result.setTargetPos(fromAndTo.to);
    }

    /** Great-circle distance in metres. */
    private static double distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** The compass direction (8 points) from a to b. */
    private static String direction(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double y = Math.sin(dLng) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng);
        double bearing = (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
        return DIRECTIONS[(int) Math.round(bearing / 45) % 8];
    }
}
