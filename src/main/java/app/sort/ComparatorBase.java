package app.sort;

/**
 * The base that ComparatorFactory extends; it adds nothing.
 */
public abstract class ComparatorBase {
}
