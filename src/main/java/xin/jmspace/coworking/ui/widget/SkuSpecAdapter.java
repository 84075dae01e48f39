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

import xin.jmspace.coworking.ui.model.SkuListVo;

/**
 * The options of one spec of SKUPopWin (colours when type is 1, else sizes), shown as tags in a
 * UWSkuLayout. items are the SKUs that carry an option of this spec; SKUPopWin fills
 * availableItems with the SKUs still possible under the other specs' choices, and an option is
 * enabled only when one of those SKUs carries it. Tapping an enabled option selects it, tapping
 * the selected one clears it; either way the listener is told.
 */
public class SkuSpecAdapter extends UWFlowLayout.FlowAdapter {
    private final ArrayList<SkuListVo> options;
    final ArrayList<SkuListVo> items;
    final ArrayList<SkuListVo> availableItems = new ArrayList<>();
    private final Context context;
    private final SKUPopWin.SpecChangeListener listener;
    private int type;
    private int selectedIndex = -1;

    public SkuSpecAdapter(ArrayList<SkuListVo> options, ArrayList<SkuListVo> items, Context context,
                          SKUPopWin.SpecChangeListener listener) {
        this.options = options;
        this.items = items;
        this.context = context;
        this.listener = listener;
        setOnFlowItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (!isAvailable(position)) {
                    return;
                }
                selectedIndex = selectedIndex == position ? -1 : position;
                notifyDataSetChanged();
                if (SkuSpecAdapter.this.listener != null) {
                    SkuSpecAdapter.this.listener.onChanged();
                }
            }
        });
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * -1 selects nothing.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    /**
     * The chosen option (only its colour or its size is set), or null.
     */
    public SkuListVo getSelectedItem() {
        if (selectedIndex < 0 || selectedIndex >= options.size()) {
            return null;
        }
        return options.get(selectedIndex);
    }

    private boolean isAvailable(int position) {
        SkuListVo option = options.get(position);
        for (SkuListVo sku : availableItems) {
            if (type == 1 ? sku.getColorId() == option.getColorId() : sku.getSizeId() == option.getSizeId()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public SkuListVo getItem(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : createTagView();
        SkuListVo option = options.get(position);
        view.setText(type == 1 ? option.getColor() : option.getSize());
        view.setSelected(position == selectedIndex);
        view.setEnabled(isAvailable(position));
        return view;
    }

    private TextView createTagView() {
        TextView view = new TextView(context);
        int padH = dp(12);
        int padV = dp(6);
        view.setPadding(padH, padV, padH, padV);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        view.setTextColor(new ColorStateList(
                new int[][]{{-android.R.attr.state_enabled}, {android.R.attr.state_selected}, {}},
                new int[]{Color.LTGRAY, Color.RED, Color.DKGRAY}));
        return view;
    }

    private int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
