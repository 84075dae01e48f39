package xin.jmspace.coworking.manager.api;

/**
 * Reports an int through one of four separate notification methods.
 */
public interface IntCallback {
    void onFirst(int value);

    void onSecond(int value);

    void onThird(int value);

    void onFourth(int value);
}
