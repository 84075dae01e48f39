package cn.lanlarex.map;

import android.os.Bundle;

import com.amap.api.navi.AMapNaviView;

/**
 * 导航界面
 */
public class GPSNaviActivity extends BaseGPSActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_navi);
        naviView = (AMapNaviView) findViewById(R.id.navi_view);
        naviView.onCreate(savedInstanceState);
        naviView.setAMapNaviViewListener(this);
	}

	/**
	 * Route calculation starts only after navigation has initialised. If strategyConvert throws,
	 * strategy stays 0 and the route is still calculated.
	 */
	@Override
	public void onInitNaviSuccess() {
		super.onInitNaviSuccess();
		/**
		 * 方法: 
		 *   int strategy=aMapNavi.strategyConvert(congestion, avoidhightspeed, cost, hightspeed, multipleroute); 
		 * 参数:
		 * @congestion 躲避拥堵
		 * @avoidhightspeed 不走高速
		 * @cost 避免收费
		 * @hightspeed 高速优先
		 * @multipleroute 多路径
		 * 
		 * 说明: 
		 *      以上参数都是boolean类型，其中multipleroute参数表示是否多条路线，如果为true则此策略会算出多条路线。
		 *      注意: 不走高速与高速优先不能同时为true
		 **/
		int strategy = 0;
		try {
			//最后一个参数为true时代表多路径，否则代表单路径
			strategy = aMapNavi.strategyConvert(true, false, false, false, false);
		} catch (Exception e) {
			e.printStackTrace();
		} 
		aMapNavi.calculateDriveRoute(startList, endList, wayPointList, strategy);
	}
	
	/**
	 * Navigation starts as soon as a route has been calculated, with no confirmation step.
	 */
	@Override
	public void onCalculateRouteSuccess() {
		super.onCalculateRouteSuccess();
		aMapNavi.startNavi(1);
	}
}
