package cn.lanlarex.zxing.decode;

import android.graphics.Bitmap;

import cn.lanlarex.zxing.view.FinderViewParent;

import com.google.zxing.Result;

/**
 * The scan screen, as CaptureHandler reports to it (on the main thread).
 */
public interface ScanCallback {

    /**
     * The view over the preview; its frame is the part that is decoded unless
     * ScanCameraManager.setFinderView names another view.
     */
    FinderViewParent getFinderView();

    /**
     * A code was read; barcode is a greyscale picture of the decoded frame. No further frame is
     * decoded until restartDecode.
     */
    void onDecodeSuccess(Result result, Bitmap barcode);

    /**
     * No code in the last frame (bitmap is null). No further frame is decoded until
     * restartDecode.
     */
    void onDecodeFailed(Bitmap bitmap);

    /**
     * Decoding (re)starts: the finder view should drop what it showed for the last result.
     */
    void refreshViewfinder();
}
