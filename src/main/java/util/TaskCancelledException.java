/*
 * A checked exception with a fixed message, so loaders must declare or handle cancellation.
 */
package util;

/**
 * Thrown by a loader when the task that owns it has been cancelled.
 */
public final class TaskCancelledException extends Exception {

    private static final long serialVersionUID = 1L;

    public TaskCancelledException() {
        super("Task cancelled");
    }
}
