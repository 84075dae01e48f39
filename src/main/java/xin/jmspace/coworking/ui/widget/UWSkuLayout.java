/*
 * Builds a vertical layout in code, with a title TextView above a UWFlowLayout. The adapter passed
 * to setAdapter is handed straight to the flow layout, which renders the option tags.
 */
package xin.jmspace.coworking.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanlarex.flowlayout.UWFlowLayout;

/**
 * One spec row of SKUPopWin: the spec name above its options, laid out as flowing tags.
 */
public class UWSkuLayout extends LinearLayout {
    private TextView titleView;
    private UWFlowLayout flowLayout;

    public UWSkuLayout(Context context) {
        this(context, null);
    }

    /**
     * The one-argument constructor also ends here, so views inflated from XML and views created in
     * code get the same children.
     */
    public UWSkuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Pads 10 dp on the left, top and right and nothing at the bottom; the same value spaces
        // the tags below the title.
        int pad = Math.round(10 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, 0);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        flowLayout = new UWFlowLayout(context);
        flowLayout.setItemExtra(10);
        flowLayout.setLineExtra(10);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = pad;
        addView(flowLayout, params);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setAdapter(SkuSpecAdapter adapter) {
        flowLayout.setAdapter(adapter);
    }
}
