/*
 * Renders a styled text label as an image that sits inline with other text, and lets a touch
 * handler forward taps on it. The constructor inflates a FrameLayout holding an EmojiTextView and
 * sets its text, size and color once. getDrawable then measures and lays out that container at its
 * natural size and snapshots it into a bitmap. SpanTouchMovementMethod finds these spans at the
 * touched offset and calls dispatchClick, which reaches the listener given to setClickListener.
 */
package xin.jmspace.coworking.ui.utility;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import xin.jmspace.coworking.R;
import com.example.jmpersonal.personal.EmojiTextView;

public class InlineTextViewSpan extends DynamicDrawableSpan {

    /**
     * A spec with no size limit, so measure gives the container its natural width and height.
     */
    private static final int unspecifiedMeasureSpec =
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    private final Context context;
    private final Resources resources;

    private View.OnClickListener clickListener;
    private EmojiTextView textView;

    /**
     * The container holds textView and is never attached to a window; it is only drawn through
     * getDrawable.
     */
    private FrameLayout container;

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public InlineTextViewSpan(Context context, String text, int fontSize, int textColor) {
        super();
        this.context = context;
        this.resources = this.context.getResources();
        this.container = (FrameLayout) LayoutInflater.from(this.context).
                inflate(R.layout.span_text, null);
        this.textView = (EmojiTextView) this.container.findViewById(R.id.span_text);

        SpannableString str = new SpannableString(text);
        textView.setTextSize(fontSize);
        // -1 keeps the layout's color; any other value is read as a color resource id, not as a
        // color.
        if (textColor != -1) {
            textView.setTextColor(this.context.getResources().getColor(textColor));
        }
        textView.setText(str);

    }

    @Override
    public Drawable getDrawable() {
        // Measure and then layout give the detached container a real size; without them the
        // drawing cache would have nothing to draw.
        this.container.measure(unspecifiedMeasureSpec, unspecifiedMeasureSpec);
        this.container.layout(0, 0, container.getMeasuredWidth(), container.getMeasuredHeight());
        this.container.setDrawingCacheEnabled(true);
        this.container.buildDrawingCache(true);

        Bitmap bitmap = this.container.getDrawingCache();
        BitmapDrawable bitmapDrawable = new BitmapDrawable(resources, bitmap);
        // Bounds at the bitmap's own size set how much room the span takes on the line.
        bitmapDrawable.setBounds(0, 0, bitmapDrawable.getIntrinsicWidth(),
                bitmapDrawable.getIntrinsicHeight());
        return bitmapDrawable;
    }


    /**
     * Does nothing while no listener is set; the widget is passed to onClick, not this span.
     */
    public void dispatchClick(TextView widget) {
        if (clickListener != null) {
            clickListener.onClick(widget);
        }
    }

}
