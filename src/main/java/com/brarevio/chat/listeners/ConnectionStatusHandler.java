package com.brarevio.chat.listeners;

import android.content.Context;

import io.rong.imlib.RongIMClient;

/**
 * Changes of the IM connection; the app reconnects at its next login.
 */
public class ConnectionStatusHandler implements RongIMClient.ConnectionStatusListener {
    private static ConnectionStatusHandler instance;

    public static ConnectionStatusHandler getInstance(Context context) {
        if (instance == null) {
            instance = new ConnectionStatusHandler();
        }
        return instance;
    }
}
