/*
 * Backs the compat animator with a platform ValueAnimator and forwards each call to the one
 * instance built in the constructor. The listener setters wrap the parameterless compat callbacks
 * in the platform listener types, so the compat layer never touches the ValueAnimator itself.
 * ValueAnimatorCompatProvider picks this class when the SDK level is HONEYCOMB_MR1 or higher.
 */
package xin.jmspace.coworking.ui.utility.TabLayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

public class HoneycombImpl extends ValueAnimatorCompat.ValueAnimatorImpl {
    /**
     * Created once per instance and never replaced, so every setter and getter acts on the same
     * animation.
     */
    final ValueAnimator animator;

    HoneycombImpl() {
        animator = new ValueAnimator();
    }

    @Override
    public void start() {
        animator.start();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void setInterpolator(Interpolator interpolator) {
        animator.setInterpolator(interpolator);
    }

    @Override
    public void setUpdateListener(final AnimatorUpdateListener updateListener) {
        // addUpdateListener adds to the existing listeners rather than replacing them, so each
        // call registers one more wrapper next to any earlier one.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                updateListener.onAnimationUpdate();
            }
        });
    }

    @Override
    public void setListener(final AnimatorListener listener) {
        // AnimatorListenerAdapter supplies an empty repeat callback, so only start, end and cancel
        // reach the compat listener.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.onAnimationStart();
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAnimationEnd();
            }
            @Override
            public void onAnimationCancel(Animator animation) {
                listener.onAnimationCancel();
            }
        });
    }

    @Override
    public void setIntValues(int from, int to) {
        animator.setIntValues(from, to);
    }
    @Override
    public int getAnimatedIntValue() {
        // The unboxing cast works only after setIntValues; after setFloatValues the animated value
        // is a Float and the cast throws ClassCastException.
        return (Integer) animator.getAnimatedValue();
    }

    @Override
    public void setFloatValues(float from, float to) {
        animator.setFloatValues(from, to);
    }

    @Override
    public void setDuration(int duration) {
        animator.setDuration(duration);
    }

    @Override
    public void cancel() {
        animator.cancel();
    }

    @Override
    public float getAnimatedFraction() {
        return animator.getAnimatedFraction();
    }

    @Override
    public long getDuration() {
        return animator.getDuration();
    }
}
