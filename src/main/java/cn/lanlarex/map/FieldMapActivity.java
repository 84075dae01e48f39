/*
 * Shows one place and a list of nearby places on an AMap map, and hands navigation off to an
 * external map app or to the in-app navigation screen. onCreate reads the place's coordinates,
 * name and address and a JSON list of nearby fields from the launching Intent; once the map loads,
 * refreshMarkers draws one marker for the place and one for each nearby field. Device location
 * reaches the map through the LocationSource callbacks activate and deactivate, which own the
 * AMapLocationClient and keep currentPoint up to date. Info windows record the selected marker,
 * and both the route button and each info window's navigation link pass currentPoint and a marker
 * position to openNavigation. The route-search callbacks clear the map, redraw the markers, draw
 * the first returned path and fill the bottom panel.
 */
package cn.lanlarex.map;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import xin.jmspace.coworking.ui.utils.ListDialog;
import cn.lanlarex.map.overlay.DriveRouteOverlay;
import cn.lanlarex.map.overlay.RideRouteOverlay;
import cn.lanlarex.map.overlay.WalkRouteOverlay;
import cn.lanlarex.map.beans.NearbyFieldsVo;
import cn.lanlarex.map.navigation.MapAppUtils;
import cn.lanlarex.www.utils.LogUtils;
import cn.lanlarex.www.utils.ToastUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 增加地点的地图和下面的信息显示
 */
