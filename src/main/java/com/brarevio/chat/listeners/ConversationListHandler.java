package com.brarevio.chat.listeners;

import io.rong.imkit.RongIM;

/**
 * Clicks in the conversation list; the kit's own handling is kept.
 */
public class ConversationListHandler implements RongIM.ConversationListBehaviorListener {
    private static ConversationListHandler instance;

    public static ConversationListHandler getInstance() {
        if (instance == null) {
            instance = new ConversationListHandler();
        }
        return instance;
    }
}
