/*
 * Shows clustered workstage markers on an AMap map, with a sliding hover panel for details and a
 * button that recentres on the user's location. Subclasses pass items to setClusters, which builds
 * a ClusterOverlay that calls back into getClusterView and getClusterStyle to draw each group.
 * Marker taps go from onMarkerClick to onClusterClicked, which either zooms into a multi-item
 * cluster or opens a detail web page for a single item. The panel and camera callbacks share
 * handleCameraChange and lastCameraTarget, so a camera move made by the panel does not re-cluster
 * the map and close the panel.
 */
package cn.lanlarex.map.cluster;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.businessbase.http.ApiConfig;
import xin.jmspace.coworking.utils.ScreenUtils;
import cn.lanlarex.map.MapActivity;
import cn.lanlarex.map.R;
import cn.lanlarex.map.hover.HoverState;
import cn.lanlarex.map.hover.HoverView;
import cn.lanlarex.map.hover.HoverViewContainer;
import cn.lanlarex.www.utils.DensityUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.lanlarex.router.Router;

import java.util.List;

public abstract class ClusterMapActivity extends MapActivity implements ClusterRender, HoverViewContainer.OnStateChangedListener, AMap.OnCameraChangeListener, AMap.OnMapClickListener, AMap.OnMarkerClickListener {

    protected HoverView hoverView;
    protected View markerContentHandler;
    protected RecyclerView markerContentList;
    protected ImageView myLocationButton;

    protected ClusterOverlay clusterManager;
    /**
     * Marker currently singled out; clearSelectedMarker removes it from the map, so this activity
     * owns it.
     */
    protected Marker selectedMarker;
    /**
     * Copied into each new ClusterOverlay in setClusters, so changing it later only affects
     * overlays built afterwards.
     */
    protected boolean showDetailOnly;

