/*
 * Static helpers for starting coroutines. createCoroutine builds a continuation from a suspend
 * block and a completion continuation, and intercepted swaps in an intercepted continuation where
 * the type supports it.
 */
package app.coroutines;

import continuation.Continuation;

import functions.BlockFunction;

import intrinsics.Intrinsics;

import suspension.ContinuationImpl;
import suspension.SuspendFunction;

public final class CoroutinesKt extends CoroutineBase {
    public static Continuation createCoroutine(Object obj, Continuation continuation, BlockFunction blockFunction) {
        // The completion is checked for null first; the block must be a SuspendFunction, or the
        // cast throws ClassCastException before create runs.
        Intrinsics.checkNotNullParameter(continuation, "completion");
        return ((SuspendFunction) blockFunction).create(obj, continuation);
    }

    /**
     * A ContinuationImpl is replaced by the result of its intercepted(). Any other continuation is returned
     * unchanged.
     */
    public static Continuation intercepted(Continuation continuation) {
        ContinuationImpl continuationImpl;
        Intrinsics.checkNotNullParameter(continuation, "<this>");
        if (continuation instanceof ContinuationImpl) {
            continuationImpl = (ContinuationImpl) continuation;
        } else {
            continuationImpl = null;
        }
        return continuationImpl != null ? continuationImpl.intercepted() : continuation;
    }
}
