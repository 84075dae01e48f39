package cn.lanlarex.businessbase.device;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Keeps objects as JSON in the app's private preferences, so one screen can hand data too large
 * for an Intent to the next one. A key that was never saved loads as null.
 */
public class JsonCache {
    private static final String FILE = "JsonCache";

    public static void saveJson(Context context, String key, Object value) {
        preferences(context).edit().putString(key, new Gson().toJson(value)).apply();
    }

    public static <T> T loadJson(Context context, String key, Class<T> clazz) {
        String json = preferences(context).getString(key, null);
        return json == null ? null : new Gson().fromJson(json, clazz);
    }

    public static <T> T loadJsonByType(Context context, String key, Type type) {
        String json = preferences(context).getString(key, null);
        return json == null ? null : new Gson().<T>fromJson(json, type);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }
}
