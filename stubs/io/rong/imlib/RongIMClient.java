// Stand-in for the RongCloud IM SDK (io.rong.imlib.RongIMClient). This is a stand-in: there is no
// IM server. Sent messages are kept in memory for the life of the process, per conversation
// (type and target id), and read back by the stand-in chat screens; the quiet-hours operations
// report an error to their callback on the main thread.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RongIMClient {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Each conversation's messages, oldest first, keyed by "<type>/<targetId>"; the last sent last. */
    private final Map<String, List<Message>> messages = new LinkedHashMap<>();

    public enum ErrorCode {
        /** The IM service is not connected. */
        IPC_DISCONNECT,
        /** The IM server cannot be reached. */
        RC_NET_UNAVAILABLE
    }

    public interface ConnectCallback {
        void onSuccess(String userId);

        void onError(ErrorCode errorCode);

        void onTokenIncorrect();
    }

    public interface OperationCallback {
        void onSuccess();

        void onError(ErrorCode errorCode);
    }

    /** Registered with RongIM.setOnReceiveMessageListener; no message ever arrives here. */
    public interface OnReceiveMessageListener {
    }

    /** Registered with RongIM.setConnectionStatusListener; the status never changes here. */
    public interface ConnectionStatusListener {
    }

    public void setNotificationQuietHours(String startTime, int spanMinutes, OperationCallback callback) {
        notConnected(callback);
    }

    public void removeNotificationQuietHours(OperationCallback callback) {
        notConnected(callback);
    }

    /** Stamps the message with the time it is sent and keeps it; its conversation becomes the latest. */
    public synchronized Message sendMessage(Message message) {
        message.setSentTime(System.currentTimeMillis());
        String key = key(message.getConversationType(), message.getTargetId());
        List<Message> list = messages.remove(key);
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(message);
        messages.put(key, list);
        return message;
    }

    /** The conversation's messages, oldest first (empty when none was sent). */
    public synchronized List<Message> getLatestMessages(Conversation.ConversationType type, String targetId) {
        List<Message> list = messages.get(key(type, targetId));
        return list == null ? new ArrayList<Message>() : new ArrayList<>(list);
    }

    /** One conversation per kept (type, target id), the one with the latest message first. */
    public synchronized List<Conversation> getConversationList() {
        List<Conversation> conversations = new ArrayList<>();
        for (List<Message> list : messages.values()) {
            conversations.add(new Conversation(list.get(list.size() - 1)));
        }
        Collections.reverse(conversations);
        return conversations;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.getName() + "/" + targetId;
    }

    private static void notConnected(final OperationCallback callback) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(ErrorCode.IPC_DISCONNECT);
            }
        });
    }
}
