// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk.MiPushClient). This is a stand-in: there
// is no push service here, so registering does nothing and no register result is ever delivered
// to the app's PushMessageReceiver.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    public static void registerPush(Context context, String appId, String appKey) {
    }
}
