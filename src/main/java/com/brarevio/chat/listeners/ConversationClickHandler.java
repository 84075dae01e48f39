package com.brarevio.chat.listeners;

import android.content.Context;

import io.rong.imkit.RongIM;

/**
 * Clicks in a conversation; the kit's own handling is kept.
 */
public class ConversationClickHandler implements RongIM.ConversationClickListener {
    private static ConversationClickHandler instance;

    public static ConversationClickHandler getInstance(Context context) {
        if (instance == null) {
            instance = new ConversationClickHandler();
        }
        return instance;
    }
}
