/*
 * Has one method; the implementation decides what scheduleNext starts.
 */
package dispatch;

/**
 * Runs commands one after another: told through scheduleNext when a command is done, whether it failed
 * or not.
 */
public interface SerialExecutor {
    void scheduleNext();
}
