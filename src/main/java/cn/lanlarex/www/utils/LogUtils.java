/*
 * Sends Logcat calls through a static debug switch that starts off, so nothing is logged until
 * setDebug(true) is called.
 */
package cn.lanlarex.www.utils;

import android.util.Log;

/**
 * Logcat output, written only while debug logging is on.
 */
public class LogUtils {

    /**
     * Tag used by log(message) when no tag is given.
     */
    private static final String TAG = "LogUtils";

    private static boolean debug;

    public static void setDebug(boolean debug) {
        LogUtils.debug = debug;
    }

    public static void log(String message) {
        log(TAG, message);
    }

    public static void log(String tag, String message) {
        if (debug) {
            // String.valueOf prints a null message as the text null.
            Log.d(tag, String.valueOf(message));
        }
    }

    public static void error(String tag, String message) {
        if (debug) {
            Log.e(tag, String.valueOf(message));
        }
    }

    public static void error(String tag, Throwable throwable) {
        if (debug) {
            Log.e(tag, String.valueOf(throwable.getMessage()), throwable);
        }
    }
}
