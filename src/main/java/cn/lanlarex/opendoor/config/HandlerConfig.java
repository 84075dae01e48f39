package cn.lanlarex.opendoor.config;

/**
 * Settings of a scan result handler: the server address its codes link to.
 */
public class HandlerConfig {
    private String baseUrl;

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
