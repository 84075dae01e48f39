// Stand-in for the RongCloud IM kit (io.rong.imkit.widget.adapter.ConversationListAdapter): the
// rows of the conversation list, drawn by newView/bindView. This is a stand-in: the stand-in
// ConversationListFragment adds one row per conversation kept in memory.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import io.rong.imkit.model.UIConversation;

import java.util.ArrayList;
import java.util.List;

public class ConversationListAdapter extends BaseAdapter {
    private final Context context;
    private final List<UIConversation> items = new ArrayList<>();

    public interface OnPortraitItemClick {
        void onPortraitItemClick(View view, UIConversation conversation);

        boolean onPortraitItemLongClick(View view, UIConversation conversation);
    }

    public ConversationListAdapter(Context context) {
        this.context = context;
    }

    /** Items are UIConversation rows. */
    public void add(Object item) {
        items.add((UIConversation) item);
    }

    public void add(Object item, int index) {
        items.add(index, (UIConversation) item);
    }

    public void remove(int index) {
        items.remove(index);
    }

    public void removeAll() {
        items.clear();
    }

    /**
     * The listener is dropped in this stub, so portrait clicks never reach it, unlike the IM kit.
     */
    public void setOnPortraitItemClick(OnPortraitItemClick listener) {
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public UIConversation getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : newView(context, position, parent);
        bindView(view, position, getItem(position));
        return view;
    }

    protected View newView(Context context, int position, ViewGroup group) {
        return new TextView(context);
    }

    /**
     * Only the title is drawn here; the IM kit's row also draws the portrait, content and time.
     */
    protected void bindView(View v, int position, UIConversation data) {
        ((TextView) v).setText(data.getUIConversationTitle());
    }
}
