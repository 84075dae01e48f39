package com.brarevio.chat.providers;

import android.content.Context;

import io.rong.imkit.RongIM;

/**
 * Group information for the IM kit; the app's chats are private, so it has none to give.
 */
public class GroupInfoProviderImpl implements RongIM.GroupInfoProvider {
    private static GroupInfoProviderImpl instance;

    public static GroupInfoProviderImpl getInstance(Context context) {
        if (instance == null) {
            instance = new GroupInfoProviderImpl();
        }
        return instance;
    }
}
