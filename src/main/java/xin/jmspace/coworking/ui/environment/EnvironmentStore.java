/*
 * Keeps the list of server environments as JSON in the "EnvironmentFile" preferences and applies
 * one of them to the app's URL settings. getEnvironments seeds or repairs the stored list from two
 * built-in defaults, and saveEnvironment appends to it. getCurrentEnvironment picks the entry
 * whose base URL equals the one saved under ENVIRONMENT_CURR. applyEnvironment copies an entry
 * into ServerUrls and into two HttpConfig singletons.
 */
package xin.jmspace.coworking.ui.environment;

import android.content.Context;
import android.text.TextUtils;

import cn.lanlarex.urhttp.HttpConfig;
import cn.lanlarex.www.utils.GsonUtils;
import cn.lanlarex.www.utils.SpUtils;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import xin.jmspace.coworking.order.ServerUrls;

public class EnvironmentStore {

    /**
     * Each call parses a new list from storage, so callers may change it without touching what is
     * stored.
     */
    public static List<EnvironmentVo> getEnvironments(Context context) {
        String json = (String) SpUtils.get(context, "EnvironmentFile", "ENVIRONMENT_URLS", "");
        if (TextUtils.isEmpty(json)) {
            json = buildDefaultEnvironmentsJson();
            SpUtils.put(context, "EnvironmentFile", "ENVIRONMENT_URLS", json);
        }
        List<EnvironmentVo> environments = null;
        try {
            // A malformed string is caught and leaves the list null. Gson also yields null for
            // input such as "null", and both cases reach the reset below.
            environments = GsonUtils.getGson().fromJson(json, new TypeToken<List<EnvironmentVo>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
        }
        // Stored list unreadable: reset it to the defaults
        if (environments == null) {
            json = buildDefaultEnvironmentsJson();
            SpUtils.put(context, "EnvironmentFile", "ENVIRONMENT_URLS", json);
            environments = GsonUtils.getGson().fromJson(json, new TypeToken<List<EnvironmentVo>>() {
            }.getType());
        }
        return environments;
    }

    /**
     * Builds a two-entry JSON array from ServerUrls values; Gson reads an array back as the List
     * type used in getEnvironments.
     */
    public static String buildDefaultEnvironmentsJson() {
        EnvironmentVo vo = new EnvironmentVo();
        vo.setUwBaseUrl(ServerUrls.releaseBaseUrl);
        vo.setUwAuthBaseUrl(ServerUrls.releaseAuthBaseUrl);
        vo.setUwWebBaseUrl(ServerUrls.authBaseUrlDefault);
        vo.setImgUrl(ServerUrls.releaseImageUrl);

        EnvironmentVo vo2 = new EnvironmentVo();
        vo2.setUwBaseUrl(ServerUrls.releaseWebBaseUrl);
        vo2.setUwAuthBaseUrl(ServerUrls.releaseAuthUrl);
        vo2.setUwWebBaseUrl(ServerUrls.releaseWebDomain);
        vo2.setImgUrl(ServerUrls.releaseImgUrl);
        return GsonUtils.getGson().toJson(new EnvironmentVo[]{vo, vo2});
    }

    public static void applyEnvironment(EnvironmentVo vo) {
        // A null entry or an empty base URL changes nothing.
        if (vo == null || TextUtils.isEmpty(vo.getUwBaseUrl())) {
            return;
        }
        // All four fields are assigned before buildSignKey and buildUrls are called. HttpConfig is
        // then given the new base and auth URLs, and the modules' HttpConfig (ApiConfig) the
        // environment.
        ServerUrls.baseUrl = vo.getUwBaseUrl();
        ServerUrls.webDomain = vo.getUwWebBaseUrl();
        ServerUrls.authBaseUrl = vo.getUwAuthBaseUrl();
        ServerUrls.imgBaseUrl = vo.getImgUrl();
        ServerUrls.buildSignKey();
        ServerUrls.buildUrls();

        HttpConfig.getInstance()
                .setBaseUrl(ServerUrls.baseUrl)
                .setAuthBaseUrl(ServerUrls.authBaseUrl);
        cn.lanlarex.businessbase.http.HttpConfig.getInstance().setEnvironment(vo, null);
    }

    /**
     * Falls back to the first entry when no saved URL matches. For example, a saved URL that was
     * never in the list gives index 0.
     */
    public static EnvironmentVo getCurrentEnvironment(Context context) {
        List<EnvironmentVo> list = getEnvironments(context);
        if (list == null || list.isEmpty()) return null;
        String currentBaseUrl = (String) SpUtils.get(context, "EnvironmentFile", "ENVIRONMENT_CURR", "");
        int idx = findEnvironmentIndex(list, currentBaseUrl);
        return list.get(idx == -1 ? 0 : idx);
    }

    public static void saveEnvironment(Context context, EnvironmentVo env) {
        if (env == null) return;
        List<EnvironmentVo> environments = getEnvironments(context);
        if (environments == null) {
            environments = new ArrayList<>();
        }
        // There is no duplicate check: saving an existing base URL again adds a second entry, and
        // lookups by base URL return the first.
        environments.add(env);
        SpUtils.put(context, "EnvironmentFile", "ENVIRONMENT_URLS", GsonUtils.getGson().toJson(environments));
    }

    /**
     * Uses the same case-insensitive first-match search as EnvironmentActivity and returns -1 for
     * a null list or an empty URL.
     */
    private static int findEnvironmentIndex(List<EnvironmentVo> environments, String currentBaseUrl) {
        if (environments == null || TextUtils.isEmpty(currentBaseUrl))
            return -1;
        else {
            for (int i = 0; i < environments.size(); i++) {
                if (currentBaseUrl.equalsIgnoreCase(environments.get(i).getUwBaseUrl()))
                    return i;
            }
            return -1;
        }
    }
}
