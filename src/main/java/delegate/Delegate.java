package delegate;

/**
 * An object that a proxy forwards its calls to; its class implements the proxied interface.
 */
public interface Delegate {
}
