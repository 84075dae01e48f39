package com.brarevio.chat.listeners;

import io.rong.imkit.RongIM;

/**
 * Outgoing messages; they are sent as the kit makes them.
 */
public class SendMessageListener implements RongIM.OnSendMessageListener {
    private static SendMessageListener instance;

    public static SendMessageListener getInstance() {
        if (instance == null) {
            instance = new SendMessageListener();
        }
        return instance;
    }
}
