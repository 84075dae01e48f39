/*
 * Turns stored language strings into Locale objects and applies them to the application's
 * resources. Two entries in one preference file are used. "LANGEUAGE_FILE" holds the user's
 * choice, written by saveLanguage. "LANGEUAGE_DEFAULT" holds a snapshot of the system locale,
 * written by saveSystemLocale. getSelectedLocale reads the choice and falls back to
 * getDefaultLocale when the choice is automatic or cannot be mapped. The caller then passes the
 * result to applyLocale.
 */
package xin.jmspace.coworking.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import cn.lanlarex.www.utils.SpUtils;

import java.util.HashMap;
import java.util.Locale;

import xin.jmspace.coworking.LanlaRexApp;

public class LocaleUtils {

    /**
     * Maps language prefixes to the two tags that toLocale understands. Matching is done on the
     * prefix of the lower-cased code, for example "zh_TW" gives "zh_CN", "EN_gb" gives "en_US",
     * and "fr" gives null.
     */
    static final HashMap<String, String> languageAliases = new HashMap<>();

    static {
        languageAliases.put("zh", "zh_CN");
        languageAliases.put("en", "en_US");
    }

    static Context getContext() {
        return LanlaRexApp.getInstance();
    }

    /**
     * 将语言代码转换成语言标记
     * 有zh_CN,en_US之分
     */
    public static String normalizeLanguage(String code) {
        if (TextUtils.isEmpty(code)) return null;
        for (String key : languageAliases.keySet()) {
            if (code.toLowerCase().startsWith(key)) {
                return languageAliases.get(key);
            }
        }
        return null;
    }

    public static Locale toLocale(String code){
        String l = normalizeLanguage(code);
        if (TextUtils.equals("zh_CN", l))
            return Locale.CHINA;
        else if (TextUtils.equals("en_US", l))
            return Locale.US;
        return null;
    }

    public static Locale getDefaultLocale() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            return getSavedLocale();
        return Locale.getDefault();
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static Locale getSavedLocale() {
        // Reads the system locale snapshot stored by saveSystemLocale. If nothing was saved, or
        // the saved value maps to neither supported language, the first entry of the current
        // LocaleList is used.
        Locale l = toLocale((String) SpUtils.get(getContext(), "LANGEUAGE_FILE", "LANGEUAGE_DEFAULT", ""));
        if (l == null) l = LocaleList.getDefault().get(0);
        return l;
    }

    /**
     * 将系统语言保存起来
     */
    public static void saveSystemLocale() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return;
        Locale l = LocaleList.getDefault().get(0);
        SpUtils.put(getContext(), "LANGEUAGE_FILE", "LANGEUAGE_DEFAULT", l.toString());
    }

    public static Locale getSelectedLocale() {
        String value = getSavedLanguage();
        if (isAutoLanguage(value))
            return getDefaultLocale();
        return toLocale(value);
    }

    /**
     * 获取保存的语言
     */
    public static String getSavedLanguage() {
        return (String) SpUtils.get(getContext(), "LANGEUAGE_FILE", "LANGEUAGE_FILE", "");
    }


    /**
     * 保存选择的语言, getSavedLanguage 读回
     */
    public static void saveLanguage(String language) {
        SpUtils.put(getContext(), "LANGEUAGE_FILE", "LANGEUAGE_FILE", language);
    }

    /**
     * Any value that toLocale cannot map counts as automatic, including the empty default returned
     * by getSavedLanguage. So the toLocale branch of getSelectedLocale runs only for values that
     * do map to a Locale. A null value throws on toUpperCase.
     */
    public static boolean isAutoLanguage(String value) {
        return TextUtils.equals("AUTO", value.toUpperCase())
                || TextUtils.equals("跟随系统", value)
                || toLocale(value) == null;
    }

    public static void applyLocale(Locale locale) {
        Resources res = getContext().getResources();
        Configuration configuration = res.getConfiguration();
        DisplayMetrics dm = res.getDisplayMetrics();
        // setLocale exists from API 17 on; older releases set the public locale field directly.
        // Either way, the application context's resources are updated.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1){
            configuration.setLocale(locale);
        } else {
            configuration.locale = locale;
        }
        res.updateConfiguration(configuration, dm);
    }

}
