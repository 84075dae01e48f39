// Stand-in for the RongCloud IM kit (io.rong.imkit.model.UIConversation): one row of the
// conversation list, made from a conversation RongIMClient keeps. This is a stand-in: the title is
// the target id (the kit keeps no user cache), the content the latest message's text.
package io.rong.imkit.model;

import android.net.Uri;

import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

public class UIConversation {
    private Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
    private String conversationTargetId;
    private String uiConversationTitle;
    private Uri iconUrl;
    private CharSequence conversationContent;
    private long uiConversationTime;
    private int unReadMessageCount;
    private boolean top;
    private UnreadRemindType unReadType = UnreadRemindType.REMIND_WITH_COUNTING;

    public enum UnreadRemindType {
        REMIND_WITH_COUNTING
    }

    public static UIConversation obtain(Conversation conversation) {
        UIConversation item = new UIConversation();
        item.conversationType = conversation.getConversationType();
        item.conversationTargetId = conversation.getTargetId();
        item.uiConversationTitle = conversation.getTargetId();
        // A non-text latest message throws ClassCastException in this stub, unlike the IM kit,
        // which summarises messages of any kind.
        item.conversationContent = ((TextMessage) conversation.getLatestMessage()).getContent();
        item.uiConversationTime = conversation.getSentTime();
        item.unReadMessageCount = conversation.getUnreadMessageCount();
        return item;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getConversationTargetId() {
        return conversationTargetId;
    }

    public String getUIConversationTitle() {
        return uiConversationTitle;
    }

    public void setUIConversationTitle(String title) {
        uiConversationTitle = title;
    }

    public Uri getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(Uri iconUrl) {
        this.iconUrl = iconUrl;
    }

    public CharSequence getConversationContent() {
        return conversationContent;
    }

    public long getUIConversationTime() {
        return uiConversationTime;
    }

    public int getUnReadMessageCount() {
        return unReadMessageCount;
    }

    /**
     * Always false in this stub, since obtain never sets it; the IM kit takes it from the
     * conversation.
     */
    public boolean isTop() {
        return top;
    }

    public UnreadRemindType getUnReadType() {
        return unReadType;
    }
}
