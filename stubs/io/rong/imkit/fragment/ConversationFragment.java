// Stand-in for the RongCloud IM kit (io.rong.imkit.fragment.ConversationFragment): one
// conversation, set by setUri(rong://<package>/conversation/<type>?targetId=<id>). This is a
// stand-in: the message list (R.id.rc_list inside R.id.rc_layout_msg_list) shows the messages
// RongIMClient keeps for the conversation, and the input panel is a plain text box
// (R.id.rc_edit_text) with a send button (R.id.rc_send_toggle) that sends its text as a text
// message through RongIM.sendMessage.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import io.rong.imkit.R;
import io.rong.imkit.RongIM;
import io.rong.imkit.widget.AutoRefreshListView;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class ConversationFragment extends Fragment {
    private Uri uri;
    private MessageListAdapter adapter;

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public MessageListAdapter onResolveAdapter(Context context) {
        return new MessageListAdapter(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout msgListLayout = new FrameLayout(getContext());
        msgListLayout.setId(R.id.rc_layout_msg_list);
        AutoRefreshListView list = new AutoRefreshListView(getContext());
        list.setId(R.id.rc_list);
        adapter = onResolveAdapter(getContext());
        list.setAdapter(adapter);
        msgListLayout.addView(list, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(msgListLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputPanel = new LinearLayout(getContext());
        final EditText input = new EditText(getContext());
        input.setId(R.id.rc_edit_text);
        inputPanel.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(getContext());
        send.setId(R.id.rc_send_toggle);
        send.setText(R.string.rc_send);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send(input);
            }
        });
        inputPanel.addView(send, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(inputPanel, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        showMessages();
        return root;
    }

    protected View findViewById(View view, int id) {
        return view.findViewById(id);
    }

    /** Blank text is not sent; sent text leaves the box and shows in the list. */
    private void send(EditText input) {
        String text = input.getText().toString();
        if (uri == null || TextUtils.isEmpty(text.trim())) {
            return;
        }
        RongIM.getInstance().sendMessage(Message.obtain(targetId(), type(), TextMessage.obtain(text)));
        input.setText("");
        showMessages();
    }

    private void showMessages() {
        adapter.removeAll();
        if (uri != null) {
            adapter.addCollection(RongIM.getInstance().getRongIMClient().getLatestMessages(type(), targetId()));
        }
        adapter.notifyDataSetChanged();
    }

    private String targetId() {
        return uri.getQueryParameter("targetId");
    }

    /** The type named by the URI's last path segment, as ConversationType.getName gives it. */
    private Conversation.ConversationType type() {
        for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
            if (type.getName().equals(uri.getLastPathSegment())) {
                return type;
            }
        }
        throw new IllegalArgumentException("unknown conversation type in " + uri);
    }
}
