/*
 * Runs a callback once a listenable future completes, choosing between its success and failure
 * methods. addCallback wraps the callback in a CallbackTask and registers it as a listener on the
 * future, so the task runs on the given executor after completion. The task first asks the future
 * for a failure directly when it supports FailureAccess. Otherwise it reads the value through
 * getUninterruptibly, which only accepts a completed future. Exceptions are mapped so the callback
 * gets the underlying cause rather than the ExecutionException wrapper.
 */
package futures;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

import base.Formatting;
import base.ToStrings;
import internal.FailureAccess;
import internal.FutureFailures;

public final class Futures extends FuturesBase {

    public static <V> void addCallback(
             ListenableFuture<V> future, FutureCallback<? super V> callback, Executor executor) {
        future.addListener(new CallbackTask(future, callback), executor);
    }

    /**
     * Precondition: the future is already done. Because of that, get() returns without blocking,
     * and the loop exists only to ride out interrupts.
     */
    public static <V> V getUninterruptibly(Future<V> future) throws ExecutionException {
        if (!future.isDone()) {
            throw new IllegalStateException(Formatting.lenientFormat("Future was expected to be done: %s", future));
        } else {
            boolean interrupted = false;

            Object value;
            // Keep waiting through interrupts and restore the interrupt flag afterwards
            try {
                while (true) {
                    try {
                        value = future.get();
                        break;
                    } catch (InterruptedException e) {
                        // Remember the interrupt and retry rather than abandon a result that is
                        // already available.
                        interrupted = true;
                    }
                }
            } finally {
                if (interrupted) {
                    // Re-set the flag in finally so the caller still sees the interrupt, even when
                    // get() throws.
                    Thread.currentThread().interrupt();
                }
            }

            return (V) value;
        }
    }

    private static final class CallbackTask<V> implements Runnable {
        final Future<V> future;
        final FutureCallback<? super V> callback;

        CallbackTask(Future<V> future, FutureCallback<? super V> callback) {
            this.future = future;
            this.callback = callback;
        }

        public final void run() {
            Future<V> localFuture = this.future;
            FutureCallback<? super V> localCallback = this.callback;
            // Fast path: a non-null failure goes straight to onFailure without calling get() at
            // all.
            if (localFuture instanceof FailureAccess) {
                Throwable throwable = FutureFailures.tryGetFailure((FailureAccess)localFuture);
                if (throwable != null) {
                    localCallback.onFailure(throwable);
                    return;
                }
            }

            Object value;
            try {
                value = getUninterruptibly(localFuture);
            } catch (RuntimeException | Error e) {
                localCallback.onFailure(e);
                return;
            } catch (ExecutionException e) {
                // Unwrap so the callback sees the exception the computation actually threw.
                localCallback.onFailure(e.getCause());
                return;
            }

            localCallback.onSuccess((V) value);
        }

        /**
         * Only the callback appears in the string, not the future.
         */
        public final String toString() {
            ToStrings.Helper helper = ToStrings.toStringHelper(this);
            helper.addValue(this.callback);
            return helper.toString();
        }
    }
}
