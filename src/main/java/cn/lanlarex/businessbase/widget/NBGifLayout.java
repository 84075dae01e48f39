package cn.lanlarex.businessbase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;

import cn.lanlarex.www.recyclerview.refresh.URLayout;

/**
 * Loading animation of the app (refresh header, loading dialog, loading overlays). The animation is
 * shown by an indeterminate ProgressBar of the size set with setGifSize, in place of the URLayout
 * circle: the loading layout declares this view and SecretOpenDoorActivity reads it as a URLayout.
 */
public class NBGifLayout extends URLayout {

    private int gifSize;
    private ProgressBar gifView;

    public NBGifLayout(Context context) {
        this(context, null);
    }

    public NBGifLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gifSize = (int) (30 * context.getResources().getDisplayMetrics().density);
        getChildAt(0).setVisibility(View.GONE);
    }

    /**
     * Width and height of the animation in pixels.
     */
    public void setGifSize(int gifSize) {
        this.gifSize = gifSize;
        if (gifView != null) {
            gifView.setLayoutParams(new LayoutParams(gifSize, gifSize, Gravity.CENTER));
        }
    }

    /**
     * Puts the animation view in place, not yet running.
     */
    public void setupGif() {
        if (gifView == null) {
            gifView = new ProgressBar(getContext());
            gifView.setIndeterminate(true);
            addView(gifView, new LayoutParams(gifSize, gifSize, Gravity.CENTER));
        }
        gifView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void startLoading() {
        if (gifView == null) {
            setupGif();
        }
        gifView.setVisibility(View.VISIBLE);
    }

    @Override
    public void stopLoading() {
        if (gifView != null) {
            gifView.setVisibility(View.INVISIBLE);
        }
    }
}
