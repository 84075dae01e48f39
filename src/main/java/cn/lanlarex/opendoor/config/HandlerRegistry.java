/*
 * A static map from handler class to HandlerConfig: register replaces a class's earlier entry, get
 * returns null for a class never registered, and both lock on the class.
 */
package cn.lanlarex.opendoor.config;

import java.util.HashMap;
import java.util.Map;

/**
 * The HandlerConfig of each scan result handler class.
 */
public class HandlerRegistry {
    private static final Map<Class<?>, HandlerConfig> configs = new HashMap<>();

    public static synchronized void register(HandlerConfig config, Class<?> handlerClass) {
        configs.put(handlerClass, config);
    }

    public static synchronized HandlerConfig get(Class<?> handlerClass) {
        return configs.get(handlerClass);
    }
}
