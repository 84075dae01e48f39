/*
 * Supplies ValueAnimatorCompat instances and picks the backend on each call from the SDK level:
 * HoneycombImpl at HONEYCOMB_MR1 or later, PreHoneycombImpl below that.
 */
package xin.jmspace.coworking.ui.utility.TabLayout;

import android.os.Build;

/**
 * 提供对动画的支持
 */
class ValueAnimatorCompatProvider {
    private static CompatImpl impl;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            impl = new LollipopCompatImpl();
        } else {
            impl = new BaseCompatImpl();
        }
    }

    private interface CompatImpl {
    }

    private static class BaseCompatImpl implements CompatImpl {
    }

    private static class LollipopCompatImpl implements CompatImpl {
    }

    /**
     * Static and not final, so a caller can assign another factory, and create will use that one
     * from then on.
     */
    static ValueAnimatorCompat.Factory FACTORY = new ValueAnimatorCompat.Factory() {
        @Override
        public ValueAnimatorCompat create() {
            // The SDK check runs on every create call, and each call returns a new backend and a
            // new wrapper.
            return new ValueAnimatorCompat(
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1 ? new HoneycombImpl() : new PreHoneycombImpl()
            );
        }
    };

    static ValueAnimatorCompat create() {
        return FACTORY.create();
    }
}
