package lazy;

/**
 * Thrown for a mode that matches none of the known ones.
 */
public final class IllegalModeException extends RuntimeException {
}
