/*
 * Public-transport path list: it reads the BusRouteResult extra, formats each path's duration and
 * distance through RouteFormatter, and shows the strings in a plain ListView inside the shared
 * route-detail layout, with the first header line hidden.
 */
package cn.lanlarex.map;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the public-transport paths of the "mBusRouteResult" extra, one row per path with its time
 * and distance.
 */
public class BusRouteListActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_detail);
        BusRouteResult busRouteResult = getIntent().getParcelableExtra("mBusRouteResult");
        ((TextView) findViewById(R.id.head_title)).setText(getString(R.string.bus_route_title));
        findViewById(R.id.firstline).setVisibility(View.GONE);
        List<String> rows = new ArrayList<>();
        // One row per path in result order; 3900 s and 1200 m give "1小时5分钟(1.2公里)". The extra must
        // be present, since getPaths is called on it unchecked.
        for (BusPath busPath : busRouteResult.getPaths()) {
            rows.add(RouteFormatter.formatDuration((int) busPath.getDuration()) + "("
                    + RouteFormatter.formatDistance((int) busPath.getDistance()) + ")");
        }
        ListView pathList = (ListView) findViewById(R.id.bus_segment_list);
        pathList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    public void onBackClick(View view) {
        finish();
    }
}
