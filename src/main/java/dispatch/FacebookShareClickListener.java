package dispatch;

/**
 * Runs commands one after another: told through runNext when a command is done, whether it failed
 * or not.
 */
public interface FacebookShareClickListener {
    void runNext();
}
