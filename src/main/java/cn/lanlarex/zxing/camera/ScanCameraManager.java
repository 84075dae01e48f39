package cn.lanlarex.zxing.camera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import cn.lanlarex.zxing.view.FinderViewParent;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * The back camera of the scan screen (android.hardware.Camera), shown in portrait. It hands
 * preview frames to the decoder, cut to the finder view's frame.
 */
public final class ScanCameraManager {

    private static ScanCameraManager instance;

    private final Context context;
    private Camera camera;
    private Camera.Size previewSize;
    private FinderViewParent finderView;
    private boolean previewing;

    private ScanCameraManager(Context context) {
        this.context = context;
    }

    /**
     * Called by each scan screen before get(); a camera still open from an earlier screen is
     * closed. handler is the screen's own handler, which reports camera errors itself.
     */
    public static void init(Context context, Handler handler) {
        if (instance != null) {
            instance.closeDriver();
        }
        instance = new ScanCameraManager(context.getApplicationContext());
    }

    public static ScanCameraManager get() {
        return instance;
    }

    /**
     * Opens the camera (if not open yet) and shows its preview on holder. A device without a back
     * camera gives a RuntimeException.
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new RuntimeException("No back-facing camera");
            }
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = choosePreviewSize(parameters.getSupportedPreviewSizes());
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
            }
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            camera.setParameters(parameters);
            camera.setDisplayOrientation(90);
            previewSize = camera.getParameters().getPreviewSize();
        }
        camera.setPreviewDisplay(holder);
    }

    public void closeDriver() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
            previewSize = null;
        }
    }

    public Camera getCamera() {
        return camera;
    }

    /**
     * The view whose frame is decoded.
     */
    public void setFinderView(FinderViewParent finderView) {
        this.finderView = finderView;
    }

    public FinderViewParent getFinderView() {
        return finderView;
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * Sends the next preview frame to handler as message what, with arg1/arg2 the frame's width
     * and height and obj its YUV bytes.
     */
    public void requestPreviewFrame(final Handler handler, final int what) {
        if (camera == null || !previewing || previewSize == null) {
            return;
        }
        final int width = previewSize.width;
        final int height = previewSize.height;
        camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                handler.obtainMessage(what, width, height, data).sendToTarget();
            }
        });
    }

    /**
     * The part of a preview frame under the finder view's frame, or the whole frame without one.
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect rect = getFramingRectInPreview(width, height);
        return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top,
                rect.width(), rect.height(), false);
    }

    /**
     * Maps the finder frame from the portrait view to the landscape preview frame: the preview is
     * shown turned 90 degrees clockwise, so view y runs along the preview's width and view x
     * backwards along its height.
     */
    private Rect getFramingRectInPreview(int width, int height) {
        Rect whole = new Rect(0, 0, width, height);
        Rect frame = finderView == null ? null : finderView.getFarmingRect();
        if (frame == null || frame.isEmpty()) {
            return whole;
        }
        int viewWidth = finderView.getWidth();
        int viewHeight = finderView.getHeight();
        if (viewWidth <= 0 || viewHeight <= 0) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            viewWidth = metrics.widthPixels;
            viewHeight = metrics.heightPixels;
        }
        Rect rect = new Rect(frame.top * width / viewHeight, (viewWidth - frame.right) * height / viewWidth,
                frame.bottom * width / viewHeight, (viewWidth - frame.left) * height / viewWidth);
        if (!rect.intersect(whole) || rect.isEmpty()) {
            return whole;
        }
        return rect;
    }

    /**
     * The supported size with the screen's aspect ratio (in landscape) closest to its pixel count.
     */
    private Camera.Size choosePreviewSize(List<Camera.Size> sizes) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenLong = Math.max(metrics.widthPixels, metrics.heightPixels);
        int screenShort = Math.min(metrics.widthPixels, metrics.heightPixels);
        double screenRatio = screenShort == 0 ? 0 : (double) screenLong / screenShort;
        Camera.Size best = null;
        double bestScore = Double.MAX_VALUE;
        for (Camera.Size size : sizes) {
            if (size.height == 0) {
                continue;
            }
            double ratioDiff = Math.abs((double) size.width / size.height - screenRatio);
            double areaDiff = Math.abs((double) size.width * size.height - (double) screenLong * screenShort)
                    / Math.max(1.0, (double) screenLong * screenShort);
            double score = ratioDiff + areaDiff;
            if (score < bestScore) {
                bestScore = score;
                best = size;
            }
        }
        return best;
    }
}
