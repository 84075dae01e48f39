package cn.lanlarex.businessbase.http;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import xin.jmspace.coworking.ui.environment.EnvironmentVo;

/**
 * Settings of the business modules' HTTP layer: the application context (CommonParams,
 * CookieKeys, CartCache read it) and the server environment, whose URLs it copies into ApiConfig.
 */
public class HttpConfig {
    private static HttpConfig instance;

    private Context context;
    private boolean debug;
    private int[] certificateResIds;

    public static synchronized HttpConfig getInstance() {
        if (instance == null) {
            instance = new HttpConfig();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isDebug() {
        return debug;
    }

    /**
     * Uses environmentVo, or defaultEnvironmentVo when the first has no base URL.
     */
    public HttpConfig setEnvironment(EnvironmentVo environmentVo, EnvironmentVo defaultEnvironmentVo) {
        EnvironmentVo vo = environmentVo;
        if (vo == null || TextUtils.isEmpty(vo.getUwBaseUrl())) {
            vo = defaultEnvironmentVo;
        }
        if (vo != null) {
            ApiConfig.environment = vo;
            ApiConfig.baseUrl = vo.getUwBaseUrl();
            ApiConfig.imageBaseUrl = vo.getImgUrl();
            ApiConfig.DOMAIN = hostOf(vo.getUwWebBaseUrl());
        }
        return this;
    }

    private static String hostOf(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String host = Uri.parse(url).getHost();
        return TextUtils.isEmpty(host) ? url : host;
    }

    /**
     * The raw resource ids of the server certificates the app ships.
     */
    public HttpConfig setCertificateResIds(int[] certificateResIds) {
        this.certificateResIds = certificateResIds;
        return this;
    }

    public int[] getCertificateResIds() {
        return certificateResIds;
    }
}
