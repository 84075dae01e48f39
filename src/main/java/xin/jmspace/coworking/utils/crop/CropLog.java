package xin.jmspace.coworking.utils.crop;

import android.util.Log;

/**
 * Error logging of the crop screen, under one tag.
 */
public class CropLog {
    private static final String TAG = "ImageCropper";

    public static void e(String msg, Throwable e) {
        Log.e(TAG, msg, e);
    }
}
