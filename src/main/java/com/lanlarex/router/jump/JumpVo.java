package com.lanlarex.router.jump;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * A route's target. The Router makes a new one for every open (the class JumpTo&lt;name&gt;), gives
 * it the caller's Intent and calls startActiviy. Subclasses build the target Intent in jump and
 * pass it through initIntent.
 */
public abstract class JumpVo {

    private Intent callerIntent;

    /**
     * The Intent the caller gave to Router.open (may be null); initIntent copies its extras.
     */
    public void setIntent(Intent intent) {
        this.callerIntent = intent;
    }

    protected abstract Intent jump(Context context, String url, boolean redirect);

    /**
     * Starts the target for url. Returns false when the route was not handled.
     */
    public abstract boolean startActiviy(Context context, String url, boolean redirect);

    public abstract boolean isLogin();

    public abstract void setLogin(boolean login);

    public abstract boolean isReplace();

    public abstract void setReplace(boolean replace);

    public abstract Integer getRequestCode();

    public abstract void setRequestCode(Integer requestCode);

    /**
     * Puts the route's query values on intent as String extras (a key the jump already set keeps
     * its value), then the extras of the caller's Intent, which win over both. A null intent is
     * left alone.
     */
    protected void initIntent(Context context, String url, Intent intent, HashMap<String, String> params) {
        if (intent == null) {
            return;
        }
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (!intent.hasExtra(param.getKey())) {
                    intent.putExtra(param.getKey(), param.getValue());
                }
            }
        }
        if (callerIntent != null) {
            intent.putExtras(callerIntent);
        }
    }
}
