/*
 * Runs a camera QR scanner inside a fragment and routes each decoded QR text through a chain of
 * result handlers. On first creation it binds views and builds the QrResultDispatcher. On start,
 * or when shown, it opens the camera once a surface exists and camera permission is granted, then
 * creates a CaptureHandler and passes it to the ticket and BLE handlers. On stop, or when hidden,
 * it quits that handler and closes the driver. Decode results arrive through the ScanCallback
 * methods and are handled on the UI thread, and a Handler message shows a settings dialog when the
 * camera fails to open.
 */
package cn.lanlarex.opendoor;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.http.ApiConfig;
import cn.lanlarex.opendoor.config.HandlerConfig;
import cn.lanlarex.opendoor.config.HandlerRegistry;
import cn.lanlarex.opendoor.handler.BleQrHandler;
import cn.lanlarex.opendoor.handler.CardQrHandler;
import cn.lanlarex.opendoor.handler.DefaultQrHandler;
import cn.lanlarex.opendoor.handler.DoorQrHandler;
import cn.lanlarex.opendoor.handler.QrResultDispatcher;
import cn.lanlarex.opendoor.handler.TicketQrHandler;
import cn.lanlarex.opendoor.widget.ViewfinderView2;
import cn.lanlarex.www.utils.LogUtils;
import cn.lanlarex.www.utils.ToastUtils;
import cn.lanlarex.zxing.camera.ScanCameraManager;
import cn.lanlarex.zxing.decode.CaptureHandler;
import cn.lanlarex.zxing.decode.InactivityTimer;
import cn.lanlarex.zxing.decode.ScanCallback;
import cn.lanlarex.zxing.view.FinderViewParent;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.List;
import java.util.Vector;

public class QrOpenFragment extends BaseFragment implements SurfaceHolder.Callback, View.OnClickListener, ScanCallback {
    public static String logTag = "QrOpenFragment";
    ImageView flashlightView;
    TextView flashStatusView;
    ViewfinderView2 viewfinderView;
    private boolean hasSurface;
    SurfaceView surfaceView;
    /**
     * Notified of each non-empty decode through onActivity and shut down in onDestroy.
     */
    private InactivityTimer inactivityTimer;
    /**
     * Both decode settings are passed to CaptureHandler when it is created; resumeCamera resets
     * them to null.
     */
    private String characterSet;
    private Vector<BarcodeFormat> decodeFormats;
    /**
     * Set only while the camera is open: initCamera creates it after openDriver succeeds, and
     * pauseCamera quits and clears it.
     */
    protected CaptureHandler captureHandler;
    protected QrResultDispatcher resultDispatcher;