public class FieldMapActivity extends BaseActivity implements View.OnClickListener,
        LocationSource, AMapLocationListener, AMap.InfoWindowAdapter, AMap.OnMapLoadedListener,
        AMap.OnMarkerClickListener, RouteSearch.OnRouteSearchListener {

    protected MapView mapView;
    protected LinearLayout locationButton;
    protected LinearLayout routeButton;
    protected TextView titleText;
    protected TextView firstLineText;
    protected TextView secondLineText;
    protected LinearLayout detailLayout;
    protected RelativeLayout bottomLayout;

    /**
     * Callback the map supplies in activate and that deactivate clears; onLocationChanged forwards
     * a fix to it only while it is non-null.
     */
    private OnLocationChangedListener locationListener;
    /**
     * Created by startLocation and destroyed and nulled by deactivate, so it exists only between
     * activate and the next onPause.
     */
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    private AMap aMap;
    private UiSettings uiSettings;
    /**
     * Last successful device fix. It stays null until a fix with error code 0 arrives, and
     * openNavigation checks it for null only in the branch matching R.string.tencent_map.
     */
    private LatLonPoint currentPoint;
    /**
     * Set by addFieldMarker each time the markers are rebuilt.
     */
    private LatLonPoint targetPoint;
    private ProgressDialog progressDialog;
    private RouteSearch routeSearch;
    /**
     * Kept so the bottom panel's click listener can pass the whole drive result to
     * DriveRouteDetailActivity.
     */
    private DriveRouteResult driveResult;
    /**
     * Labels from MapAppUtils.getAvailableMapApps. They serve as the dialog items and, by the
     * clicked position, choose the branch in openNavigation, so the dialog and this array must
     * keep the same order.
     */
    private String[] mapAppNames;

    private final int ROUTE_TYPE_BUS = 1;
    private final int ROUTE_TYPE_DRIVE = 2;
    private final int ROUTE_TYPE_WALK = 3;

    private String placeName;//地点名称
    private String placeAddress;//地址
    private double latitude;//中心点纬度
    private double longitude;//中心点经度
    private String nearbyFieldsJson;
    /**
     * Stays null when the nearbyFields extra is missing, empty or fails to parse; refreshMarkers
     * then draws only the place marker.
     */
    private ArrayList<NearbyFieldsVo> nearbyFields;
    /**
     * Rebuilt from scratch by refreshMarkers. The place marker is always added first, followed by
     * the nearby fields in list order.
     */
    private ArrayList<MarkerOptions> markerOptionsList = new ArrayList<>();
    private MarkerOptions fieldMarkerOptions;//当前地点的mark
    /**
     * Compared in fillInfoWindow, so the navigation link appears only in this marker's info
     * window.
     */
    private Marker fieldMarker;
    private ArrayList<Marker> markerList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.field_map_layout);

        mapAppNames = MapAppUtils.getAvailableMapApps(this);

        mapView = (MapView) findViewById(R.id.field_map);
        locationButton = (LinearLayout) findViewById(R.id.field_map_location);
        routeButton = (LinearLayout) findViewById(R.id.field_map_route);
        firstLineText = (TextView) findViewById(R.id.firstline);
        secondLineText = (TextView) findViewById(R.id.secondline);
        detailLayout = (LinearLayout) findViewById(R.id.detail);
        bottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);
        titleText = (TextView) findViewById(R.id.head_title);
        int[] clickIds = new int[]{R.id.field_map_location, R.id.field_map_route};
        for (int clickId : clickIds) {
            findViewById(clickId).setOnClickListener(this);
        }

        // Coordinates may arrive as strings. If either string extra is missing or malformed,
        // Double.valueOf throws, and the catch re-reads both as double extras, falling back to the
        // fixed defaults when those are absent as well.
        try {
            latitude = Double.valueOf(getIntent().getStringExtra("latitude"));
            longitude = Double.valueOf(getIntent().getStringExtra("longitude"));
        } catch (Exception e) {
            latitude = getIntent().getDoubleExtra("latitude", 39.915352);
            longitude = getIntent().getDoubleExtra("longitude", 116.397105);
        }

        placeName = getIntent().getStringExtra("name");
        placeAddress = getIntent().getStringExtra("address");
        nearbyFieldsJson = getIntent().getStringExtra("nearbyFields");

        // Any parse failure is swallowed, leaving nearbyFields null, so the screen still opens
        // with only the place marker.
        try {
            if (!TextUtils.isEmpty(nearbyFieldsJson)) {
                Gson gson = new Gson();
                nearbyFields = gson.fromJson(nearbyFieldsJson, new TypeToken<ArrayList<NearbyFieldsVo>>() {
                }.getType());
            }
        } catch (Exception e) {
        }

        // The MapView must receive onCreate before getMap is used, and it receives the remaining
        // lifecycle calls from onResume, onPause and onDestroy.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
            // Markers are drawn from onMapLoaded rather than here, so they are added only after
            // the map has finished loading.
            aMap.setOnMapLoadedListener(this);
            MyLocationStyle myLocationStyle = new MyLocationStyle().myLocationType(5);
            aMap.setMyLocationStyle(myLocationStyle);
            uiSettings = aMap.getUiSettings();
        }
    }

    @Override
    public void onMapLoaded() {
        refreshMarkers();
    }

    /**
     * Builds the place marker from latitude and longitude, gives it the name and address for its
     * info window, opens that window, and animates the camera to the place. It relies on
     * refreshMarkers having cleared the lists and the map first; otherwise a second place marker
     * is added.
     */
    public void addFieldMarker() {
        //添加当前地址的marker
        fieldMarkerOptions = new MarkerOptions();
        targetPoint = new LatLonPoint(latitude, longitude);
        fieldMarkerOptions.position(RouteFormatter.toLatLng(targetPoint));
        fieldMarkerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.
                getResources(), R.drawable.field_map_ic)));
        markerOptionsList.add(fieldMarkerOptions);
        fieldMarker = aMap.addMarker(fieldMarkerOptions);
        fieldMarker.setTitle(placeName);
        fieldMarker.setSnippet(placeAddress);
        markerList.add(fieldMarker);
        fieldMarker.showInfoWindow();
        fieldMarker.setAutoOverturnInfoWindow(true);

        moveCamera(latitude, longitude);
    }

    /**
     * 在地图中标记当前地点
     * 标记附近的场地
     */
    public void refreshMarkers() {
        //清除marker
        markerOptionsList.clear();
        // Both lists and the map are cleared together, so the lists only ever hold markers that
        // are currently on the map.
        markerList.clear();
        aMap.clear();
        //添加当前地址的marker
        addFieldMarker();
        //场地infos
        if (nearbyFields == null) return;
        // Each nearby field gets the same icon as the place marker, with its name and address as
        // title and snippet, but its info window is not opened.
        for (NearbyFieldsVo nearbyField : nearbyFields) {
            MarkerOptions markerOptions = new MarkerOptions();
            LatLonPoint latLonPoint = new LatLonPoint(nearbyField.getLatitude(), nearbyField.getLongitude());
            markerOptions.position(RouteFormatter.toLatLng(latLonPoint));

            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(),
                    R.drawable.field_map_ic)));

            markerOptionsList.add(markerOptions);
            Marker marker = aMap.addMarker(markerOptions);
            marker.setTitle(nearbyField.getName());
            marker.setSnippet(nearbyField.getAddress());

            markerList.add(marker);
        }
    }


    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Only a non-null fix with error code 0 updates currentPoint and the map's location layer.
        // The client is stopped after every callback, failures included, so each start yields one
        // fix.
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            currentPoint = new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude());
            if (locationListener != null) {
                locationListener.onLocationChanged(amapLocation);
            }
        }
        locationClient.stopLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
        // Registering this activity as the location source and enabling my-location lets the map
        // call activate, which starts locating. This runs on every resume because onPause tears
        // the client down.
        aMap.setLocationSource(this);
        aMap.setMyLocationEnabled(true);
        uiSettings.setZoomControlsEnabled(false);
        aMap.setOnMarkerClickListener(this);
        aMap.setInfoWindowAdapter(this);

        // A fresh RouteSearch is created on each resume, with this activity as the listener for
        // all four route callbacks.
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);

        titleText.setText(placeName);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
        // Stops and destroys the location client while the activity is paused; the next onResume
        // rebuilds it through activate.
        deactivate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }


    @Override
    public void activate(OnLocationChangedListener listener) {
        locationListener = listener;
        // startLocation does nothing if a client already exists, so calling activate again does
        // not create a second client.
        startLocation();
    }

    @Override
    public void deactivate() {
        locationListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Restarts the existing client for one more fix. Before activate, or after deactivate,
        // locationClient is null and the press does nothing.
        if (viewId == R.id.field_map_location) {
            if (locationClient != null) {
                locationClient.startLocation();
            }
        } else if (viewId == R.id.field_map_route) {
            //路线
            ListDialog listDialog = new ListDialog(this);
            listDialog.setItems(mapAppNames);
            listDialog.setTitle(R.string.select_mapp_loaction);
            listDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    openNavigation(position, currentPoint, RouteFormatter.toLatLonPoint(selectedMarker.getPosition()));
                }
            });
            listDialog.show();
        }
    }


    /**
     * 以10级缩放动画移动到指定位置
     */
    private void moveCamera(double lat, double lng) {
        LatLng latLng = new LatLng(lat, lng);
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 10));
    }

    /**
     * 开始定位。
     */
    public void startLocation() {
        // The whole setup runs only when no client exists: it creates the client in high-accuracy
        // mode with this activity as the listener, then starts it.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            locationOption = new AMapLocationClientOption();
            //设置定位监听
            locationClient.setLocationListener(this);
            //设置为高精度定位模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            locationClient.setLocationOption(locationOption);
            //启动定位
            locationClient.startLocation();
        }
    }


    @Override
    public boolean onMarkerClick(Marker arg0) {
        // Returning false lets the map carry out its own default marker-click handling after the
        // info window is shown.
        arg0.showInfoWindow();
        arg0.setAutoOverturnInfoWindow(true);
        return false;
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {
        // resetRouteView runs first in each route callback, so any previously drawn route and the
        // bottom panel are cleared before the result is checked. Only errorCode 1000 with at least
        // one path opens BusRouteListActivity; an empty or null result shows no_result, and any
        // other code is only logged.
        resetRouteView();
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    Intent intent = new Intent(this, BusRouteListActivity.class);
                    intent.putExtra("mBusRouteResult", result);
                    startActivity(intent);
                } else {
                    ToastUtils.show(this, R.string.no_result);
                }
            } else {
                ToastUtils.show(this, R.string.no_result);
            }
        } else {
            LogUtils.log(errorCode + "");
        }
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        resetRouteView();
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    // Only the first path is drawn and described. The overlay's zoomToSpan runs
                    // after resetRouteView, so it overrides the camera move to the place that
                    // addFieldMarker made.
                    driveResult = result;
                    final DrivePath drivePath = driveResult.getPaths()
                            .get(0);
                    DriveRouteOverlay drivingRouteOverlay = new DriveRouteOverlay(this, aMap,
                            drivePath, driveResult.getStartPos(),
                            driveResult.getTargetPos(), null);
                    drivingRouteOverlay.setNodeIconVisibility(false);
                    drivingRouteOverlay.setTrafficLightsVisible(true);
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();
                    drivingRouteOverlay.updateRouteColors();

                    // Distance and fare are truncated, not rounded: a taxi cost of 23.8 becomes 23
                    // and shows as "打车约23元".
                    int distance = (int) drivePath.getDistance();
                    String des = RouteFormatter.formatDuration((int) drivePath.getDuration()) + "(" + RouteFormatter.formatDistance(distance) + ")";
                    firstLineText.setText(des);
                    secondLineText.setVisibility(View.VISIBLE);
                    int taxiCost = (int) driveResult.getTaxiCost();
                    secondLineText.setText("打车约" + taxiCost + "元");
                    // The listener captures this drivePath and the driveResult field, so tapping
                    // the bottom panel opens the detail screen for the route drawn last.
                    bottomLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(
                                    FieldMapActivity.this,
                                    DriveRouteDetailActivity.class);
                            intent.putExtra("drive_path", drivePath);
                            intent.putExtra("drive_result", driveResult);
                            startActivity(intent);
                        }
                    });
                    bottomLayout.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.show(this, R.string.no_result);
                }

            } else {
                ToastUtils.show(this, R.string.no_result);
            }
        } else {
            LogUtils.log(errorCode + "");
        }
    }

    @Override
    public void onWalkRouteSearched(final WalkRouteResult result, int errorCode) {
        // Follows the same success and error handling as the drive callback. The second line is
        // hidden because a walk result has no taxi fare to show.
        resetRouteView();
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    final WalkPath walkPath = result.getPaths().get(0);
                    WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(this, aMap, walkPath,
                            result.getStartPos(),
                            result.getTargetPos());
                    walkRouteOverlay.addToMap();
                    walkRouteOverlay.zoomToSpan();
                    walkRouteOverlay.updateRouteColors();

                    int distance = (int) walkPath.getDistance();
                    String des = RouteFormatter.formatDuration((int) walkPath.getDuration()) + "(" + RouteFormatter.formatDistance(distance) + ")";
                    firstLineText.setText(des);
                    secondLineText.setVisibility(View.GONE);
                    // Passes the path and the result under "walk_path" and "walk_result";
                    // WalkRouteDetailActivity reads "walk_path".
                    bottomLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(
                                    FieldMapActivity.this,
                                    WalkRouteDetailActivity.class);
                            intent.putExtra("walk_path", walkPath);
                            intent.putExtra("walk_result",
                                    result);
                            startActivity(intent);
                        }
                    });
                    bottomLayout.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.show(this, R.string.no_result);
                }

            } else {
                ToastUtils.show(this, R.string.no_result);
            }
        } else {
            LogUtils.log(errorCode + "");
        }

    }

    @Override
    public void onRideRouteSearched(final RideRouteResult result, int errorCode) {
        // Handled like the walk callback, except that the detail screen is RideRouteDetailActivity
        // and the extras are "ride_path" and "ride_result".
        resetRouteView();
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    final RidePath ridePath = result.getPaths().get(0);
                    RideRouteOverlay rideRouteOverlay = new RideRouteOverlay(this, aMap, ridePath,
                            result.getStartPos(),
                            result.getTargetPos());
                    rideRouteOverlay.addToMap();
                    rideRouteOverlay.zoomToSpan();
                    rideRouteOverlay.updateRouteColors();

                    int distance = (int) ridePath.getDistance();
                    String des = RouteFormatter.formatDuration((int) ridePath.getDuration()) + "(" + RouteFormatter.formatDistance(distance) + ")";
                    firstLineText.setText(des);
                    secondLineText.setVisibility(View.GONE);
                    bottomLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(
                                    FieldMapActivity.this,
                                    RideRouteDetailActivity.class);
                            intent.putExtra("ride_path", ridePath);
                            intent.putExtra("ride_result", result);
                            startActivity(intent);
                        }
                    });
                    bottomLayout.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.show(this, R.string.no_result);
                }

            } else {
                ToastUtils.show(this, R.string.no_result);
            }
        } else {
            LogUtils.log(errorCode + "");
        }
    }

    /**
     * Does nothing while no dialog has been assigned.
     */
    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * aMap.clear removes any route overlay along with the markers. refreshMarkers then rebuilds
     * the place marker, with its open info window, and the nearby-field markers, so every route
     * result starts from the plain marker view.
     */
    public void resetRouteView() {
        dismissProgress();
        bottomLayout.setVisibility(View.GONE);
        aMap.clear();
        refreshMarkers();
    }


    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * Set each time an info window view is built, and read by the route button. It is null until
     * the first info window is created.
     */
    private Marker selectedMarker;

    @Override
    public View getInfoWindow(Marker marker) {
        // A new view is inflated on every call, so each window is filled from scratch by
        // fillInfoWindow.
        View infoWindow = getLayoutInflater().inflate(R.layout.field_map_info_window, null);
        selectedMarker = marker;
        fillInfoWindow(marker, infoWindow);
        return infoWindow;
    }

    /**
     * A null or empty title or snippet is shown as blank text. The navigation link is shown only
     * on fieldMarker, and it navigates to this marker's own position rather than to
     * selectedMarker's.
     */
    public void fillInfoWindow(final Marker marker, View view) {
        String title = marker.getTitle();
        TextView titleText = (TextView) view.findViewById(R.id.info_window_title);
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        } else {
            titleText.setText("");
        }
        String snippet = marker.getSnippet();
        TextView snippetText = (TextView) view.findViewById(R.id.info_window_context);
        if (!TextUtils.isEmpty(snippet)) {
            snippetText.setText(snippet);
        } else {
            snippetText.setText("");
        }
        TextView navView = (TextView) view.findViewById(R.id.field_map_navigation);
        navView.setVisibility(marker.equals(fieldMarker) ? View.VISIBLE : View.GONE);
        navView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ListDialog listDialog = new ListDialog(FieldMapActivity.this);
                listDialog.setItems(mapAppNames);
                listDialog.setTitle(R.string.select_mapp_loaction);
                listDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        openNavigation(position, currentPoint, RouteFormatter.toLatLonPoint(marker.getPosition()));
                    }
                });
                listDialog.show();
            }
        });
    }


    /**
     * position indexes mapAppNames, and the branch is chosen by comparing that label with the
     * app-name string resources; a label that matches none of them does nothing. Only the branch
     * matching R.string.tencent_map needs a start point.
     */
    private void openNavigation(int position, LatLonPoint start, LatLonPoint end) {
        if (TextUtils.equals(mapAppNames[position], getString(R.string.tencent_map))) {//腾讯地图
            if (start == null) {
                ToastUtils.show(this, R.string.no_result);
                return;
            }
            openBusRoute(start.getLatitude(), start.getLongitude(), getString(R.string.my_location),
                    end.getLatitude(), end.getLongitude(), placeName);
        } else if (TextUtils.equals(mapAppNames[position], getString(R.string.google_maps))) {//谷歌
            // Builds a geo query URI of the form "geo:?q=lat,lng(name)" with the name URI-encoded,
            // and restricts the intent to the Google Maps package so that only that app receives
            // it.
            Uri uri = Uri.parse("geo:?q=" + end.getLatitude() + "," + end.getLongitude() + "(" + Uri.encode(placeName) + ")");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.google.android.apps.maps");
            startActivity(intent);
        } else if (TextUtils.equals(mapAppNames[position], getString(R.string.baidu_map))) {//百度
            Intent intent = new Intent();
            // The destination is converted with MapAppUtils.encodeBd09, and indexes 0 and 1 of the
            // result are placed into the URI as "latlng:lat,lng".
            double[] latLon = MapAppUtils.encodeBd09(end.getLatitude(), end.getLongitude());
            intent.setData(Uri.parse("baidumap://map/direction?destination=name:" +
                    Uri.encode(placeName) + "|latlng:" + latLon[0] + "," + latLon[1] +
                    "&mode=transit&sy=3&index=0&target=1"));
            startActivity(intent);
        } else if (TextUtils.equals(mapAppNames[position], getString(R.string.amap))) {//高德
            // If that package is installed, a route-plan URI with the destination coordinates and
            // name is opened. Otherwise, navigation falls back to GPSNaviActivity inside this app,
            // which receives both points and the APP_ID extra from this activity's own intent.
            if (MapAppUtils.isPackageInstalled(getApplicationContext(), "com.autonavi.minimap")) {//如果已安装
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                StringBuilder uri = new StringBuilder();
                uri.append("amapuri://route/plan/?sourceApplication=").append(getString(R.string.app_name))
                        .append("&dlat=").append(end.getLatitude())
                        .append("&dlon=").append(end.getLongitude())
                        .append("&dev=0&t=1")
                        .append("&dname=").append(Uri.encode(placeName))
                        .append("&sname=").append(getString(R.string.my_location));

                intent.setData(Uri.parse(uri.toString()));
                startActivity(intent);
            } else {//使用自带
                Intent intent = new Intent(this, GPSNaviActivity.class);
                intent.putExtra("mStartLatlng", start);
                intent.putExtra("mEndLatlng", end);
                intent.putExtra("APP_ID", getIntent().getStringExtra("APP_ID"));
                startActivity(intent);
            }
        }
    }

    /**
     * Joins each point into a "lat,lng" string before passing it on; for example, 39.9 and 116.4
     * become "39.9,116.4".
     */
    private void openBusRoute(double srclat, double srclon, String srcname, double destLat, double destLng, String destName) {
        MapAppUtils.launchQqMapRoute(getApplication(), "bus", "2", srcname, srclat + "," + srclon, destName, destLat + "," + destLng, "0", getString(R.string.app_name));
    }

}
