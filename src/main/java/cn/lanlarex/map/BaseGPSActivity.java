/*
 * Navigation screen base that turns the intent's start and end points into one-element NaviLatLng
 * lists and registers this activity and the voice speaker as listeners on the shared AMapNavi
 * instance. The activity lifecycle drives the rest: onResume and onPause forward to naviView, and
 * onDestroy tears down naviView, stops and destroys the navigator, then releases the speaker. A
 * subclass must assign naviView before onResume runs, because every lifecycle method here
 * dereferences it without a check. Of the listener callbacks, only onNaviCancel acts, by finishing
 * the activity.
 */
package cn.lanlarex.map;

import android.app.Activity;
import android.os.Bundle;

import cn.lanlarex.map.navigation.NavVoiceSpeaker;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.autonavi.tbt.TrafficFacilityInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the in-app navigation screen. Takes the route from the "mStartLatlng" and "mEndLatlng"
 * extras (LatLonPoint) and registers itself and the voice prompts (NavVoiceSpeaker, app id from
 * the "APP_ID" extra) with AMapNavi. The subclass sets naviView and reacts to the navigation
 * events it needs; the others are left empty here.
 */
public class BaseGPSActivity extends Activity implements AMapNaviListener, AMapNaviViewListener {

    protected AMapNaviView naviView;
    protected AMapNavi aMapNavi;
    protected NavVoiceSpeaker voiceSpeaker;
    /**
     * Route endpoints for the subclass's route calculation; each holds at most one point, taken
     * from the intent, and stays empty when its extra is missing.
     */
    protected final List<NaviLatLng> startList = new ArrayList<>();
    protected final List<NaviLatLng> endList = new ArrayList<>();
    /**
     * Nothing in this class adds to this list, so it stays empty unless a subclass fills it.
     */
    protected final List<NaviLatLng> wayPointList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No start point (no location fix yet) leaves startList empty, and the route
        // calculation then fails.
        LatLonPoint start = getIntent().getParcelableExtra("mStartLatlng");
        LatLonPoint end = getIntent().getParcelableExtra("mEndLatlng");
        // Latitude and longitude copy across in the same order, so a point of 31.2, 121.5 becomes
        // NaviLatLng(31.2, 121.5).
        if (start != null) {
            startList.add(new NaviLatLng(start.getLatitude(), start.getLongitude()));
        }
        if (end != null) {
            endList.add(new NaviLatLng(end.getLatitude(), end.getLongitude()));
        }

        // The speaker is set up with the app id before it is registered below, so it is
        // initialised before any navigation event can reach it.
        voiceSpeaker = NavVoiceSpeaker.getInstance(this);
        voiceSpeaker.init(getIntent().getStringExtra("APP_ID"));

        aMapNavi = AMapNavi.getInstance(getApplicationContext());
        // Both this activity and the speaker listen to the same navigator, so each event goes to
        // both.
        aMapNavi.addAMapNaviListener(this);
        aMapNavi.addAMapNaviListener(voiceSpeaker);
    }

    @Override
    protected void onResume() {
        super.onResume();
        naviView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        naviView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Teardown order: the view first, then navigation is stopped before the navigator is
        // destroyed, and the speaker is released last.
        super.onDestroy();
        naviView.onDestroy();
        aMapNavi.stopNavi();
        aMapNavi.destroy();
        voiceSpeaker.release();
    }

    @Override
    public void onNaviCancel() {
        // Cancelling navigation closes the screen; the resources are freed in onDestroy.
        finish();
    }

    /**
     * This and every following callback is empty, so a subclass overrides only the events it
     * needs.
     */
    @Override
    public void onInitNaviFailure() {
    }

    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onStartNavi(int type) {
    }

    @Override
    public void onTrafficStatusUpdate() {
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
    }

    @Override
    public void onGetNavigationText(int type, String text) {
    }

    @Override
    public void onEndEmulatorNavi() {
    }

    @Override
    public void onArriveDestination() {
    }

    @Override
    public void onCalculateRouteFailure(int errorCode) {
    }

    @Override
    public void onReCalculateRouteForYaw() {
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
    }

    @Override
    public void onArrivedWayPoint(int wayId) {
    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] cameraInfos) {
    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo congestionInfo) {
    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat stat) {
    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo trafficFacilityInfo) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] trafficFacilityInfos) {
    }

    @Override
    public void showCross(AMapNaviCross cross) {
    }

    @Override
    public void hideCross() {
    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] laneBackgroundInfo, byte[] laneRecommendedInfo) {
    }

    @Override
    public void hideLaneInfo() {
    }

    @Override
    public void onCalculateRouteSuccess() {
    }

    @Override
    public void notifyParallelRoad(int parallelRoadType) {
    }

    @Override
    public void onPlayRing(int type) {
    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo naviInfo) {
    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] serviceAreaInfos) {
    }

    @Override
    public void onCalculateMultipleRoutesSuccess(int[] routeIds) {
    }
}
