package xin.jmspace.coworking.utils.crop;

import android.app.Activity;

/**
 * Base of the crop screen: an Activity whose initViews sets up the bound views after the layout is
 * set.
 */
public abstract class MonitoredActivity extends Activity {

    public void initViews() {
    }
}
