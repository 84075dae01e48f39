package cn.lanlarex.opendoor.widget;

import android.view.View;

/**
 * The "search for doors" area of the BLE screen; a tap asks again for Bluetooth.
 */
public class BleSearchWidget {
    private final View view;

    public BleSearchWidget(View view) {
        this.view = view;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }
}
