package xin.jmspace.coworking.ui.opendoor;

import android.os.Bundle;

import cn.lanlarex.opendoor.ScanActivity;

import xin.jmspace.coworking.R;

public class JBOpenDoorActivity extends ScanActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Sets the inherited fragment fields to this app's QR and Bluetooth fragments (ScanActivity
     * calls it before it selects the first tab).
     */
    @Override
    protected void initFragments() {
        qrFragment = new JBQrOpenFragment();
        bleFragment = new JBBleOpenFragment() ;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.jb_activity_open_door;
    }
}
