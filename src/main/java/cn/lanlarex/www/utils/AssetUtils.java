package cn.lanlarex.www.utils;

import android.content.Context;

import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Text files from the app's assets.
 */
public class AssetUtils {

    /** The asset's text (UTF-8), or null when there is no such asset. */
    public static String readString(Context context, String fileName) {
        try {
            return new String(StreamUtils.readBytes(context.getAssets().open(fileName)), Charset.forName("UTF-8"));
        } catch (IOException e) {
            return null;
        }
    }
}
