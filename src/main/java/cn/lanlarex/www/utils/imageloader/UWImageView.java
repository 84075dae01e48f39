/*
 * A layout can name this type and ImageLoader can fill it; each constructor only hands its
 * arguments to SimpleDraweeView.
 */
package cn.lanlarex.www.utils.imageloader;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Fresco drawee view with nothing added beyond SimpleDraweeView.
 */
public  class UWImageView extends SimpleDraweeView {

    public UWImageView(Context context) {
        super(context);
    }

    /**
     * Called when the view is inflated from XML.
     */
    public UWImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UWImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
