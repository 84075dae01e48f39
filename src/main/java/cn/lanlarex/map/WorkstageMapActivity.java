/*
 * Shows nearby workstage places as clustered markers on a map, with a list of places, on top of
 * ClusterMapActivity. initData fetches the region list through WorkstageMapService. Whichever of
 * onSuccess or onMapLoaded runs second applies the clusters, using the regions field and the
 * mapLoaded flag. A one-shot location request stores the last good fix, which the header button
 * sends to a web page of nearby places. Tapping a list item opens that place's detail page for
 * today's date through Router.
 */
package cn.lanlarex.map;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanlarex.businessbase.http.ApiConfig;
import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.map.beans.WorkstagePlaceVo;
import cn.lanlarex.map.cluster.ClusterGroup;
import cn.lanlarex.map.cluster.ClusterItem;
import cn.lanlarex.map.cluster.ClusterMapActivity;
import cn.lanlarex.map.cluster.RegionItem;
import cn.lanlarex.urhttp.HttpConfig;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;
import cn.lanlarex.www.utils.DateUtils;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.MoneyUtils;
import cn.lanlarex.www.utils.imageloader.ImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.google.gson.reflect.TypeToken;
import com.lanlarex.router.Router;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class WorkstageMapActivity extends ClusterMapActivity implements BaseRecyclerAdapter.OnItemClickListener {
    private ImageView headRightImage;
    /**
     * Null until the fetch succeeds, which is how onMapLoaded tells whether data has arrived.
     */
    private ArrayList<ClusterItem> regions;
    private WorkstagePlaceAdapter adapter;
    private boolean mapLoaded = false; // 地图是否加载完成
    public AMapLocationClient locationClient = null;
    public AMapLocationListener locationListener;
    /**
     * Both stay 0.0 until a fix with error code 0 arrives, and a tap before that sends zeros in
     * the URL.
     */
    private double latitude;
    private double longitude;

    @Override
    protected LoadListFragment.BaseListAdapter createAdapter() {
        return clearSelectedMarker();
    }

    @Override
    public void setUpViews() {
        super.setUpViews();
        setTitleRes(R.string.workstage_list_around);
        headRightImage = (ImageView) findViewById(R.id.head_right_image);
        headRightImage.setBackgroundResource(R.drawable.switch_workstage_list);
        headRightImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                // The coordinates go into the query as String.valueOf output: longitude 121.5 and
                // latitude 31.2 give "longitude=121.5&latitude=31.2".
                intent.putExtra("url", ApiConfig.baseUrl + "workstage/toNearby?longitude=" + String.valueOf(longitude) + "&latitude=" + String.valueOf(latitude));
                Router.getInstance().open(WorkstageMapActivity.this, Router.getInstance().getBaseUrl() + "MapWeb", intent);
            }
        });
        // A client left from an earlier setUpViews call is stopped and destroyed before it is
        // replaced, so only one client delivers updates.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        //初始化定位
        locationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        locationListener = new AMapLocationListener() {

            @Override
            public void onLocationChanged(AMapLocation location) {
                // Null fixes and fixes with a nonzero error code are ignored, which keeps the last
                // good coordinates.
                if (null != location) {
                    if (location.getErrorCode() == 0) {
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();
                    }
                }
            }
        };
        locationClient.setLocationListener(locationListener);
        //初始化定位参数
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        // Requests a single fix, taking the most recent one available, rather than continuous
        // updates.
        locationOption.setOnceLocationLatest(true);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();
        // Zooms to one level below the map's maximum.
        aMap.animateCamera(CameraUpdateFactory.zoomTo(aMap.getMaxZoomLevel() - 1));
    }
    @Override
    protected void initData() {
        // The anonymous TypeToken subclass keeps the generic type ArrayList<RegionItem>, so the
        // response can be parsed into that list.
        Type type = new TypeToken<ArrayList<RegionItem>>() {
        }.getType();
        request(WorkstageMapService.getInstance().fetchWorkstageMap(CommonParams.getParams()), type, new ResponseCallback<ArrayList<RegionItem>>() {
            @Override
            public void onSuccess(ArrayList<RegionItem> regionItems) {
                // A new list is needed because ArrayList<RegionItem> is not an
                // ArrayList<ClusterItem>; copying into it widens the element type.
                regions = new ArrayList<ClusterItem>();
                regions.addAll(regionItems);
                if (mapLoaded) setClusters(regions);
            }
        });
    }

    protected WorkstagePlaceAdapter clearSelectedMarker() {
        adapter = new WorkstagePlaceAdapter();
        adapter.setOnItemClickListener(this);
        return adapter;
    }

    @Override
    public void onMapLoaded() {
        // Pairs with onSuccess: clusters are applied here only if the data arrived first.
        mapLoaded = true;
        if (regions != null) setClusters(regions);
    }

    @Override
    protected void onDestroy() {
        // Nulled after destroy so a later check skips it; this is done before super.onDestroy
        // runs.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroy();
    }

    class WorkstagePlaceAdapter extends LoadListFragment.BaseListAdapter<WorkstagePlaceVo> {

        @Override
        public BaseHolder createItemViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_map_hover_content, parent, false);
            return new PlaceHolder(view);
        }

        @Override
        public void bindItemViewHolder(BaseHolder holder, int position) {
            PlaceHolder placeHolder = (PlaceHolder) holder;
            WorkstagePlaceVo place = getDataItem(position);
            Context context = placeHolder.itemView.getContext();
            // The image URL is resized to 100 by 65 dp converted to pixels, and the same default
            // drawable is passed twice.
            ImageLoader.display(context, placeHolder.image, ImageLoader.getResizedUrl(place.getImg(), DensityUtils.dp2px(context, 100f), DensityUtils.dp2px(context, 65f)), R.drawable.uw_default_image_bg, R.drawable.uw_default_image_bg, DensityUtils.dp2px(context, 5f), DensityUtils.dp2px(context, 5f), DensityUtils.dp2px(context, 5f), DensityUtils.dp2px(context, 5f));
            placeHolder.name.setText(place.getName());
            placeHolder.address.setText(place.getAddress());
            placeHolder.price.setText(MoneyUtils.format(place.getPrice()));
        }


        class PlaceHolder extends BaseHolder {
            UWImageView image;
            TextView name;
            TextView address;
            TextView price;

            PlaceHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.iv_hover_content_img);
                name = itemView.findViewById(R.id.tv_hover_content_name);
                address = itemView.findViewById(R.id.tv_hover_content_desc);
                price = itemView.findViewById(R.id.tv_hover_content_price);
            }
        }
    }

    @Override
    public View getClusterView(ClusterGroup cluster) {
        // A cluster with more than one item gets the grouped view. A single item is drawn as its
        // own place view; the cast holds because every item came from the RegionItem list.
        if (cluster.getClusterItems().size() > 1) {
            return createClusterView(cluster);
        }
        RegionItem region = (RegionItem) cluster.getClusterItems().get(0);
        return createItemView(region, false);
    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes the adapter's data, so it picks the same place that
        // bindItemViewHolder showed in that row.
        WorkstagePlaceVo place = adapter.getDataItem(position);
        Router.getInstance().open(this, buildPlaceUrl(place.getId()));
    }

    private String buildPlaceUrl(int placeId) {
        // For place id 42 this gives the base URL followed by leasePlace/getPlaceInfo?id=42&date=
        // and the current date in yyyy-MM-dd form.
        return String.format("%sleasePlace/getPlaceInfo?id=%d&date=%s", HttpConfig.getInstance().getBaseUrl(), placeId, DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd"));
    }


}
