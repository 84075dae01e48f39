// Stand-in for the RongCloud IM kit (io.rong.imkit.fragment.ConversationFragment): the message
// list of one conversation, set by setUri(rong://<package>/conversation/<type>?targetId=<id>).
// This is a stand-in: there is no IM server, so the list (R.id.rc_list inside
// R.id.rc_layout_msg_list) stays empty and there is no input panel.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import io.rong.imkit.R;
import io.rong.imkit.widget.AutoRefreshListView;
import io.rong.imkit.widget.adapter.MessageListAdapter;

public class ConversationFragment extends Fragment {
    private Uri uri;

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public MessageListAdapter onResolveAdapter(Context context) {
        return new MessageListAdapter(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout msgListLayout = new FrameLayout(getContext());
        msgListLayout.setId(R.id.rc_layout_msg_list);
        AutoRefreshListView list = new AutoRefreshListView(getContext());
        list.setId(R.id.rc_list);
        list.setAdapter(onResolveAdapter(getContext()));
        msgListLayout.addView(list, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return msgListLayout;
    }

    protected View findViewById(View view, int id) {
        return view.findViewById(id);
    }
}
