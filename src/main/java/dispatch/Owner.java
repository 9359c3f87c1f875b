package dispatch;

/**
 * The object a dispatched call belongs to.
 */
public interface Owner {
}
