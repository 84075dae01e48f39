package cn.lanlarex.businessbase.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.lanlarex.www.recyclerview.refresh.URLayout;

/**
 * Loading animation of the app (refresh header, loading dialog, loading overlays): the URLayout
 * spinner, of the size set with setGifSize. The loading dialog's layout declares it, and
 * SecretOpenDoorActivity reads the same view as a URLayout.
 */
public class NBGifLayout extends URLayout {

    public NBGifLayout(Context context) {
        super(context);
    }

    public NBGifLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Width and height of the animation in pixels.
     */
    public void setGifSize(int gifSize) {
        setMaxSize(gifSize);
    }

    /**
     * Puts the animation view in place, not yet running.
     */
    public void setupGif() {
        stopLoading();
    }
}
