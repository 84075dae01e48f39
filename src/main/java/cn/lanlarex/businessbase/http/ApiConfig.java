package cn.lanlarex.businessbase.http;

import java.util.Map;

import xin.jmspace.coworking.ui.environment.EnvironmentVo;

/**
 * Addresses of the current server environment (set by HttpConfig.setEnvironment) and the paths
 * of the web pages the modules open.
 */
public class ApiConfig {
    public static final String MEMBER_CENTER = "member/vip";
    public static final String ORDER_VISIT_PAGE = "workstageVisit/create";
    public static final String RENT_AGREEMENT = "leaseContract/contractPreview";
    public static final String FEEDBACK_PATH = "feedback/create";

    public static EnvironmentVo environment;
    public static String baseUrl;
    public static String imageBaseUrl;
    /** Cookie domain of the web pages, e.g. ".app.example". */
    public static String DOMAIN;

    public static String getUrl(String path) {
        return baseUrl + path;
    }

    /**
     * Adds the app's common parameters (source, channel, version) to a page URL.
     */
    public static String appendAppParams(String url) {
        StringBuilder sb = new StringBuilder(url);
        char separator = url.contains("?") ? '&' : '?';
        for (Map.Entry<String, String> entry : CommonParams.getParams().entrySet()) {
            sb.append(separator).append(entry.getKey()).append('=').append(entry.getValue());
            separator = '&';
        }
        return sb.toString();
    }

    /**
     * No key decoder ships with this build: the answer is always an empty key (LanlaRexApp sets the
     * door key to "" at start anyway).
     */
    public static String decodeKey(String[] keyParts) {
        return "";
    }
}
