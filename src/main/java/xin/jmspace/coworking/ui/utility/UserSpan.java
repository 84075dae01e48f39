/*
 * Draws an "@name " mention for a UserVo as an image span. The constructor inflates span_text,
 * styles the EmojiTextView and sets the display name from MentionSpanUtils. getDrawable then
 * measures and lays out the container and snapshots it into a BitmapDrawable. The span keeps the
 * user, so code handling the text can read it back through getUser. Clicks reach the listener only
 * when a caller invokes dispatchClick.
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

import cn.lanlarex.businessbase.user.beans.UserVo;

import xin.jmspace.coworking.R;
import com.example.jmpersonal.personal.EmojiTextView;
import xin.jmspace.coworking.utils.MentionSpanUtils;

public class UserSpan extends DynamicDrawableSpan {

    private static final int UNSPECIFIED_SPEC = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    private Context context;
    private FrameLayout container;
    private EmojiTextView textView;
    private Resources resources;
    private View.OnClickListener clickListener;
    /**
     * Kept so callers can tell which user a mention span stands for.
     */
    private UserVo user;

    public UserVo getUser() {
        return user;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public UserSpan(Context context, UserVo user) {
        super();
        // The two-argument form uses text size 16 and -1 as the marker for keeping the layout's
        // text color.
        init(context, user, 16, -1);
    }

    public UserSpan(Context context, UserVo user, int textSize, int textColor) {
        super();
        init(context, user, textSize, textColor);
    }

    private void init(Context context, UserVo user, int textSize, int textColor) {
        this.context = context;
        resources = this.context.getResources();
        container = (FrameLayout) LayoutInflater.from(this.context).inflate(R.layout.span_text, null);
        textView = (EmojiTextView) container.findViewById(R.id.span_text);
        // textColor is a color resource id, resolved here; -1 skips this step, so the layout's own
        // color stays.
        if (textColor != -1) {
            textView.setTextColor(this.context.getResources().getColor(textColor));
        }
        // The trailing space is drawn into the bitmap, which leaves a gap after the name.
        SpannableString name = new SpannableString("@" + MentionSpanUtils.getDisplayName(user) + " ");
        textView.setText(name);
        // The one-argument setTextSize reads the value as scaled pixels, so 16 means 16sp.
        textView.setTextSize(textSize);
        this.user = user;
    }

    @Override
    public Drawable getDrawable() {
        // Measure and layout must run before the drawing cache is built, or the container has zero
        // size.
        container.measure(UNSPECIFIED_SPEC, UNSPECIFIED_SPEC);
        container.layout(0, 0, container.getMeasuredWidth(), container.getMeasuredHeight());
        container.setDrawingCacheEnabled(true);
        container.buildDrawingCache(true);
        Bitmap bitmap = container.getDrawingCache();
        BitmapDrawable bitmapDrawable = new BitmapDrawable(resources, bitmap);
        bitmapDrawable.setBounds(0, 0, bitmapDrawable.getIntrinsicWidth(), bitmapDrawable.getIntrinsicHeight());
        return bitmapDrawable;
    }

    /**
     * Called by the caller, which passes the TextView that holds the span.
     */
    public void dispatchClick(TextView tv) {
        if (clickListener != null) {
            clickListener.onClick(tv);
        }
    }

}
