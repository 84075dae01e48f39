// Stand-in for the Megvii (Face++) liveness SDK's ConUtil (com.megvii.livenesslib.util): the SDK
// can't be had here.
package com.megvii.livenesslib.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Device helpers of the liveness SDK.
 */
public class ConUtil {

    /** A random id for this installation, made once and kept in preferences. */
    public static String getUUIDString(Context context) {
        SharedPreferences sp = context.getSharedPreferences("livenessUuid", Context.MODE_PRIVATE);
        String uuid = sp.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            sp.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }
}
