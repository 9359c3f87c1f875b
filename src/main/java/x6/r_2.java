package x6;

/**
 * A function of four arguments.
 */
public interface r_2<P1, P2, P3, P4, R> {
    R f(P1 p1, P2 p2, P3 p3, P4 p4);
}
