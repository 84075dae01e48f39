/*
 * Shows a walk route received as the "walk_path" parcelable extra. The header shows the total
 * duration and distance formatted by RouteFormatter, and the list has one row per step through
 * WalkStepAdapter.
 */
package cn.lanlarex.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.lanlarex.map.adapter.WalkStepAdapter;

import com.amap.api.services.route.WalkPath;

public class WalkRouteDetailActivity extends Activity {
	private WalkPath walkPath;
	private WalkStepAdapter stepAdapter;
	private TextView firstLineText;
	private ListView stepList;
	TextView titleText;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_detail);
		// Must run before walkPath is read below; if the intent has no "walk_path" extra, walkPath
		// stays null.
		loadWalkPath();
		titleText= (TextView) findViewById(R.id.head_title);
        titleText.setText(getString(R.string.walk_route_title));
        firstLineText= (TextView) findViewById(R.id.firstline);
		String des = RouteFormatter.formatDuration((int) walkPath.getDuration());
		 // Distance is truncated to whole meters before formatting, so 1234.9 becomes 1234.
		 String dis = RouteFormatter.formatDistance((int) walkPath.getDistance());
         firstLineText.setText(des+"("+dis+")");
		  stepList=(ListView)findViewById(R.id.bus_segment_list);
		  stepAdapter=new WalkStepAdapter(getApplicationContext(),walkPath.getSteps());
		  stepList.setAdapter(stepAdapter);
	}

	private void loadWalkPath() {
		Intent intent = getIntent();
		if (intent == null) {
			return;
		}
		walkPath = intent.getParcelableExtra("walk_path");
	}

    /**
     * Closes this screen; its View parameter lets it serve as a click handler.
     */
    public void onBackClick(View view) {
        finish();
    }
}
