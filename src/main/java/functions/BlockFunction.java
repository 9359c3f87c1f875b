/*
 * A two-argument function; SafeFlow uses it as its producer block.
 */
package functions;

public interface BlockFunction<P1, P2, R> {
    R invoke(P1 p1, P2 p2);
}
