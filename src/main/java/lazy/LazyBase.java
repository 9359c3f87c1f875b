package lazy;

/**
 * The base that LazyFactory extends; it adds nothing.
 */
public abstract class LazyBase {
}
