package com.brarevio.chat.providers;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.brarevio.chat.ChatUserManager;
import com.brarevio.chat.cache.CachedUserInfo;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

/**
 * Gives the IM kit a chat user's name and portrait from the local user cache (null when the user
 * is not cached yet).
 */
public class UserInfoProviderImpl implements RongIM.UserInfoProvider {
    private static UserInfoProviderImpl instance;
    private final Context context;

    private UserInfoProviderImpl(Context context) {
        this.context = context.getApplicationContext();
    }

    public static UserInfoProviderImpl getInstance(Context context) {
        if (instance == null) {
            instance = new UserInfoProviderImpl(context);
        }
        return instance;
    }

    @Override
    public UserInfo getUserInfo(String userId) {
        for (CachedUserInfo user : ChatUserManager.getInstance(context).getAllUsers()) {
            if (TextUtils.equals(user.userId, userId)) {
                return new UserInfo(user.userId, user.name, Uri.parse(user.portraitUri == null ? "" : user.portraitUri));
            }
        }
        return null;
    }
}
