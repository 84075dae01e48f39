package cn.lanlarex.businessbase.device;

import java.util.Observable;

/**
 * App-wide broadcast of an int value (1 = chat connected / signed in). Observers register with
 * {@link #addObserver} and receive the value as an Integer.
 */
public class IntNotifier extends Observable {
    private static final IntNotifier INSTANCE = new IntNotifier();

    public static IntNotifier getInstance() {
        return INSTANCE;
    }

    public void notifyIntChanged(int value) {
        setChanged();
        notifyObservers(value);
    }
}
