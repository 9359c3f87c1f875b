package solver;

/**
 * The solver that owns the rows. It is handed through the row updates, which need nothing from it.
 */
public final class LinearSystem {
}
