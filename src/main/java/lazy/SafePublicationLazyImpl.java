/*
 * Keeps the result in an AtomicReference that starts at a private UNSET marker, so null counts as
 * a computed value. The first compareAndSet to succeed wins, and the winner drops the initializer
 * so it can be collected.
 */
package lazy;

import functions.NoArgFunction;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Threads may run the initializer at the same time, but the first value stored is the one every
 * thread gets.
 */
final class SafePublicationLazyImpl<T> implements Lazy<T> {
    private static final Object UNSET = new Object();
    private volatile NoArgFunction<? extends T> initializer;
    private final AtomicReference<Object> value = new AtomicReference<>(UNSET);

    SafePublicationLazyImpl(NoArgFunction<? extends T> initializer) {
        this.initializer = initializer;
    }

    @Override
    public T getValue() {
        NoArgFunction<? extends T> function = initializer;
        // A losing thread still runs the initializer, but its result is discarded and it returns
        // the winner's value.
        if (value.get() == UNSET && function != null && value.compareAndSet(UNSET, function.invoke())) {
            initializer = null;
        }
        return (T) value.get();
    }
}
