package xin.jmspace.coworking.ui.home.models;

import com.google.gson.JsonObject;

/**
 * The login form of the Wi-Fi portal: the URL to post to and the fields to post.
 */
public class WifiAuthForm {
    private String action;
    private JsonObject params;

    public WifiAuthForm() {
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public JsonObject getParams() {
        return params;
    }
}
