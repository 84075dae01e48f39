package com.brarevio.chat.providers;

import io.rong.imkit.RongIM;

/**
 * Group member information for the IM kit; the app's chats are private, so it has none to give.
 */
public class GroupUserInfoProviderImpl implements RongIM.GroupUserInfoProvider {
    private static GroupUserInfoProviderImpl instance;

    public static GroupUserInfoProviderImpl getInstance() {
        if (instance == null) {
            instance = new GroupUserInfoProviderImpl();
        }
        return instance;
    }
}
