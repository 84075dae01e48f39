/*
 * Wraps a ValueAnimatorImpl backend behind one API, so callers animate the same way whichever
 * backend ValueAnimatorCompatProvider chose. Every public method forwards to the impl field, which
 * is fixed at construction. The two listener setters adapt the caller's listeners to the backend's
 * parameterless callbacks by closing over this wrapper. Those listeners take a
 * ValueAnimatorCompat, so callbacks always report the wrapper rather than the backend. Set values
 * with setIntValues before reading getAnimatedIntValue.
 */
package xin.jmspace.coworking.ui.utility.TabLayout;

import android.view.animation.Interpolator;

/**
 * 这是一个动画类，允许在一个范围内的可配置的持续时间和插值的两个值之间进行动画。
 * 通过设置变更值的事件来实现动画效果的监听
 */
class ValueAnimatorCompat {

    /**
     * 用于创建新的ValueAnimatorCompat实例
     */
    interface Factory {
        /**
         * Returns a wrapper with its backend already chosen; ValueAnimatorCompatProvider.FACTORY
         * is the implementation.
         */
        ValueAnimatorCompat create();
    }

    /**
     * Listener接口用来接收当Animator 开始（onStart）、结束（onEnd）、或者取消（onCancel）时的事件通知
     */
    interface Listener {
        // onStart:通知应用Animator已经开始执行
        void onAnimationStart(ValueAnimatorCompat animation);
        // onEnd:通知应用Animator已经执行完毕
        void onAnimationEnd(ValueAnimatorCompat animation);
        // onCancel:通知应用Animator 已经被取消
        void onAnimationCancel(ValueAnimatorCompat animation);
    }

    interface UpdateListener {
        // 当给定的ValueAnimatorCompat的属性有新的值更新时调用
        void onAnimationUpdate(ValueAnimatorCompat animation);
    }

    /**
     * Listener whose methods do nothing, so callers can override only the callbacks they need.
     */
    static class ListenerAdapter implements Listener {
        ListenerAdapter() {}

        @Override
        public void onAnimationEnd(ValueAnimatorCompat valueAnimatorCompat) {}
        @Override
        public void onAnimationStart(ValueAnimatorCompat valueAnimatorCompat) {}
        @Override
        public void onAnimationCancel(ValueAnimatorCompat valueAnimatorCompat) {}
    }

    /**
     * The contract each backend fulfils; its listener interfaces drop the animation argument,
     * which the outer class adds back when it wraps them.
     */
    abstract static class ValueAnimatorImpl {
        interface AnimatorUpdateListener {
            void onAnimationUpdate();
        }
        interface AnimatorListener {
            void onAnimationStart();
            void onAnimationEnd();
            void onAnimationCancel();
        }

        abstract void start();
        abstract boolean isRunning();
        abstract void setInterpolator(Interpolator interpolator);
        abstract void setUpdateListener(AnimatorUpdateListener updateListener);
        abstract void setListener(AnimatorListener listener);
        abstract void setIntValues(int from, int to);
        abstract void setFloatValues(float from, float to);
        abstract int getAnimatedIntValue();
        abstract float getAnimatedFraction();
        abstract void setDuration(int duration);
        abstract long getDuration();
        abstract void cancel();
    }

    /**
     * Final, so the backend chosen at construction serves this wrapper for its whole life.
     */
    private final ValueAnimatorImpl impl;

    ValueAnimatorCompat(ValueAnimatorImpl impl) {
        this.impl = impl;
    }

    public void start() {
        impl.start();
    }

    public boolean isRunning() {
        return impl.isRunning();
    }

    /**
     * Sets the interpolator for this ValueAnimatorCompat.
     */
    public void setInterpolator(Interpolator interpolator) {
        impl.setInterpolator(interpolator);
    }

    /**
     * Sets the listener to be called for update events on this ValueAnimatorCompat.
     */
    public void setUpdateListener(final UpdateListener updateListener) {
        if (updateListener != null) {
            // The anonymous wrapper captures this instance, so the caller's listener receives the
            // compat object and not the backend.
            impl.setUpdateListener(new ValueAnimatorImpl.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate() {
                    // 动画属性值的变化是通知updateListener的onAnimationUpdate方法
                    updateListener.onAnimationUpdate(ValueAnimatorCompat.this);
                }
            });
        } else {
            // A wrapper is built only for a non-null listener; null is passed straight to the
            // backend.
            impl.setUpdateListener(null);
        }
    }

    /**
     * Sets the listener to be called for animation events on this ValueAnimatorCompat.
     */
    public void setListener(final Listener listener) {
        if (listener != null) {
            // Each of the three backend events maps one-to-one to the caller's listener, with this
            // wrapper as the argument.
            impl.setListener(new ValueAnimatorImpl.AnimatorListener() {
                @Override
                public void onAnimationStart() {
                    listener.onAnimationStart(ValueAnimatorCompat.this);
                }
                @Override
                public void onAnimationEnd() {
                    listener.onAnimationEnd(ValueAnimatorCompat.this);
                }
                @Override
                public void onAnimationCancel() {
                    listener.onAnimationCancel(ValueAnimatorCompat.this);
                }
            });
        } else {
            impl.setListener(null);
        }
    }

    public void setIntValues(int from, int to) {
        impl.setIntValues(from, to);
    }

    /**
     * Read this only after setIntValues, because each backend derives the value from that int
     * range.
     */
    public int getAnimatedIntValue() {
        return impl.getAnimatedIntValue();
    }

    public void setFloatValues(float from, float to) {
        impl.setFloatValues(from, to);
    }

    /**
     * Sets the duration of the animation.
     */
    public void setDuration(int duration) {
        impl.setDuration(duration);
    }

    /**
     * Cancels the animation.
     */
    public void cancel() {
        impl.cancel();
    }

    public float getAnimatedFraction() {
        // Returns the interpolated fraction, which the backend refreshes on each frame.
        return impl.getAnimatedFraction();
    }

    /**
     * Gets the length of the animation.
     */
    public long getDuration() {
        return impl.getDuration();
    }

}
