package cn.lanlarex.opendoor.net;

import android.text.TextUtils;

import xin.jmspace.coworking.ui.environment.EnvironmentVo;

/**
 * The server a door handler talks to: the app's current environment when it has a base URL,
 * otherwise the base URL set here.
 */
public class HttpConfig {
    private EnvironmentVo environment;
    private String baseUrl;

    public void setEnvironment(EnvironmentVo environment) {
        this.environment = environment;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getBaseUrl() {
        if (environment != null && !TextUtils.isEmpty(environment.getUwBaseUrl())) {
            return environment.getUwBaseUrl();
        }
        return baseUrl;
    }
}
