/*
 * Lets code outside the FailureAccess subclasses read the failure; it only delegates.
 */
package internal;

public final class FutureFailures {

    public static Throwable tryGetFailure(FailureAccess future) {
        return future.tryInternalFastPathGetFailure();
    }
}
