package com.brarevio.chat.ui;

import android.content.Context;

import cn.lanlarex.businessbase.device.StringNotifier;
import cn.lanlarex.www.utils.SpUtils;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;

public class ChatListFragment extends ConversationListFragment implements ChatListAdapter.ChatListListener,ConversationListAdapter.OnPortraitItemClick {
    private ChatListAdapter mAdapter;
    @Override
    public ConversationListAdapter onResolveAdapter(Context context) {
        mAdapter = new ChatListAdapter(context);
        mAdapter.setChatListListener(this);
        return mAdapter;
    }

    /**
     * Subtracts the opened conversation's unread count from the stored push total, clamped at
     * zero, then saves and broadcasts it. With a total of 5, unread 2 gives 3 and unread 7 gives
     * 0.
     */
    public void onChatItemClick(UIConversation conversation) {
        int pushCount = (int) SpUtils.get(getContext(),"USER_INFO", "USER_INFO_PUSH_COUNT",0);
        if (pushCount >= conversation.getUnReadMessageCount())
            pushCount = pushCount - conversation.getUnReadMessageCount();
        else
            pushCount = 0;
        SpUtils.put(getContext(), "USER_INFO", "USER_INFO_PUSH_COUNT", pushCount);
        StringNotifier.getInstance().notifyStringChanged(String.valueOf(pushCount));
    }
}
