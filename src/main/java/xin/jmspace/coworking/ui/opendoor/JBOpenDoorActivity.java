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
     * Only sets the inherited fragment fields to this app's QR and
     * Bluetooth fragments.
     */
    @Override
    protected void createFragments() {
        qrFragment = new JBQrOpenFragment();
        bleFragment = new JBBleOpenFragment() ;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.jb_activity_open_door;
    }
}
