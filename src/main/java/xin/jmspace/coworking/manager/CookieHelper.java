/*
 * Reads and writes WebView cookies through the platform CookieManager. setCookie changes one
 * attribute: it reads the current cookie string for a domain, parses it with parseCookie into a
 * map, replaces that attribute, and writes every pair back through setCookies, which then persists
 * them. The write methods lock on the shared instance, so two setCookie calls run one after
 * another.
 */
package xin.jmspace.coworking.manager;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.util.HashMap;
import java.util.Map;

import xin.jmspace.coworking.LanlaRexApp;

/**
 * Cookie管理类
 */
public class CookieHelper {
    private static final String TAG = "CookieHelper";
    public static CookieHelper instance;

    public static CookieHelper getInstance(){
        synchronized (CookieHelper.class){
            if(instance==null)
                instance=new CookieHelper();
        }
        return instance;
    }


    /**
     *  setCookies
     * @param context 上下文
     * @param url 域名
     * @param mCookies cookie键值对
     */
    public synchronized void setCookies(Context context, String url, HashMap<String,String> mCookies) {
        if (context == null) {
            return;
        }
        try {
            // The CookieSyncManager is created before use on older platforms. A null map or any
            // platform failure is caught and only printed, which can leave the cookies partly
            // written.
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            for (Map.Entry<String,String> entry : mCookies.entrySet()){
                // Each pair is set separately as attr=value, so stored cookies that are absent
                // from the map are left as they were.
                String value= TextUtils.concat(entry.getKey(), "=", entry.getValue()).toString();
                cookieManager.setCookie(url,value );
            }
            // Lollipop and later persist with flush; earlier versions need CookieSyncManager.sync.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.flush();
            } else {
                CookieSyncManager.getInstance().sync();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * @param context 上下文
     * @param url 域名
     * @param mCookies cookie键值对
     */
    public synchronized void updateCookies(Context context, String url, HashMap<String,String> mCookies){
        setCookies(context, url, mCookies);
    }

    /**
     *
     * @param context
     * @param domain 域名
     * @param attr Cookie属性
     * @param value Cookie值
     */
    public synchronized void setCookie(Context context, String domain, String attr, String value){
        // Example: with a=1; cart=3_1 stored, setCookie(cart, 5_2) writes a=1 and cart=5_2.
        // getCookie may return null, which parseCookie turns into an empty map.
        String cookieString = getCookie(domain);
        HashMap<String, String> cookies = parseCookie(cookieString);
        cookies.put(attr,  value);
        updateCookies(context, domain, cookies);
    }

    /**
     *  获取cookie
     * @param url
     * @return
     */
    public String getCookie(String url) {
        CookieSyncManager.createInstance(LanlaRexApp.getInstance());
        CookieManager cookieManager = CookieManager.getInstance();
        return cookieManager.getCookie(url);
    }

    /**
     * "a=1; b=2" gives {a:1, b:2}. Everything after the first '=' is kept, so
     * "t=x=y" gives t:x=y, and a pair with nothing after '=' gives an empty value.
     */
    public synchronized HashMap<String,String> parseCookie(String cookieString){
        HashMap<String,String> cookies=new HashMap<>();
        if(TextUtils.isEmpty(cookieString))
            return cookies;
        if (cookieString.length() > 0) {
            String[] pairs = cookieString.split(";");
            for (int i = 0; i < pairs.length; i++) {
                String[] pair = pairs[i].split("=", 2);
                if (pair.length > 1) {
                    String attr = pair[0];
                    String value = pair[1];
                    // Keys and values are trimmed, so the space after each ';' does not end up in
                    // the key.
                    if(!TextUtils.isEmpty(attr))
                        attr = attr.trim();
                    if(!TextUtils.isEmpty(value))
                        value = value.trim();
                    cookies.put(attr, value);
                }
            }
        }
        return cookies;
    }
}
