/*
 * Keeps the Activity and the target media for a QQ share in one lazily created instance. Callers
 * set both with the setters before calling share, which copies the params map into a Bundle and
 * hands it to the Tencent SDK.
 */
package xin.jmspace.coworking.sdk.qq;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import xin.jmspace.coworking.sdk.qq.callback.listener.QqShareListener;
import xin.jmspace.coworking.sdk.qq.callback.listener.QzoneShareListener;
import xin.jmspace.coworking.sdk.share.ShareMedia;

/**
 * Shares to QQ, or to Qzone when the media is qzone, with the given parameters (String, Integer
 * or list-of-String values, under the share keys). The outcome goes to QqShareListener or
 * QzoneShareListener.
 */
public class QqShareHelper {
    private static QqShareHelper instance;

    private Activity activity;
    private ShareMedia media;

    public static QqShareHelper getInstance() {
        if (instance == null) {
            instance = new QqShareHelper();
        }
        return instance;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setMedia(ShareMedia media) {
        this.media = media;
    }

    /**
     * The suppression covers the ArrayList cast below, whose element type is not checked at
     * runtime.
     */
    @SuppressWarnings("unchecked")
    public void share(Tencent tencent, HashMap<String, Object> params) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Object value = entry.getValue();
            // Values are typed by their runtime class. An Integer becomes an int entry, any
            // ArrayList a string list, any other non-null value its toString(), and null values
            // are skipped. For example, {a: "Hi", b: 1} gives putString("a", "Hi") and putInt("b",
            // 1).
            if (value instanceof Integer) {
                bundle.putInt(entry.getKey(), (Integer) value);
            } else if (value instanceof ArrayList) {
                bundle.putStringArrayList(entry.getKey(), (ArrayList<String>) value);
            } else if (value != null) {
                bundle.putString(entry.getKey(), value.toString());
            }
        }
        // This compares by identity with the enum constant, so a null or any other media falls
        // through to shareToQQ.
        if (media == ShareMedia.qzone) {
            // activity must already have been set through setActivity. The listeners come from
            // their own singletons, so the share outcome arrives there and not at the caller.
            tencent.shareToQzone(activity, bundle, QzoneShareListener.getInstance().getListener());
        } else {
            tencent.shareToQQ(activity, bundle, QqShareListener.getInstance().getListener());
        }
    }
}
