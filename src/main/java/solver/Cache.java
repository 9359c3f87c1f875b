package solver;

/**
 * The cache shared by the rows and variables of one solver. A row only keeps a reference to it.
 */
public final class Cache {
}
