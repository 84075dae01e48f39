/*
 * Shows a ride route received as the "ride_path" parcelable extra. The header shows the total
 * duration and distance formatted by RouteFormatter, and the list has one row per step through
 * RideStepAdapter.
 */
package cn.lanlarex.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.route.RidePath;

public class RideRouteDetailActivity extends Activity {
	private RidePath mRidePath;
	private RideStepAdapter mRideStepAdapter;
	private ListView mRidePathlist;
	TextView titleText;
	private TextView firstLineText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_detail);
		titleText= (TextView) findViewById(R.id.head_title);
		// Must run before mRidePath is read below; if the intent has no "ride_path" extra,
		// mRidePath stays null.
		loadRidePath();
        titleText.setText(getString(R.string.ride_route_title));
        firstLineText= (TextView) findViewById(R.id.firstline);
		String des = RouteFormatter.formatDuration((int) mRidePath.getDuration());
		// Distance is truncated to whole meters before formatting, so 1234.9 becomes 1234.
		String dis = RouteFormatter.formatDistance((int)mRidePath.getDistance());
        firstLineText.setText(des+"("+dis+")");
		mRidePathlist = (ListView) findViewById(R.id.bus_segment_list);
		mRideStepAdapter = new RideStepAdapter(getApplicationContext(), mRidePath.getSteps());
		mRidePathlist.setAdapter(mRideStepAdapter);
	}

	private void loadRidePath() {
		Intent intent = getIntent();
		if (intent == null) {
			return;
		}
		mRidePath = intent.getParcelableExtra("ride_path");
	}

    /**
     * Closes this screen; its View parameter lets it serve as a click handler.
     */
    public void onBackClick(View view) {
        finish();
    }
}
