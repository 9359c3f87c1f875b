package callbacks;

/**
 * Told the result of a call that an SDK routine runs for the app.
 */
public interface ResultCallback {
}
