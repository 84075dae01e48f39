package cn.lanlarex.urhttp;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Dispatcher;
import okhttp3.Interceptor;

/**
 * Settings of the shared HTTP client: the base and auth base URLs, the interceptors every client
 * gets (the app adds its cookie interceptors in LanlaRexApp.initHttp) and one Dispatcher shared by
 * all clients. Setters return this for chaining.
 */
public class HttpConfig {
    private static HttpConfig instance;

    private String baseUrl;
    private String authBaseUrl;
    private boolean debug;
    private final List<Interceptor> interceptors = new ArrayList<>();
    private final Dispatcher dispatcher = new Dispatcher();

    public static synchronized HttpConfig getInstance() {
        if (instance == null) {
            instance = new HttpConfig();
        }
        return instance;
    }

    public HttpConfig setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public HttpConfig setAuthBaseUrl(String authBaseUrl) {
        this.authBaseUrl = authBaseUrl;
        return this;
    }

    public HttpConfig addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        return this;
    }

    public HttpConfig setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getAuthBaseUrl() {
        return authBaseUrl;
    }

    public boolean isDebug() {
        return debug;
    }

    public List<Interceptor> getInterceptors() {
        return interceptors;
    }

    public Dispatcher getDispatcher() {
        return dispatcher;
    }
}
