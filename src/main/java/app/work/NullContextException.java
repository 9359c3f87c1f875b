/*
 * Unchecked exception signalling a missing Context, carrying a fixed message or a wrapped cause.
 */
package app.work;

public final class NullContextException extends RuntimeException {
    public NullContextException() {
        super("Context cannot be null");
    }

    public NullContextException(Throwable cause) {
        super(cause);
    }
}
