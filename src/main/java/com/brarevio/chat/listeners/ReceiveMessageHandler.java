/*
 * getInstance lazily creates one listener that every later call returns; the Context it takes is
 * neither stored nor used.
 */
package com.brarevio.chat.listeners;

import android.content.Context;

import io.rong.imlib.RongIMClient;

/**
 * Incoming messages; the kit shows them itself.
 */
public class ReceiveMessageHandler implements RongIMClient.OnReceiveMessageListener {
    private static ReceiveMessageHandler instance;

    public static ReceiveMessageHandler getInstance(Context context) {
        if (instance == null) {
            instance = new ReceiveMessageHandler();
        }
        return instance;
    }
}
