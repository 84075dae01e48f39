/*
 * A static map from handler class to HttpConfig: init replaces a class's earlier entry, getConfig
 * returns null for a class never registered, and both lock on the class.
 */
package cn.lanlarex.opendoor.net;

import java.util.HashMap;
import java.util.Map;

/**
 * The HttpConfig of each door handler class.
 */
public class HttpServiceManager {
    private static final Map<Class<?>, HttpConfig> configs = new HashMap<>();

    public static synchronized void init(HttpConfig config, Class<?> handlerClass) {
        configs.put(handlerClass, config);
    }

    public static synchronized HttpConfig getConfig(Class<?> handlerClass) {
        return configs.get(handlerClass);
    }
}
