package com.brarevio.loginpersonal.ui.login.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevio.loginpersonal.R;

import java.util.ArrayList;

import cn.lanlarex.businessbase.user.beans.UserTag;
import cn.lanlarex.flowlayout.UWFlowLayout;
import cn.lanlarex.www.utils.DensityUtils;

/**
 * The tag cloud of the interest/skill screens: one item per entry of tags (shown selected when it
 * is in selectedTags or customTags; a custom tag carries a delete mark that reports its position
 * to the OnTagActionListener), then one "add custom tag" item. getViewType tells the item kinds
 * apart: 0 tag, 1 custom tag, 2 the add item. The lists are the callers' own; they change them and
 * call notifyDataSetChanged.
 */
public class UserTagAdapter extends UWFlowLayout.FlowAdapter {

    public static final int TYPE_TAG = 0;
    public static final int TYPE_CUSTOM = 1;
    public static final int TYPE_ADD = 2;

    public interface OnTagActionListener {
        void onCustomTagDelete(int position);
    }

    public ArrayList<UserTag> tags;
    public ArrayList<UserTag> selectedTags = new ArrayList<>();
    public ArrayList<UserTag> customTags = new ArrayList<>();
    private final Context context;
    private OnTagActionListener onTagActionListener;

    public UserTagAdapter(Context context, ArrayList<UserTag> tags) {
        this.context = context;
        this.tags = tags == null ? new ArrayList<UserTag>() : tags;
    }

    public void setOnTagActionListener(OnTagActionListener listener) {
        onTagActionListener = listener;
    }

    /**
     * The kind of an item view this adapter made (TYPE_TAG, TYPE_CUSTOM or TYPE_ADD), -1 for any
     * other view.
     */
    public int getViewType(View view) {
        Object type = view.getTag(R.id.uw_flow_layout);
        return type instanceof Integer ? (Integer) type : -1;
    }

    @Override
    public int getCount() {
        return tags.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position < tags.size() ? tags.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int padding = DensityUtils.dp2px(context, 8f);
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.HORIZONTAL);
        item.setGravity(Gravity.CENTER_VERTICAL);
        item.setPadding(padding, padding / 2, padding, padding / 2);
        TextView name = new TextView(context);
        item.addView(name);
        if (position >= tags.size()) {
            name.setText(R.string.user_tag_add_custom);
            item.setTag(R.id.uw_flow_layout, TYPE_ADD);
            return item;
        }
        UserTag tag = tags.get(position);
        name.setText(tag.getTagName());
        boolean custom = customTags.contains(tag);
        boolean selected = custom || selectedTags.contains(tag);
        item.setSelected(selected);
        name.setTextColor(selected ? Color.WHITE : Color.DKGRAY);
        item.setBackgroundColor(selected ? Color.rgb(0x33, 0x99, 0xff) : Color.rgb(0xee, 0xee, 0xee));
        item.setTag(R.id.uw_flow_layout, custom ? TYPE_CUSTOM : TYPE_TAG);
        if (custom) {
            TextView delete = new TextView(context);
            delete.setText(" \u00d7");
            delete.setTextColor(Color.WHITE);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTagActionListener != null) {
                        onTagActionListener.onCustomTagDelete(position);
                    }
                }
            });
            item.addView(delete);
        }
        return item;
    }
}
