/*
 * Runs an animation without the platform animator by posting a Runnable to a main-looper Handler
 * every 10 ms and working out the fraction from elapsed uptime. start records the start time and
 * schedules the first frame. Each onFrame updates the fraction and notifies the update listener.
 * It ends the run once the duration has passed and posts the next frame only while still running.
 * cancel clears the running flag and removes the pending frame, which breaks the chain.
 */
package xin.jmspace.coworking.ui.utility.TabLayout;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

public class PreHoneycombImpl extends ValueAnimatorCompat.ValueAnimatorImpl {
    /**
     * Shared by all instances and bound to the main looper, so frame callbacks run on the UI
     * thread.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    private Interpolator interpolator;
    private AnimatorListener listener;

    private long startTime;
    private boolean running;

    private final int[] intValues = new int[2];
    private final float[] floatValues = new float[2];
    private float fraction;
    /**
     * Length in milliseconds used when setDuration is never called.
     */
    private int duration = 200;

    private AnimatorUpdateListener updateListener;

    @Override
    public void start() {
        // A second start while running is ignored, so the start time is not reset and no second
        // frame chain is posted.
        if (running) {
            return;
        }

        if (interpolator == null) {
            // Falls back to an accelerate-decelerate curve when no interpolator was set.
            interpolator = new AccelerateDecelerateInterpolator();
        }

        startTime = SystemClock.uptimeMillis();
        running = true;

        if (listener != null) {
            listener.onAnimationStart();
        }
        sHandler.postDelayed(frameCallback, 10);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    @Override
    public void setListener(AnimatorListener listener) {
        this.listener = listener;
    }

    @Override
    public void setUpdateListener(AnimatorUpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    @Override
    public void setIntValues(int from, int to) {
        intValues[0] = from;
        intValues[1] = to;
    }
    @Override
    public int getAnimatedIntValue() {
        // Passes the stored start and end values and the current interpolated fraction to
        // IntEvaluator; before the first frame the fraction is still 0.
        return IntEvaluator.evaluate(intValues[0], intValues[1], getAnimatedFraction());
    }

    @Override
    public void setFloatValues(float from, float to) {
        floatValues[0] = from;
        floatValues[1] = to;
    }

    @Override
    @SuppressWarnings("NewApi")
    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void cancel() {
        running = false;
        // Removing the pending callback stops the frame chain at once; the listener then gets
        // onAnimationCancel but not onAnimationEnd.
        sHandler.removeCallbacks(frameCallback);
        if (listener != null) {
            listener.onAnimationCancel();
        }
    }

    @Override
    public float getAnimatedFraction() {
        return fraction;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    private void onFrame() {
        if (running) {
            // Elapsed time divided by duration, capped at 1: with duration 200, a frame 50 ms in
            // gives 0.25, and a late frame at 250 ms gives 1.
            float linearFraction = Math.min(1f, (float) (SystemClock.uptimeMillis() - startTime) / duration);
            fraction = interpolator != null ? interpolator.getInterpolation(linearFraction) : linearFraction;
            if (updateListener != null) {
                updateListener.onAnimationUpdate();
            }
            // Stop once the duration has elapsed
            if (SystemClock.uptimeMillis() >= startTime + duration) {
                // Clearing the flag here makes the check below skip the re-post, so the end
                // callback fires once per run.
                running = false;
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }
        }

        if (running) {
            // The animation goes on only through this re-post; each frame schedules the next one
            // 10 ms later.
            sHandler.postDelayed(frameCallback, 10);
        }
    }

    private final Runnable frameCallback = new Runnable() {
        @Override
        public void run() {
            onFrame();
        }
    };

}
