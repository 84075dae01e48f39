// Stand-in for the RongCloud IM kit (io.rong.imkit.RongIM). This is a stand-in: there is no IM
// server. connect accepts any non-empty token (reported on the main thread); a message sent from
// the conversation screen is kept in memory by getRongIMClient(), and the chat screens read it
// back. The providers and listeners are kept but never called (no message, click or status change
// comes from a server, and the send-message listener declares no hook to call), the unread-count
// listener is told 0 when it is set, and the chat screens are opened with the same rong://
// intents the real kit sends, so the app's own conversation screen shows.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RongIM {
    private static final RongIM instance = new RongIM();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static final List<IContainerItemProvider.MessageProvider> templates = new ArrayList<>();
    private static UserInfoProvider userInfoProvider;
    private static GroupInfoProvider groupInfoProvider;
    private static GroupUserInfoProvider groupUserInfoProvider;
    private static ConversationClickListener conversationClickListener;
    private static LocationProvider locationProvider;
    private static ConversationListBehaviorListener conversationListBehaviorListener;
    private static RongIMClient.OnReceiveMessageListener receiveMessageListener;
    private static RongIMClient.ConnectionStatusListener connectionStatusListener;

    private final RongIMClient client = new RongIMClient();
    private OnSendMessageListener sendMessageListener;
    private UserInfo currentUserInfo;
    private boolean messageAttachedUserInfo;

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface GroupInfoProvider {
    }

    public interface GroupUserInfoProvider {
    }

    public interface ConversationClickListener {
    }

    public interface LocationProvider {
    }

    public interface ConversationListBehaviorListener {
    }

    /** The kit's hook on outgoing messages; the app's listener implements none of its methods, so none is declared or called. */
    public interface OnSendMessageListener {
    }

    public interface OnReceiveUnreadCountChangedListener {
        void onMessageIncreased(int count);
    }

    public static RongIM getInstance() {
        return instance;
    }

    /** Makes the kit context and registers the kit's default extension module. */
    public static void init(Context context) {
        RongContext.init(context);
        RongExtensionManager.getInstance().registerExtensionModule(new DefaultExtensionModule());
    }

    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        templates.add(provider);
    }

    /**
     * No IM server checks the token: a token (the one the app's server gave) connects, with the
     * current user's id when one is set; an empty one is reported incorrect. On the main thread.
     */
    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (token == null || token.isEmpty()) {
                    callback.onTokenIncorrect();
                    return;
                }
                UserInfo user = getInstance().currentUserInfo;
                callback.onSuccess(user != null ? user.getUserId() : "");
            }
        });
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
    }

    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean isCacheGroupInfo) {
        groupInfoProvider = provider;
    }

    public static void setGroupUserInfoProvider(GroupUserInfoProvider provider, boolean isCacheGroupUserInfo) {
        groupUserInfoProvider = provider;
    }

    public static void setConversationClickListener(ConversationClickListener listener) {
        conversationClickListener = listener;
    }

    public static void setLocationProvider(LocationProvider provider) {
        locationProvider = provider;
    }

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        conversationListBehaviorListener = listener;
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        sendMessageListener = listener;
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
    }

    public void setMessageAttachedUserInfo(boolean state) {
        messageAttachedUserInfo = state;
    }

    /** Nothing is ever unread here, so the listener is told 0 once, on the main thread. */
    public void setOnReceiveUnreadCountChangedListener(final OnReceiveUnreadCountChangedListener listener,
                                                       Conversation.ConversationType... types) {
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onMessageIncreased(0);
            }
        });
    }

    /** Keeps no user cache: messages show only their text, and list rows are titled by target id. */
    public void refreshUserInfoCache(UserInfo userInfo) {
    }

    /** Sends a message the conversation screen made: the client keeps it. */
    public Message sendMessage(Message message) {
        return client.sendMessage(message);
    }

    public RongIMClient getRongIMClient() {
        return client;
    }

    /** Never connected, so there is nothing to disconnect; the current user is forgotten. */
    public void logout() {
        currentUserInfo = null;
    }

    /** Opens rong://<package>/conversation/private?targetId=<id>&title=<title>. */
    public void startPrivateChat(Context context, String targetUserId, String title) {
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName())
                .appendQueryParameter("targetId", targetUserId)
                .appendQueryParameter("title", title).build();
        start(context, uri);
    }

    /** Opens rong://<package>/conversationlist, with each map entry as a query parameter. */
    public void startConversationList(Context context, Map<String, Boolean> supportedConversation) {
        Uri.Builder builder = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist");
        if (supportedConversation != null) {
            for (Map.Entry<String, Boolean> entry : supportedConversation.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        start(context, builder.build());
    }

    private static void start(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
