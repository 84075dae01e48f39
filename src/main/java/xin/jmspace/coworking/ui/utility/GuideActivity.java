package xin.jmspace.coworking.ui.utility;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.ui.MainActivity;
import xin.jmspace.coworking.ui.utility.adapter.GuideAdapter;

/**
 * The guide pages shown on a new version's first start (AdvertManager starts it when the guide is
 * enabled); a tap on the last page goes on to the main screen.
 */
public class GuideActivity extends NewBaseActivity {

    private static final int[] GUIDE_IMAGES = {R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        GuideAdapter adapter = new GuideAdapter();
        adapter.setImageResIds(GUIDE_IMAGES);
        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == GUIDE_IMAGES.length - 1) {
                    startActivity(new Intent(GuideActivity.this, MainActivity.class));
                    finish();
                }
            }
        });
        ((ViewPager) findViewById(R.id.guide_pager)).setAdapter(adapter);
    }
}
