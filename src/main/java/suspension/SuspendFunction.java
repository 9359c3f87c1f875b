/*
 * Implemented by blocks so that a caller can build their continuation from a receiver and a
 * completion.
 */
package suspension;

import continuation.Continuation;

/**
 * A suspend block that makes the continuation running it on receiver, resuming completion when done.
 */
public interface SuspendFunction {
    Continuation create(Object receiver, Continuation completion);
}
