package cn.lanlarex.www.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Posting work to the main thread.
 */
public class HandlerUtils {

    public static Handler getHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
