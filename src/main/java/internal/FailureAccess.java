package internal;

/**
 * A future that can tell its failure without blocking; FutureFailures reads it.
 */
public abstract class FailureAccess {

    /**
     * The failure the future completed with, or null when it has none (yet).
     */
    protected abstract Throwable tryInternalFastPathGetFailure();
}
