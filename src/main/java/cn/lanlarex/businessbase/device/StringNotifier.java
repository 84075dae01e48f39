package cn.lanlarex.businessbase.device;

import java.util.Observable;

/**
 * App-wide broadcast of a String value (the unread push count). Observers register with
 * {@link #addObserver} and receive the value as a String.
 */
public class StringNotifier extends Observable {
    private static final StringNotifier INSTANCE = new StringNotifier();

    public static StringNotifier getInstance() {
        return INSTANCE;
    }

    public void notifyStringChanged(String value) {
        setChanged();
        notifyObservers(value);
    }
}
