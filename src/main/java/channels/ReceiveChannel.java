package channels;

/**
 * The elements a channel hands out, in order, until it is closed.
 */
public interface ReceiveChannel<E> extends Iterable<E> {
}
