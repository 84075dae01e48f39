// Stand-in for Fresco (com.facebook.fresco 1.13), which cannot start under Robolectric. Plain code
// with only the members this project calls: local images (file://, res://) are decoded with
// BitmapFactory, nothing is fetched over the network and nothing is cached.
package com.facebook.common.references;

/** Holds a decoded image; nothing is pooled here, so there is nothing to release. */
public class CloseableReference<T> {

    private final T value;

    private CloseableReference(T value) {
        this.value = value;
    }

    public static <T> CloseableReference<T> of(T value) {
        return new CloseableReference<>(value);
    }

    public T get() {
        return value;
    }
}
