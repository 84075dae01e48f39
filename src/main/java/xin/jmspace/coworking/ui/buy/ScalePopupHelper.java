/*
 * Shows a supplied PopupWindow at the bottom of the screen while shrinking, fading and tilting a
 * view of the host activity and dimming its window, then undoes both when the popup closes. show
 * starts the press animation, which opens the popup. The dismiss listener set at that point
 * restores the window, plays the reverse animation and notifies both listeners. isShowing is true
 * from show until that dismissal.
 */
package xin.jmspace.coworking.ui.buy;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import xin.jmspace.coworking.R;

public class ScalePopupHelper {
    private Activity activity;
    public PopupCallback callback;
    private View anchorView;
    private PopupWindow popupWindow;
    private View animTarget;
    private int halfScreenHeight;
    private int screenHeight;
    private long animDuration = 400;
    private DismissListener dismissCallback;
    public boolean isShowing;

    /**
     * The activity's content must already be set, since the target view is found by id. callback
     * is picked up automatically only when the activity implements PopupCallback.
     */
    public ScalePopupHelper(Activity activity, PopupWindow popupWindow, int targetId, View anchorView) {
        this.activity = activity;
        animTarget = this.activity.findViewById(targetId);
        this.anchorView = anchorView;
        this.popupWindow = popupWindow;
        if (this.activity instanceof PopupCallback) {
            this.callback = (PopupCallback) activity;
        }
        Point outSize = new Point();
        this.activity.getWindowManager().getDefaultDisplay().getSize(outSize);
        this.screenHeight = outSize.y;
        // For a screen 1921 pixels high, integer division gives 960.
        this.halfScreenHeight = screenHeight / 2;
    }

    /**
     * The popup is already open when isShowing is set, because playPressAnimation calls showPopup.
     * anchorView is returned unchanged.
     */
    public View show() {
        playPressAnimation();
        isShowing = true;
        return anchorView;
    }

    /**
     * The listener is kept after dismissal, so later plain show calls still report to it.
     */
    public View showWithDismissListener(DismissListener callback) {
        dismissCallback = callback;
        return show();
    }

    private void playPressAnimation() {
        animTarget.getRootView().getHeight();
        ObjectAnimator scaleDown1 = ObjectAnimator.ofFloat(animTarget, "scaleX", 1f, 0.9f);
        ObjectAnimator scaleDown2 = ObjectAnimator.ofFloat(animTarget, "scaleY", 1f, 0.9f);
        ObjectAnimator alphaDown1 = ObjectAnimator.ofFloat(animTarget, "alpha", 1f, 0.5f);
        // Both swings write rotationX. The set's 400 ms duration applies to each, so the first
        // runs from 0 to 400 ms and the second from 200 to 600 ms.
        ObjectAnimator alphaSwing1 = ObjectAnimator.ofFloat(animTarget, "rotationX", 0f, 8f);
        ObjectAnimator alphaSwing2 = ObjectAnimator.ofFloat(animTarget, "rotationX", 8f, 0f);
        alphaSwing2.setStartDelay(200);

        AnimatorSet set1 = new AnimatorSet();
        set1.playTogether(scaleDown1, scaleDown2, alphaDown1, alphaSwing1, alphaSwing2);
        set1.setDuration(animDuration);

        set1.start();
        // The popup opens straight away rather than when the animation ends, so both animate
        // together.
        showPopup();
    }

    private void showPopup() {
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.showScalingAnimation);
        // A background drawable is set so that the outside-touch setting takes effect and a tap
        // outside the popup dismisses it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Dims the whole activity window to 30% opacity, and the dismiss listener sets it back to
        // 1.
        lp.alpha = 0.3f;
        activity.getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Order matters here: PopupCallback runs while isShowing is still true, and
                // DismissListener runs after it has been cleared.
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
                playReleaseAnimation();
                if (callback != null) {
                    callback.onPopupDismissed();
                }
                isShowing = false;
                if (dismissCallback != null) {
                    dismissCallback.onDismissed();
                }
            }
        });
        // anchorView only supplies the window. With Gravity.BOTTOM and zero offsets the popup sits
        // at the bottom edge.
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    private void playReleaseAnimation() {
        animTarget.getRootView().getHeight();
        // Mirrors the press animation, returning scale from 0.9 to 1 and alpha from 0.5 to 1 with
        // the same tilt swing.
        ObjectAnimator scaleUp1 = ObjectAnimator.ofFloat(animTarget, "scaleX", 0.9f, 1f);
        ObjectAnimator scaleUp2 = ObjectAnimator.ofFloat(animTarget, "scaleY", 0.9f, 1f);
        ObjectAnimator alphaUp1 = ObjectAnimator.ofFloat(animTarget, "alpha", 0.5f, 1f);
        ObjectAnimator alphaSwing1 = ObjectAnimator.ofFloat(animTarget, "rotationX", 0f, 8f);
        ObjectAnimator alphaSwing2 = ObjectAnimator.ofFloat(animTarget, "rotationX", 8f, 0f);
        alphaSwing2.setStartDelay(200);

        AnimatorSet set1 = new AnimatorSet();
        set1.playTogether(scaleUp1, scaleUp2, alphaUp1, alphaSwing1, alphaSwing2);
        set1.setDuration(animDuration);
        set1.setStartDelay(0);

        set1.start();
    }

    public interface DismissListener {
        void onDismissed();
    }
}
