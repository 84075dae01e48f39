/*
 * Customizes the library's QR door-opening fragment by inflating this app's layout, plugging in
 * the app's own finder view and back button, and setting up how scan results are handled.
 * initDecoders builds a QrResultDispatcher holding five handlers. It then initializes
 * HttpServiceManager with the current ApiConfig environment and a base URL, passing
 * DoorQrHandler.class. initLayout hands the finder view to the ScanCameraManager singleton, so the
 * camera side reads its scan frame from JBScanFinderView.
 */
package xin.jmspace.coworking.ui.opendoor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.lanlarex.businessbase.http.ApiConfig;
import cn.lanlarex.opendoor.QrOpenFragment;
import cn.lanlarex.opendoor.handler.AppLinkHandler;
import cn.lanlarex.opendoor.handler.DefaultQrHandler;
import cn.lanlarex.opendoor.handler.DoorQrHandler;
import cn.lanlarex.opendoor.handler.InvalidCodeHandler;
import cn.lanlarex.opendoor.handler.QrResultDispatcher;
import cn.lanlarex.opendoor.handler.WebUrlHandler;
import cn.lanlarex.opendoor.net.HttpConfig;
import cn.lanlarex.opendoor.net.HttpServiceManager;
import cn.lanlarex.zxing.camera.ScanCameraManager;

import xin.jmspace.coworking.R;

public class JBQrOpenFragment extends QrOpenFragment {

    JBScanFinderView finderView;
    ImageView backView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater, container, getLayoutRes(R.layout.jb_fragment_qr_open));

    }

    @Override
    protected void initDecoders() {

        resultDispatcher = new QrResultDispatcher();
        resultDispatcher.addHandler(new WebUrlHandler(getParentActivity()));
        resultDispatcher.addHandler(new AppLinkHandler(getParentActivity()));
        // Only the door handler and the invalid-code handler receive captureHandler, the field
        // inherited from the base fragment. Handlers are added in exactly this order.
        resultDispatcher.addHandler(new DoorQrHandler(getParentActivity(), captureHandler));
        resultDispatcher.addHandler(new InvalidCodeHandler(getParentActivity(), captureHandler));
        resultDispatcher.addHandler(new DefaultQrHandler(getParentActivity()));

        HttpConfig config = new HttpConfig();
        config.setEnvironment(ApiConfig.environment);
        config.setBaseUrl("https://m.workspace.example/");

        HttpServiceManager.init(config, DoorQrHandler.class);
    }


    @Override
    public void initLayout() {
        super.initLayout();
        // The cast requires the jbviewfinder element in jb_fragment_qr_open to be a
        // JBScanFinderView; otherwise a ClassCastException is thrown here.
        finderView = (JBScanFinderView) getView().findViewById(R.id.jbviewfinder);
        ScanCameraManager.get().setFinderView(finderView);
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
}
