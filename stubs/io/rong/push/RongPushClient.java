// Stand-in for the RongCloud push SDK (io.rong.push.RongPushClient). This is a stand-in: there is
// no push service here, so registering does nothing.
package io.rong.push;

import android.content.Context;

public class RongPushClient {

    public static void registerMiPush(Context context, String appId, String appKey) {
    }
}
