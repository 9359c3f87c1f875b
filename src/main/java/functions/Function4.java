/*
 * Its single abstract method lets a lambda or method reference implement it.
 */
package functions;

/**
 * A function of four arguments.
 */
public interface Function4<P1, P2, P3, P4, R> {
    R invoke(P1 p1, P2 p2, P3 p3, P4 p4);
}
