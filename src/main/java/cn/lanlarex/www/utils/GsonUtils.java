/*
 * Holds one Gson, built once at class load and returned to every caller.
 */
package cn.lanlarex.www.utils;

import com.google.gson.Gson;

/**
 * One shared Gson instance.
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
