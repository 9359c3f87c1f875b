/*
 * Implemented by SafePublicationLazyImpl, where the initializer may run more than once.
 */
package lazy;

/**
 * A value computed by its initializer on the first getValue and kept from then on.
 */
public interface Lazy<T> {
    T getValue();
}
