/*
 * Drive route detail screen that fills the shared route-detail layout from two intent extras. The
 * chosen DrivePath gives the header's time and distance and the step list, while the
 * DriveRouteResult gives only the taxi fare line. DriveStepAdapter renders the steps.
 */
package cn.lanlarex.map;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;

/**
 * Shows the drive path passed as "drive_path": total time and distance, the taxi fare of
 * "drive_result", then the list of steps.
 */
public class DriveRouteDetailActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_detail);
        DrivePath drivePath = getIntent().getParcelableExtra("drive_path");
        DriveRouteResult driveResult = getIntent().getParcelableExtra("drive_result");
        ((TextView) findViewById(R.id.head_title)).setText(getString(R.string.drive_route_title));
        // Both extras must be present; each is used without a null check.
        String des = RouteFormatter.formatDuration((int) drivePath.getDuration());
        String dis = RouteFormatter.formatDistance((int) drivePath.getDistance());
        ((TextView) findViewById(R.id.firstline)).setText(des + "(" + dis + ")");
        TextView secondLineText = (TextView) findViewById(R.id.secondline);
        // The int cast cuts the fare to whole yuan, so 23.8 gives "打车约23元".
        secondLineText.setText("打车约" + (int) driveResult.getTaxiCost() + "元");
        secondLineText.setVisibility(View.VISIBLE);
        ListView stepList = (ListView) findViewById(R.id.bus_segment_list);
        stepList.setAdapter(new DriveStepAdapter(getApplicationContext(), drivePath.getSteps()));
    }

    public void onBackClick(View view) {
        finish();
    }
}
