package com.brarevio.orderbase.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brarevio.orderbase.R;

/**
 * Draws a layout-styled piece of text as an image inside a Spannable. The constructor inflates the
 * text_color_span layout and sets the given string on its TextView. getDrawable then renders that
 * layout into a bitmap-backed drawable. performClick passes taps on the span to a listener set by
 * the owner.
 */
public class ViewDrawableSpan extends DynamicDrawableSpan {
    private TextView textView;
    /**
     * A size of 0 with UNSPECIFIED lets the container measure to its natural wrap size, with no
     * limit from a parent.
     */
    private static final int MEASURE_SPEC = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    private Context context;
    private Resources resources;
    private FrameLayout container;
    private View.OnClickListener clickListener;

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public ViewDrawableSpan(Context context, String string) {
        super();
        init(context, string);
    }

    private void init(Context context, String string) {
        this.context = context;
        this.resources = context.getResources();
        // The layout is inflated with no parent, so it stays detached and is measured and laid out
        // by hand in getDrawable.
        container = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.text_color_span, null);
        textView = (TextView) container.findViewById(R.id.span_text);
        textView.setText(string);
    }

    @Override
    public Drawable getDrawable() {
        //文本所依赖的view
        container.measure(MEASURE_SPEC, MEASURE_SPEC);
        // Laying out at exactly the measured size gives the drawing cache a bitmap of the right
        // dimensions.
        container.layout(0, 0, container.getMeasuredWidth(), container.getMeasuredHeight());
        //设置缓存
        container.setDrawingCacheEnabled(true);
        container.buildDrawingCache(true);
        Bitmap bitmap = container.getDrawingCache();
        BitmapDrawable bitmapDrawable = new BitmapDrawable(resources, bitmap);
        // The bounds come from the bitmap's intrinsic size, which sets how much room the span
        // takes in the line of text.
        bitmapDrawable.setBounds(0, 0, bitmapDrawable.getIntrinsicWidth(), bitmapDrawable.getIntrinsicHeight());
        return bitmapDrawable;
    }

    public void performClick(TextView view) {
        // A tap with no listener set is ignored.
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }

    /**
     * The selected state changes only the inner TextView, and the span shows it once getDrawable
     * renders the view again.
     */
    public void setTextSelected(boolean isSelected) {
        textView.setSelected(isSelected);
    }
}
