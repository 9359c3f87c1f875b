package coroutines;

/**
 * The same continuation, under the name the flow code uses.
 */
public interface Continuation<T> extends continuation.Continuation<T> {
}
