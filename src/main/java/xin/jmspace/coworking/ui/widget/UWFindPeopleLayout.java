package xin.jmspace.coworking.ui.widget;

import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanlarex.flowlayout.UWFlowLayout;

import xin.jmspace.coworking.base.NewBaseActivity;

/**
 * One filter group in find people's filter drawer: its title above its tags, laid out as flowing
 * tags. setMaxHeight caps the tag area; refreshLayout applies the cap.
 */
public class UWFindPeopleLayout extends LinearLayout {
    private TextView titleView;
    private UWFlowLayout flowLayout;
    private FilterTagAdapter adapter;
    private int maxHeight = -1;

    public UWFindPeopleLayout(NewBaseActivity activity) {
        super(activity);
        setOrientation(VERTICAL);
        int pad = Math.round(10 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, 0);
        titleView = new TextView(activity);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        flowLayout = new UWFlowLayout(activity);
        flowLayout.setItemExtra(10);
        flowLayout.setLineExtra(10);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = pad;
        addView(flowLayout, params);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setAdapter(FilterTagAdapter adapter) {
        this.adapter = adapter;
        flowLayout.setAdapter(adapter);
    }

    public FilterTagAdapter getAapter() {
        return adapter;
    }

    public UWFlowLayout getUWFlowLayout() {
        return flowLayout;
    }

    /**
     * The tag area's height limit in px; 0 or less means no limit.
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void refreshLayout() {
        LayoutParams params = (LayoutParams) flowLayout.getLayoutParams();
        params.height = maxHeight > 0 ? maxHeight : LayoutParams.WRAP_CONTENT;
        flowLayout.setLayoutParams(params);
    }
}
