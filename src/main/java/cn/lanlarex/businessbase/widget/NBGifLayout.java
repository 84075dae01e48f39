package cn.lanlarex.businessbase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;

import cn.lanlarex.www.recyclerview.refresh.BaseRefreshLayout;

/**
 * Loading animation of the app (refresh header, loading dialog, loading overlays). The animation is
 * shown by an indeterminate ProgressBar of the size set with setGifSize.
 */
public class NBGifLayout extends BaseRefreshLayout {

    private int gifSize;
    private ProgressBar gifView;

    public NBGifLayout(Context context) {
        super(context);
        gifSize = (int) (30 * context.getResources().getDisplayMetrics().density);
    }

    public NBGifLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gifSize = (int) (30 * context.getResources().getDisplayMetrics().density);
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
