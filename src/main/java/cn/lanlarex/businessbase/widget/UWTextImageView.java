/*
 * Logo image view built on the app's drawee image view that shows a name's first character until
 * its image loads, or when it fails. setText puts a letter drawable in both the placeholder and
 * failure slots, and setImageUrl starts the load.
 */
package cn.lanlarex.businessbase.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import cn.lanlarex.www.utils.imageloader.UWImageView;

/**
 * A logo image that shows the first character of a name (setText) until, or instead of, the
 * image: the character is the placeholder and failure image of the drawee.
 */
public class UWTextImageView extends UWImageView {

    public UWTextImageView(Context context) {
        super(context);
    }

    public UWTextImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(CharSequence text) {
        // Null or empty text gives an empty letter, so only the grey ground is drawn.
        String letter = TextUtils.isEmpty(text) ? "" : text.subSequence(0, 1).toString();
        // Separate drawables for the two slots, both with the same letter.
        getHierarchy().setPlaceholderImage(new LetterDrawable(letter));
        getHierarchy().setFailureImage(new LetterDrawable(letter));
    }

    public void setImageUrl(String url) {
        // A null url passes a null Uri, so no image is loaded.
        setImageURI(url == null ? null : Uri.parse(url));
    }

    /** One character in white, centred on a dark grey ground so that it stays readable. */
    private static class LetterDrawable extends Drawable {

        private final String letter;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        LetterDrawable(String letter) {
            this.letter = letter;
            paint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public void draw(Canvas canvas) {
            // The ground fills all of the bounds, which is why getOpacity reports OPAQUE.
            Rect bounds = getBounds();
            paint.setColor(Color.DKGRAY);
            canvas.drawRect(bounds, paint);
            paint.setColor(Color.WHITE);
            // The letter is half as tall as the drawable: a 100 px high logo gets 50 px text.
            paint.setTextSize(bounds.height() / 2f);
            // Centres the glyph vertically: ascent is negative, so with ascent -40 and descent 10
            // the baseline is 15 px below the centre.
            float baseline = bounds.exactCenterY() - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(letter, bounds.exactCenterX(), baseline, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.OPAQUE;
        }
    }
}
