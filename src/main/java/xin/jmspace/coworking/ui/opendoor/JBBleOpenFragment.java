/*
 * Customizes the library's Bluetooth door-opening fragment with this app's layout, its list row
 * layout and a back button that closes the host activity. Other clicks go to the base handler.
 */
package xin.jmspace.coworking.ui.opendoor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.lanlarex.opendoor.BleOpenFragment;

import xin.jmspace.coworking.R;

public class JBBleOpenFragment extends BleOpenFragment {

    ImageView backView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater, container, getLayoutRes(R.layout.jb_fragment_ble_open));
    }

    @Override
    public void initLayout() {
        super.initLayout();
        // Runs after super.initLayout so the view exists. The fragment itself is the listener, and
        // the click is routed through onClick below.
        backView = (ImageView) getView().findViewById(R.id.iv_back);
        backView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            getActivity().finish();
        } else {
            super.onClick(v);
        }


    }

    @Override
    protected int getItemRes(int type) {
        // The type argument is ignored, so every list item type uses the same row layout.
        return R.layout.jb_item_ble_open;
    }
}