    protected TicketQrHandler ticketHandler;
    protected BleQrHandler bleHandler;
    /**
     * Defaults to 1 but is replaced in initLayout by the "type" argument, which falls back to 0
     * when arguments exist without it; the value 3 shows canonView and hides the flash controls.
     */
    private int scanType = 1;
    TextView canonView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater, container, getLayoutRes(R.layout.fragment_qr_open));
    }

    @Override
    public void onFirstCreate() {
        initLayout();
        initDecoders();
    }

    @Override
    public void initLayout() {
        surfaceView = getView().findViewById(R.id.preview_view);
        viewfinderView = getView().findViewById(R.id.viewfinder_view);
        flashlightView = getView().findViewById(R.id.qrcode_open_flashlight);
        flashStatusView = getView().findViewById(R.id.tv_flash_status);
        canonView = getView().findViewById(R.id.qrcode_canon);
        flashlightView.setOnClickListener(this);
        // handler is a field initializer, so it already exists when passed here even though it is
        // declared further down.
        ScanCameraManager.init(getParentActivity(), handler);
        hasSurface = false;
        inactivityTimer = new InactivityTimer(getActivity());

        if (getArguments() != null) {
            scanType = getArguments().getInt("type", 0);
        }
        canonView.setVisibility(scanType == 3 ? View.VISIBLE : View.GONE);
        flashlightView.setVisibility(scanType == 3 ? View.GONE : View.VISIBLE);
        flashStatusView.setVisibility(scanType == 3 ? View.GONE : View.VISIBLE);
        flashStatusView.setText(getString(R.string.scan_open_light));
    }

    protected void initDecoders() {
        // Handlers are added in the order Door, Card, Ticket, BLE, Default.
        resultDispatcher = new QrResultDispatcher();
        resultDispatcher.addHandler(new DoorQrHandler(getParentActivity()));
        resultDispatcher.addHandler(new CardQrHandler(getParentActivity()));
        // captureHandler may still be null here; initCamera later hands the live one to
        // ticketHandler and bleHandler through setCaptureHandler, which is why those two handlers
        // are kept in fields.
        ticketHandler = new TicketQrHandler(getParentActivity(), captureHandler);
        resultDispatcher.addHandler(ticketHandler);
        bleHandler = new BleQrHandler(getParentActivity(), captureHandler);

        resultDispatcher.addHandler(bleHandler);
        resultDispatcher.addHandler(new DefaultQrHandler(getParentActivity()));

        HandlerConfig config = new HandlerConfig();
        config.setBaseUrl(ApiConfig.baseUrl);
        HandlerRegistry.register(config, TicketQrHandler.class);

    }

    /**
     * If the surface already exists the camera opens now; otherwise this fragment registers as the
     * surface callback and surfaceCreated opens the camera later.
     */
    private void resumeCamera() {
        SurfaceHolder holder = surfaceView.getHolder();
        if (hasSurface) {
            initCamera(holder);
        } else {
            holder.addCallback(this);
            holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;
    }

    /**
     * Quitting and clearing captureHandler before closing the driver makes initCamera build a
     * fresh one on the next resume.
     */
    private void pauseCamera() {
        if (captureHandler != null) {
            captureHandler.quit();
            captureHandler = null;
        }
        ScanCameraManager.get().closeDriver();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) pauseCamera();
        else resumeCamera();
    }

    @Override
    public void onStart() {
        super.onStart();

        LogUtils.log("onStart");
        resumeCamera();
    }

    @Override
    public void onStop() {
        super.onStop();

        pauseCamera();
    }


    protected void initCamera(final SurfaceHolder holder) {
        // The callback runs for the single CAMERA result; when permission is denied nothing is
        // opened and no dialog is shown.
        new RxPermissions(getParentActivity()).requestEach(Manifest.permission.CAMERA).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) {

                if (permission.granted) {
                    try {
                        // An IOException only logs and leaves captureHandler unset; a
                        // RuntimeException, which the old Camera API throws when the device cannot
                        // be opened, also posts message 0 so the settings dialog appears.
                        ScanCameraManager.get().openDriver(holder);
                    } catch (IOException ioe) {
                        LogUtils.error(logTag, ioe);
                        return;
                    } catch (RuntimeException e) {
                        handler.sendEmptyMessage(0);
                        LogUtils.error(logTag, e);
                        return;
                    }

                    // An existing handler is kept, so opening again without pauseCamera does not
                    // create a second one.
                    if (captureHandler == null) {
                        captureHandler = new CaptureHandler(getActivity(), QrOpenFragment.this, decodeFormats,
                                characterSet);
                    }

                    if (ticketHandler != null) {
                        ticketHandler.setCaptureHandler(captureHandler);
                    }
                    if (bleHandler != null) {
                        bleHandler.setCaptureHandler(captureHandler);
                    }
                }
            }
        });

    }

    // Message 0 is sent when the camera cannot be opened
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    showPermissionDialog();
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        toggleFlash();
    }


    /**
     * The selected state of flashlightView records whether the torch is on: when selected, a click
     * turns it off and shows the turn-on label, and otherwise the reverse. Synchronized so two
     * calls cannot interleave and leave the label and the state out of step.
     */
    public synchronized void toggleFlash() {
        boolean selected = flashlightView.isSelected();
        if (selected) {
            turnOffFlash(ScanCameraManager.get().getCamera());
            flashStatusView.setText(getString(R.string.scan_open_light));
        } else {
            turnOnFlash(ScanCameraManager.get().getCamera());
            flashStatusView.setText(getString(R.string.scan_close_light));
        }
        flashlightView.setSelected(!selected);
    }


    /**
     * Returns without change when there is no camera, no parameters, no flash (a null mode list),
     * the torch is already on, or torch mode is unsupported; only in the remaining case are
     * parameters written.
     */
    public static void turnOnFlash(Camera mCamera) {
        if (mCamera == null) {
            return;
        }
        Camera.Parameters mParameters = mCamera.getParameters();
        if (mParameters == null) {
            return;
        }
        List<String> flashModes = mParameters.getSupportedFlashModes();
        // Check if camera flash exists
        if (flashModes == null) {
            return;
        }
        if (Camera.Parameters.FLASH_MODE_TORCH.equals(mParameters.getFlashMode())) {
            return;
        }
        if (flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
            mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            mCamera.setParameters(mParameters);
        }
    }

    /**
     * Same guards as turnOnFlash, except that parameters are written back even when OFF is not a
     * supported mode, in which case the flash mode is left as it was.
     */
    public static void turnOffFlash(Camera mCamera) {
        if (mCamera == null) {
            return;
        }
        Camera.Parameters mParameters = mCamera.getParameters();
        if (mParameters == null) {
            return;
        }
        List<String> flashModes = mParameters.getSupportedFlashModes();

        // Check if camera flash exists
        if (flashModes == null) {
            return;
        }
        String flashMode = mParameters.getFlashMode();
        if (Camera.Parameters.FLASH_MODE_OFF.equals(flashMode)) {
            return;
        }

        if (flashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
            mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        }

        // Send new parameters to camera
        mCamera.setParameters(mParameters);
    }

    /**
     * Missing or empty text shows a failure toast. Non-QR barcodes still count as activity but
     * stop before the dispatcher, so only QR_CODE text is dispatched. Formats are compared by enum
     * name.
     */
    public void handleDecodeResult(Result rawResult, Bitmap barcode) {
        if (rawResult == null || TextUtils.isEmpty(rawResult.getText())) {
            ToastUtils.show(getParentActivity(), "Scan failed!");
            return;
        }
        LogUtils.log("result : " + rawResult.getText());

        inactivityTimer.onActivity();
        String resultString = rawResult.getText();
        if (!rawResult.getBarcodeFormat().name().equals(BarcodeFormat.QR_CODE.name())) {
            return;
        }
        if (resultDispatcher != null) {
            resultDispatcher.dispatch(resultString);
        }

    }

    /**
     * Confirm only closes the dialog; the other button opens the system Settings screen through
     * the android.settings.SETTINGS action.
     */
    private void showPermissionDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
        builder.setTitle(getString(R.string.prompt));
        builder.setMessage(getString(R.string.scan_set_permission_message));
        builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getString(R.string.scan_set_permission), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent("android.settings.SETTINGS");
                startActivity(intent);
            }
        });
        builder.create().show();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Only the first creation after a destroy opens the camera; surfaceDestroyed clears
        // hasSurface so that the next surface opens it again.
        if (!hasSurface) {
            hasSurface = true;
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            if (hasSurface) {
                initCamera(surfaceHolder);
            } else {
                surfaceHolder.addCallback(this);
                surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    @Override
    public void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }


    @Override
    public void onDecodeSuccess(final Result result, final Bitmap barcode) {
        LogUtils.log("Jcking --> " + result.getText());
        getParentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handleDecodeResult(result, barcode);
            }
        });
    }

    @Override
    public FinderViewParent getFinderView() {
        return viewfinderView;
    }

    @Override
    public void onDecodeFailed(Bitmap bitmap) {
        LogUtils.log("Jcking --> decodeFailed");
        if (captureHandler != null) {
            captureHandler.restartDecode();
        }
    }

    @Override
    public void refreshViewfinder() {
        viewfinderView.drawViewfinder();
    }

}
