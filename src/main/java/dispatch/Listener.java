package dispatch;

/**
 * The listener a dispatched call belongs to.
 */
public interface Listener {
}
