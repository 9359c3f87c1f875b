/*
 * A no-argument function; SafePublicationLazyImpl uses it as its initializer.
 */
package functions;

public interface NoArgFunction<R> {
    R invoke();
}
