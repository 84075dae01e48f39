/*
 * Holds the process-wide RongIM connection for the logged-in user and opens private chats. connect
 * reads the stored UserVo from the context given to setContext, so setContext must run before
 * connect. A successful connection notifies IntNotifier with 1. startChatIfNewUser first writes a
 * CachedUserInfo row through ChatUserManager and only then opens the conversation.
 */
package com.brarevio.chat;

import android.content.Context;

import cn.lanlarex.businessbase.device.IntNotifier;
import xin.jmspace.coworking.utils.MentionSpanUtils;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.www.utils.SpUtils;

import com.brarevio.chat.cache.CachedUserInfo;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

public class ChatConnectManager {
    private Context context;
    private String tag = "NoticeConnect";
    private static ChatConnectManager instance;


    private ChatConnectManager() {
    }

    /**
     * Lazily creates the single instance on first call, without any locking.
     */
    public static ChatConnectManager getInstance() {
        if (instance == null) {
            instance = new ChatConnectManager();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void connect() {
        final UserVo vo = UserVo.get(context);
        // With no stored user the connect call still runs, using an empty token. Only onSuccess
        // acts; errors and token problems are ignored here.
        RongIM.connect(vo != null ? vo.getToken() : "", new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String s) {
                handleConnected(s);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }

            @Override
            public void onTokenIncorrect() {
                //token 过期
            }

            public void handleConnected(String s) {
                IntNotifier.getInstance().notifyIntChanged(1);
            }
        });
    }

    public void logout() {
        RongIM.getInstance().logout();
    }

    /**
     * 如果是新用户，缓存其信息并开始私聊
     */
    public static void startChatIfNewUser(UserVo userVo, Context context) {
        // The last uid is read from the "USER_INFO" preferences with a default of 0, so with
        // nothing stored any non-zero id counts as new. For example, a stored 12 and a userVo id
        // of 15 opens a chat, while a stored 15 does nothing.
        int last_id = (int) SpUtils.get(context, "USER_INFO", "USER_INFO_UID", 0);
        if (userVo.getId() != 0 && last_id != userVo.getId()) {
            CachedUserInfo u = new CachedUserInfo();
            u.userId = "" + userVo.getId();
            u.name = MentionSpanUtils.getDisplayName(userVo);
            // A missing display name or head image falls back to a fixed value, so the cached row
            // never holds null for either.
            if (MentionSpanUtils.getDisplayName(userVo) == null) {
                u.name = "示例用户";
            }
            u.portraitUri = userVo.getHeadImageUrl();
            if (userVo.getHeadImageUrl() == null) {
                u.portraitUri = "http://www.51zxw.net/bbs/UploadFile/2013-4/201341122335711220.jpg";
            }
            // Upsert by id: an existing row is updated, otherwise a new one is inserted.
            if (ChatUserManager.getInstance(context).findUserById(userVo.getId()) != null) {
                ChatUserManager.getInstance(context).updateUser(u);
            } else {
                ChatUserManager.getInstance(context).insertUser(u);
            }
            RongIM.getInstance().startPrivateChat(context, u.userId, u.name);
        }
    }
}
