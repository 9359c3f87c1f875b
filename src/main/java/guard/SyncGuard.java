/*
 * A holder class with no members of its own; GuardedTask returns Object, so callers cast the
 * result themselves.
 */
package guard;

/**
 * Holds the type of the tasks that are run under a guard.
 */
public final class SyncGuard {

    /** A task run under the guard; its result is handed back to the caller. */
    public interface GuardedTask {
        Object execute();
    }
}
