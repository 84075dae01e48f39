package cn.lanlarex.www.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in the SharedPreferences file {@code file} under {@code key}. The type of a value
 * follows the value put, and on reading the type of the default given.
 */
public class SpUtils {

    private static SharedPreferences preferences(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String file, String key, Object value) {
        SharedPreferences.Editor editor = preferences(context, file).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /** Returns the stored value, of the same type as {@code defaultValue}, or the default. */
    public static Object get(Context context, String file, String key, Object defaultValue) {
        SharedPreferences preferences = preferences(context, file);
        if (defaultValue instanceof Integer) {
            return preferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return preferences.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return preferences.getFloat(key, (Float) defaultValue);
        }
        return preferences.getString(key, (String) defaultValue);
    }

    /** The stored boolean, false when none is stored. */
    public static boolean getBoolean(Context context, String file, String key) {
        return preferences(context, file).getBoolean(key, false);
    }

    public static void remove(Context context, String file, String key) {
        preferences(context, file).edit().remove(key).apply();
    }

    public static void clear(Context context, String file) {
        preferences(context, file).edit().clear().apply();
    }
}
