/*
 * A single-method callback; T is absent from the signature, so the result arrives untyped.
 */
package continuation;

/**
 * Where a suspended call goes on: resumeWith gets its result (a value or a failure).
 */
public interface Continuation<T> {
    void resumeWith(Object result);
}
