/*
 * Computes the value on the first getValue call and returns that same value afterwards. A null
 * initializer marks the value as computed, and the synchronized getter keeps two threads from both
 * running it.
 */
package lazy;

import functions.NoArgFunction;

/**
 * The initializer runs once, under this object's lock.
 */
final class SynchronizedLazyImpl<T> implements Lazy<T> {
    private NoArgFunction<? extends T> initializer;
    private T value;

    SynchronizedLazyImpl(NoArgFunction<? extends T> initializer) {
        this.initializer = initializer;
    }

    @Override
    public synchronized T getValue() {
        if (initializer != null) {
            value = initializer.invoke();
            initializer = null;
        }
        return value;
    }
}
