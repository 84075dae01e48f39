// Stand-in for the RongCloud IM kit (io.rong.imkit.fragment.ConversationListFragment): the list of
// conversations, drawn by the adapter from onResolveAdapter. This is a stand-in: each time the
// screen resumes, the list is refilled with one row per conversation RongIMClient keeps in memory
// (the latest first); a portrait click or long click does nothing.
package io.rong.imkit.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.model.Conversation;

public class ConversationListFragment extends Fragment implements ConversationListAdapter.OnPortraitItemClick {
    private ConversationListAdapter adapter;

    public ConversationListAdapter onResolveAdapter(Context context) {
        return new ConversationListAdapter(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        adapter = onResolveAdapter(getContext());
        adapter.setOnPortraitItemClick(this);
        ListView list = new ListView(getContext());
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.removeAll();
        for (Conversation conversation : RongIM.getInstance().getRongIMClient().getConversationList()) {
            adapter.add(UIConversation.obtain(conversation));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPortraitItemClick(View view, UIConversation conversation) {
    }

    @Override
    public boolean onPortraitItemLongClick(View view, UIConversation conversation) {
        return false;
    }
}
