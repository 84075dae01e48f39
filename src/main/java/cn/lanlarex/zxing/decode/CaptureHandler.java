package cn.lanlarex.zxing.decode;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import cn.lanlarex.zxing.camera.ScanCameraManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

/**
 * Runs the scan: starts the preview of the camera opened with ScanCameraManager and decodes one
 * preview frame at a time on a background thread. Each frame's outcome goes to the ScanCallback
 * on the main thread; the next frame is decoded only after restartDecode.
 */
public class CaptureHandler extends Handler {

    private static final int DECODE = 1;
    private static final int DECODE_SUCCEEDED = 2;
    private static final int DECODE_FAILED = 3;

    private final ScanCallback callback;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    private final MultiFormatReader reader = new MultiFormatReader();
    private boolean running = true;

    /**
     * decodeFormats null or empty: every format zxing reads. characterSet null: zxing's guess.
     */
    public CaptureHandler(Activity activity, ScanCallback callback, Vector<BarcodeFormat> decodeFormats,
                          String characterSet) {
        super(Looper.getMainLooper());
        this.callback = callback;

        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (decodeFormats != null && !decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);

        ScanCameraManager manager = ScanCameraManager.get();
        if (manager.getFinderView() == null) {
            manager.setFinderView(callback.getFinderView());
        }

        decodeThread = new HandlerThread("CaptureHandler");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == DECODE) {
                    decode((byte[]) msg.obj, msg.arg1, msg.arg2);
                }
            }
        };

        manager.startPreview();
        restartDecode();
    }

    /**
     * Decodes the next preview frame.
     */
    public void restartDecode() {
        if (!running) {
            return;
        }
        callback.refreshViewfinder();
        ScanCameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
    }

    /**
     * Stops the preview and the decoding; this handler is not used again.
     */
    public void quit() {
        running = false;
        ScanCameraManager.get().stopPreview();
        decodeThread.quit();
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }

    @Override
    public void handleMessage(Message msg) {
        if (!running) {
            return;
        }
        if (msg.what == DECODE_SUCCEEDED) {
            Object[] decoded = (Object[]) msg.obj;
            callback.onDecodeSuccess((Result) decoded[0], (Bitmap) decoded[1]);
        } else if (msg.what == DECODE_FAILED) {
            callback.onDecodeFailed(null);
        }
    }

    /**
     * Runs on the decode thread.
     */
    private void decode(byte[] data, int width, int height) {
        PlanarYUVLuminanceSource source = ScanCameraManager.get().buildLuminanceSource(data, width, height);
        Result result = null;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            reader.reset();
        }
        if (result == null) {
            obtainMessage(DECODE_FAILED).sendToTarget();
            return;
        }
        Bitmap barcode = Bitmap.createBitmap(source.renderThumbnail(), source.getThumbnailWidth(),
                source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
        obtainMessage(DECODE_SUCCEEDED, new Object[]{result, barcode}).sendToTarget();
    }
}
