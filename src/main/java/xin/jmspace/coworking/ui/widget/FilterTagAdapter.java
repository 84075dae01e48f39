/*
 * Renders the options of one filter group as text tags in a flow layout and keeps a single
 * selection index that drives both the tag styling and the callback. The click listener set in the
 * constructor updates selectId and redraws before calling the listener, so the listener already
 * sees the new state. setSelectId lets a caller restore a selection without notifying anyone.
 */
package xin.jmspace.coworking.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanlarex.flowlayout.UWFlowLayout;

import java.util.ArrayList;

import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.ui.feed.activity.FindPeopleFilterLayout;
import xin.jmspace.coworking.ui.feed.vo.FilterItemVo;

/**
 * The tags of one filter group of find people. One tag at most is selected, by its position in
 * the list (-1 for none; the filter reads the chosen item at that index); tapping the selected tag
 * clears it. Each tap goes to the SelectListener as (tapped position, selected position).
 */
public class FilterTagAdapter extends UWFlowLayout.FlowAdapter {
    private final ArrayList<FilterItemVo> items;
    private final Context context;
    private int selectId = -1;

    public FilterTagAdapter(ArrayList<FilterItemVo> items, NewBaseActivity activity,
                            final FindPeopleFilterLayout.SelectListener listener) {
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        this.items = items == null ? new ArrayList<FilterItemVo>() : items;
        this.context = activity;
        setOnFlowItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Example: with tag 2 selected, tapping 2 gives -1 and tapping 4 gives 4, so the
                // listener receives (2, -1) or (4, 4).
                selectId = selectId == position ? -1 : position;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onItemSelected(position, selectId);
                }
            }
        });
    }

    /**
     * Only stores the index and does not redraw; the tags show it at the next notifyDataSetChanged
     * or layout pass.
     */
    public void setSelectId(int selectId) {
        this.selectId = selectId;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public FilterItemVo getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a TextView; anything else gets a fresh tag,
        // because only createTagView sets the padding and colours.
        TextView view = convertView instanceof TextView ? (TextView) convertView : createTagView();
        view.setText(items.get(position).getFilterName());
        view.setSelected(position == selectId);
        return view;
    }

    private TextView createTagView() {
        TextView view = new TextView(context);
        int padH = dp(12);
        int padV = dp(6);
        view.setPadding(padH, padV, padH, padV);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // State lists are matched in order: the first entry applies to selected tags, and the
        // empty set matches every other tag.
        view.setTextColor(new ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{Color.RED, Color.DKGRAY}));
        return view;
    }

    private int dp(int value) {
        // Converts dp to px with the display density; for example, 12 dp at density 2.0 gives 24
        // px.
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
