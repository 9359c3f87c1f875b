/*
 * Computes the value on the first getValue call and returns it from then on. Nulling the
 * initializer marks it done, so an initializer that returns null still runs only once.
 */
package lazy;

import functions.NoArgFunction;

/**
 * No locking: for use from one thread only.
 */
final class UnsafeLazyImpl<T> implements Lazy<T> {
    private NoArgFunction<? extends T> initializer;
    private T value;

    UnsafeLazyImpl(NoArgFunction<? extends T> initializer) {
        this.initializer = initializer;
    }

    @Override
    public T getValue() {
        if (initializer != null) {
            value = initializer.invoke();
            initializer = null;
        }
        return value;
    }
}
