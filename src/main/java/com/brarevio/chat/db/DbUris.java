package com.brarevio.chat.db;

import android.content.Context;
import android.net.Uri;

/**
 * Where DbProvider is reached: the authority "<package>.chat.provider", table path "item".
 */
public class DbUris {

    public static String getAuthority(Context context) {
        return context.getPackageName() + ".chat.provider";
    }

    public static Uri getContentUri(Context context) {
        return Uri.parse("content://" + getAuthority(context) + "/item");
    }
}
