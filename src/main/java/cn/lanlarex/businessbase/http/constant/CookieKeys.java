package cn.lanlarex.businessbase.http.constant;

import android.content.Context;

import cn.lanlarex.www.utils.SpUtils;

/**
 * The login cookie: its name, which is also the key under which the cookie interceptors keep its
 * value in the "CookieFile" preferences, and that stored value.
 */
public class CookieKeys {
    public static final String COOKIE = "wuid";

    private static CookieKeys instance;
    private Context context;

    public static synchronized CookieKeys getInstance() {
        if (instance == null) {
            instance = new CookieKeys();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public String getCookieValue() {
        return (String) SpUtils.get(context, "CookieFile", COOKIE, "");
    }
}
