/*
 * Renders a text label as an image inside a span. The constructor inflates the text_color_span
 * layout once and sets the text. getDrawable measures, lays out and snapshots that view into a
 * BitmapDrawable. The span handles no touches itself: callers invoke dispatchClick and
 * setSelected.
 */
package xin.jmspace.coworking.ui.utility;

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

import xin.jmspace.coworking.R;

public class TextColorSpan extends DynamicDrawableSpan {

    /**
     * An unspecified measure spec lets the layout take its natural size; the size argument 0 is
     * ignored in that mode.
     */
    private static final int UNSPECIFIED_SPEC = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    private Context context;
    private FrameLayout container;
    private TextView textView;
    private Resources resources;
    private View.OnClickListener clickListener;

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public TextColorSpan(Context context, String text) {
        super();
        init(context, text);
    }

    private void init(Context context, String text) {
        this.context = context;
        resources = this.context.getResources();
        // Inflating with a null parent applies no parent layout params; the container exists only
        // to be drawn off-screen.
        container = (FrameLayout) LayoutInflater.from(this.context).inflate(R.layout.text_color_span, null);
        textView = (TextView) container.findViewById(R.id.span_text);
        textView.setText(text);
    }

    @Override
    public Drawable getDrawable() {
        // Measure and then layout must run before the drawing cache is built, or the view keeps
        // zero size.
        container.measure(UNSPECIFIED_SPEC, UNSPECIFIED_SPEC);
        container.layout(0, 0, container.getMeasuredWidth(), container.getMeasuredHeight());
        container.setDrawingCacheEnabled(true);
        container.buildDrawingCache(true);
        Bitmap bitmap = container.getDrawingCache();
        BitmapDrawable bitmapDrawable = new BitmapDrawable(resources, bitmap);
        // The bounds match the bitmap's own size, and DynamicDrawableSpan uses them to size the
        // span within the text line.
        bitmapDrawable.setBounds(0, 0, bitmapDrawable.getIntrinsicWidth(), bitmapDrawable.getIntrinsicHeight());
        return bitmapDrawable;
    }

    /**
     * The span receives no touch events, so the caller passes in the TextView it found the span
     * in.
     */
    public void dispatchClick(TextView tv) {
        if (clickListener != null) {
            clickListener.onClick(tv);
        }
    }

    public void setSelected(boolean selected) {
        textView.setSelected(selected);
    }

}
