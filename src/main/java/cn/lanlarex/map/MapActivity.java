/*
 * Gives each subclass one MapView and AMap pair. onCreate sets the layout chosen by getLayoutId,
 * then passes the view from createMapView to initMap. initMap forwards onCreate to the view, takes
 * its AMap, registers this activity as the map-loaded listener, and turns on the my-location layer
 * when createLocationStyle returns a style.
 */
package cn.lanlarex.map;

import android.graphics.Color;
import android.os.Bundle;

import cn.lanlarex.businessbase.base.BaseActivity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.MyLocationStyle;

/**
 * Subclasses supply the layout and the MapView. This class forwards the MapView lifecycle and
 * calls setUpViews once the map is set up.
 */
public abstract class MapActivity extends BaseActivity implements
        AMap.OnMapLoadedListener {
    protected MapView mapView;
    protected AMap aMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initMap(createMapView(), savedInstanceState);
        setUpViews();
    }

    /**
     * 设置地图内容
     */
    protected void initMap(MapView map, Bundle bundle) {

        // Passing in the view already held returns early, so onCreate is not forwarded twice and
        // the listener is not registered again.
        if (mapView != null && mapView.equals(map)) {
            return;
        }
        this.mapView = map;

        this.mapView.onCreate(bundle);
        aMap = map.getMap();
        aMap.setOnMapLoadedListener(this);

        // createLocationStyle is called twice, and each call builds a new style. A subclass that
        // returns null skips both the style and enabling my-location.
        if (null != createLocationStyle()) {
            aMap.setMyLocationStyle(createLocationStyle());
            aMap.setMyLocationEnabled(true);
        }

    }

    /**
     * Uses one translucent color for both the stroke and the fill, and the map_marker_current icon
     * anchored at its center (0.5, 0.5).
     */
    protected MyLocationStyle createLocationStyle() {
        MyLocationStyle locationStyle = new MyLocationStyle();
        locationStyle.myLocationType(1);
        locationStyle.interval(1L);
        locationStyle.strokeColor(Color.parseColor("#4d1484ff"));
        locationStyle.radiusFillColor(Color.parseColor("#4d1484ff"));
        BitmapDescriptor descriptor = BitmapDescriptorFactory
                .fromResource(R.drawable.map_marker_current);
        locationStyle.myLocationIcon(descriptor);
        locationStyle.anchor(0.5f, 0.5f);
        return locationStyle;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }


    protected abstract int getLayoutId();

    protected abstract MapView createMapView();
}
