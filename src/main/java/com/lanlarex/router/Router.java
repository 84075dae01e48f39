package com.lanlarex.router;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lanlarex.router.jump.JumpVo;

import java.util.HashMap;

/**
 * Opens routes and web addresses.
 * <p>
 * A string that starts with http:// or https:// goes to the UrlHandler. Any other string is read
 * as [prefix]name[?query]: the prefix (getBaseUrl, the scheme set at start and "://", e.g.
 * "jmspace://", or the bare scheme, as the launcher leaves a deep link) is optional, and name is
 * the route, started through the class xin.jmspace.coworking.jumpBeans.JumpTo&lt;name&gt;
 * (nothing is registered). A name with no such class is not handled.
 */
public class Router {

    private static final String JUMP_CLASS_PREFIX = "xin.jmspace.coworking.jumpBeans.JumpTo";

    private static volatile Router instance;

    private String scheme = "";
    private UrlHandler urlHandler;

    private Router() {
    }

    public static Router getInstance() {
        if (instance == null) {
            synchronized (Router.class) {
                if (instance == null) {
                    instance = new Router();
                }
            }
        }
        return instance;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme == null ? "" : scheme;
    }

    /**
     * The prefix route strings may carry before the route name: the scheme set with setScheme
     * and "://".
     */
    public String getBaseUrl() {
        return scheme.isEmpty() ? "" : scheme + "://";
    }

    public void setUrlHandler(UrlHandler urlHandler) {
        this.urlHandler = urlHandler;
    }

    public boolean open(Context context, String url) {
        return open(context, url, false, null, -1);
    }

    /**
     * The extras of intent reach the started screen.
     */
    public boolean open(Context context, String url, Intent intent) {
        return open(context, url, false, intent, -1);
    }

    /**
     * Starts the route's screen for a result when context is an Activity.
     */
    public boolean open(Context context, String url, int requestCode) {
        return open(context, url, false, null, requestCode);
    }

    public boolean open(Context context, String url, Intent intent, int requestCode) {
        return open(context, url, false, intent, requestCode);
    }

    public boolean open(Context context, String url, int requestCode, boolean redirect) {
        return open(context, url, redirect, null, requestCode);
    }

    /**
     * Opens url (see the class comment). redirect starts the target in a new task with the
     * activities above it cleared (and is the UrlHandler's newTask); intent (may be null) carries
     * extras for the target; a requestCode above 0 is the route's request code unless its jump
     * sets its own (0 or less: none). Returns whether the url was handled.
     */
    public boolean open(Context context, String url, boolean redirect, Intent intent, int requestCode) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        if (isWebUrl(url)) {
            return urlHandler != null && urlHandler.handleUrl(context, url, redirect);
        }
        JumpVo jumpVo = createJumpVo(getRouteName(url));
        if (jumpVo == null) {
            return false;
        }
        jumpVo.setIntent(intent);
        if (requestCode > 0) {
            jumpVo.setRequestCode(requestCode);
        }
        return jumpVo.startActiviy(context, url, redirect);
    }

    /**
     * The query of url (after the first '?') as a map of decoded values; empty when there is
     * none. A key without '=' maps to "".
     */
    public HashMap<String, String> parseParams(String url) {
        HashMap<String, String> params = new HashMap<>();
        if (url == null) {
            return params;
        }
        int start = url.indexOf('?');
        if (start < 0) {
            return params;
        }
        for (String pair : url.substring(start + 1).split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(Uri.decode(key), Uri.decode(value));
        }
        return params;
    }

    /**
     * parseParams, with the key from[i] renamed to[i] where present.
     */
    public HashMap<String, String> parseParamsWithRename(String url, String[] from, String[] to) {
        HashMap<String, String> params = parseParams(url);
        for (int i = 0; i < from.length && i < to.length; i++) {
            if (params.containsKey(from[i])) {
                params.put(to[i], params.remove(from[i]));
            }
        }
        return params;
    }

    private static boolean isWebUrl(String url) {
        return url.regionMatches(true, 0, "http://", 0, 7) || url.regionMatches(true, 0, "https://", 0, 8);
    }

    /**
     * url without the prefix and the query.
     */
    private String getRouteName(String url) {
        String name = url;
        if (!scheme.isEmpty() && name.startsWith(scheme)) {
            name = name.substring(scheme.length());
            if (name.startsWith("://")) {
                name = name.substring(3);
            }
        }
        int query = name.indexOf('?');
        return query < 0 ? name : name.substring(0, query);
    }

    private static JumpVo createJumpVo(String name) {
        if (name.isEmpty()) {
            return null;
        }
        try {
            Class<?> jumpClass = Class.forName(JUMP_CLASS_PREFIX + name);
            if (!JumpVo.class.isAssignableFrom(jumpClass)) {
                return null;
            }
            return (JumpVo) jumpClass.newInstance();
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            return null;
        }
    }
}
