// Stand-in for the RongCloud IM SDK (io.rong.imlib.model.Conversation): a conversation with its
// latest message, as RongIMClient.getConversationList gives it, and the one conversation type the
// app uses. This is a stand-in, not the real SDK.
package io.rong.imlib.model;

public class Conversation {
    private final ConversationType conversationType;
    private final String targetId;
    private final Message latestMessage;

    public enum ConversationType {
        PRIVATE("private");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        /** The lower-case name used in the rong://<package>/conversation/<name> URIs. */
        public String getName() {
            return name;
        }
    }

    /** The conversation of the message's type and target, with that message as its latest. */
    public Conversation(Message latestMessage) {
        this.conversationType = latestMessage.getConversationType();
        this.targetId = latestMessage.getTargetId();
        this.latestMessage = latestMessage;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public MessageContent getLatestMessage() {
        return latestMessage.getContent();
    }

    public long getSentTime() {
        return latestMessage.getSentTime();
    }

    /** Only the user's own sent messages are kept, so nothing is unread. */
    public int getUnreadMessageCount() {
        return 0;
    }
}
