package xin.jmspace.coworking.ui.utility.TabLayout;

/**
 * Interpolates between two int values, as the platform IntEvaluator does, for PreHoneycombImpl.
 */
class IntEvaluator {

    static int evaluate(int startValue, int endValue, float fraction) {
        return (int) (startValue + fraction * (endValue - startValue));
    }
}