    /**
     * False for exactly one camera-finish event after the panel moves the camera itself, so that
     * move does not refresh clusters and close the panel.
     */
    private boolean handleCameraChange=true;
    /**
     * Camera centre saved when the panel opens and restored when it closes.
     */
    private LatLng lastCameraTarget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpViews();
        initData();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_converge_map;
    }

    @Override
    protected MapView createMapView() {
        return (MapView) findViewById(R.id.converge_map);
    }

    @Override
    public void setUpViews() {
        hoverView = (HoverView) findViewById(R.id.ll_marker_shower);
        hoverView.setOnStateChangedListener(this);
        markerContentHandler = findViewById(R.id.marker_content_handler);
        markerContentList = (RecyclerView) findViewById(R.id.marker_content);
        markerContentList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        markerContentList.setAdapter(createAdapter());
        myLocationButton = (ImageView) findViewById(R.id.my_location);
        //我的位置
        myLocationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens when createLocationStyle returns null; otherwise the map zooms
                // to one level below maximum and location display is switched off and on again so
                // the newly built style takes effect.
                MyLocationStyle myLocationStyle = createLocationStyle();
                if (myLocationStyle != null) {
                    aMap.animateCamera(CameraUpdateFactory.zoomTo(aMap.getMaxZoomLevel() - 1));
                    aMap.setMyLocationEnabled(false);
                    aMap.setMyLocationStyle(createLocationStyle());
                    aMap.setMyLocationEnabled(true);
                }
            }
        });
    }

    protected void initData() {

    }

    @Override
    protected void initMap(MapView mapView, Bundle savedInstanceState) {
        super.initMap(mapView, savedInstanceState);
        AMap aMap = mapView.getMap();
        // This activity receives map taps, camera-move completion and marker taps; the starting
        // zoom is one level below the map's maximum.
        aMap.setOnMapClickListener(this);//点击监听事件
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMarkerClickListener(this);
        this.aMap.animateCamera(CameraUpdateFactory.zoomTo(this.aMap.getMaxZoomLevel() - 1));
    }

    /**
     * Changes the panel only when it is not already in the requested state; opening records the
     * camera centre first so that closing can return to it.
     */
    public void setHoverState(boolean hover) {
        if (hover && hoverView.getState() != HoverState.HOVER) {
            lastCameraTarget = aMap.getCameraPosition().target;
            hoverView.changeState(HoverState.HOVER);
        } else if (!hover && hoverView.getState() != HoverState.CLOSE) {
            hoverView.changeState(HoverState.CLOSE);
        }
    }

    //面板状态改变时，调整定位按钮位置并移动地图中心
    @Override
    public void onStateChanged(HoverState state) {
            // Panel height is the screen height minus the panel's top in this state; using it as
            // the button's bottom margin keeps the button just above the panel.
            int panelHeight = ScreenUtils.getScreenHeight() - state.getTop(hoverView);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) myLocationButton.getLayoutParams();
            params.bottomMargin = panelHeight;
            myLocationButton.setLayoutParams(params);

        // The animation below fires onCameraChangeFinish, which sees this false, skips the refresh
        // and sets it back to true.
        handleCameraChange = false;
        if(state==HoverState.CLOSE){
            aMap.animateCamera(CameraUpdateFactory.newLatLng(lastCameraTarget));
        }else {
            // Screen row halfway down the map area above the panel, plus 20 pixels; for example, a
            // panel top of 1000 and a map top of 100 give (1000 - 100 + 40) / 2 = 470.
            int targetY = (state.getTop(hoverView) - mapView.getTop()+40) / 2;
            int width = ScreenUtils.getScreenWidth();
            LatLng targetPoint = aMap.getProjection().fromScreenLocation(new Point(width / 2, targetY));


            double deltaLat = targetPoint.latitude - selectedMarker.getPosition().latitude;
            double deltaLng = targetPoint.longitude - selectedMarker.getPosition().longitude;

            // The new centre is the old centre minus (targetPoint - marker), which shifts the map
            // so the selected marker lands on that screen point.
            LatLng targetLatLng = new LatLng(aMap.getCameraPosition().target.latitude - deltaLat, aMap.getCameraPosition().target.longitude - deltaLng);
            aMap.animateCamera(CameraUpdateFactory.newLatLng(targetLatLng));

        }
    }

    /**
     * Destroys any previous overlay before building the new one, with the cluster radius converted
     * from dp to pixels and this activity as renderer.
     */
    protected void setClusters(List<ClusterItem> clusterItems) {
        if (clusterManager != null) {
            clusterManager.destroy();
            clusterManager = null;
        }

        clusterManager = new ClusterOverlay(aMap, clusterItems, DensityUtils.dp2px(this, getClusterRadius()), this);
        clusterManager.setShowDetailOnly(showDetailOnly);
        clusterManager.setClusterRender(this);
    }

    /**
     * Cluster radius in dp; subclasses may override it, and setClusters converts it to pixels.
     */
    protected float getClusterRadius() {
        return 75;
    }

    /**
     * Marker view for a group of several items, labelled with the item count.
     */
    protected View createClusterView(ClusterGroup clusterGroup) {
        View v = LayoutInflater.from(this).inflate(R.layout.map_marker_range, null, false);
        ((TextView) v.findViewById(R.id.tv_range_marker_num)).setText(String.valueOf(clusterGroup.getClusterItems().size()));
        return v;
    }

    //单个工位的标记视图
    protected View createItemView(RegionItem item, boolean isPhoto) {
        // The workstage name is inserted into a formatted string resource.
        View v = LayoutInflater.from(this).inflate(R.layout.map_marker_detail, null, false);
        ((TextView) v.findViewById(R.id.marker_detail_2)).setText(getString(R.string.cluster_name_tip1, item.getWorkStageName()));
        return v;
    }


    /**
     * Adapter for the marker content list; this default supplies none, so subclasses that fill the
     * list override it.
     */
    protected LoadListFragment.BaseListAdapter createAdapter() {
        return null;
    }

    private void clearSelectedMarker() {
        if (selectedMarker != null) {
            selectedMarker.remove();
            selectedMarker = null;
        }
    }

    //hover在展开时候隐藏掉
    @Override
    public void onMapClick(LatLng latLng) {
        // Taps only act while the panel is open: they drop the selected marker, close the panel
        // and clear the overlay's selection.
        if (hoverView.getState() != HoverState.CLOSE) {
            clearSelectedMarker();
            setHoverState(false);
            clusterManager.clearSelection();
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // A camera move not started by the panel re-clusters for the new view and closes the
        // panel; a move started by the panel is skipped once and re-arms the flag.
        if (handleCameraChange) {

            if (clusterManager != null) {
                clusterManager.refreshClusters();
                clusterManager.clearSelection();
            }
            clearSelectedMarker();
            setHoverState(false);
        } else {
            handleCameraChange = true;
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public View getClusterView(ClusterGroup clusterGroup) {
        // Groups of more than one item get a count view; a single item is cast to RegionItem, so
        // every single-item group must hold one.
        if (clusterGroup.getCount() > 1) {
            return createClusterView(clusterGroup);
        } else {
            return createItemView((RegionItem) clusterGroup.getClusterItems().get(0), false);
        }
    }

    @Override
    public ClusterStyle getClusterStyle(int size) {
        // Multi-item groups get a ClusterStyle built from 0.5f, 0.5f; single items get null.
        if (size > 1) {
            return new ClusterStyle(0.5f, 0.5f);
        }
        return null;
    }


    protected void onClusterClicked(Marker marker, List<ClusterItem> clusterItems) {
        clearSelectedMarker();
        //聚合点击
        if (clusterItems.size() > 1) {
            // Bounds cover every item and are animated into view with 30 dp padding, so tapping a
            // cluster zooms until all its items fit.
            LatLngBounds.Builder builder = new LatLngBounds.Builder();

            for (ClusterItem clusterItem : clusterItems) {
                builder.include(clusterItem.getPosition());
            }

            LatLngBounds bounds = builder.build();
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, DensityUtils.dp2px(this, 30)));

            setHoverState(false);
        } else {
            // Tapping the already selected marker closes the panel; otherwise the item's detail
            // page opens through the router's webPage target, with its workstage id in the url.
            if (selectedMarker != null && selectedMarker.getPosition() == marker.getPosition()) {
                setHoverState(false);
            } else {
                RegionItem item = (RegionItem) clusterItems.get(0);
                Intent i = new Intent();
                i.putExtra("url", ApiConfig.baseUrl + "/workstage/detail?id=" + String.valueOf(item.getWorkStageId()));
                Router.getInstance().open(this, "webPage", i);
            }
        }
    }
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Only markers that carry a ClusterGroup object are handled; returning true consumes every
        // tap, so the map's default marker behaviour does not run.
        Object object = marker.getObject();
        if (object != null) {
            ClusterGroup clusterGroup= (ClusterGroup) object;
            onClusterClicked(marker, clusterGroup.getClusterItems());

        }
        return true;
    }
}
