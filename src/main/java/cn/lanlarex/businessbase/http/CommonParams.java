package cn.lanlarex.businessbase.http;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.HashMap;

/**
 * The parameters every API call carries: source=app, channel=3 (Android) and the app version with
 * dots turned to underscores, the same values LoginDelegate adds to the app's own web pages.
 * Each call returns a fresh map the caller may add to.
 */
public class CommonParams {

    public static HashMap<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("source", "app");
        params.put("channel", String.valueOf(3));
        String version = getVersionName();
        if (version != null) {
            params.put("version", version.replace(".", "_"));
        }
        return params;
    }

    private static String getVersionName() {
        Context context = HttpConfig.getInstance().getContext();
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
