// Stand-in for the RongCloud IM kit (io.rong.imkit.model.UIConversation): one row of the
// conversation list. This is a stand-in: without an IM server no row is ever made.
package io.rong.imkit.model;

import android.net.Uri;

import io.rong.imlib.model.Conversation;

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

    public boolean isTop() {
        return top;
    }

    public UnreadRemindType getUnReadType() {
        return unReadType;
    }
}
