package cn.lanlarex.urhttp;

import android.content.Context;

/**
 * Starts the shared HTTP client afresh (a new OkHttpClient, so no connection made on the previous
 * network is reused), e.g. after a wifi login failed.
 */
public class UrHttpClient {

    public UrHttpClient(Context context) {
        HttpClient.getInstance().reset();
    }
}
