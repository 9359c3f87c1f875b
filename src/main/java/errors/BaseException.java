/*
 * Unchecked, so it and its subclasses can be thrown without being declared.
 */
package errors;

/**
 * The unchecked exception the app's own exceptions extend.
 */
public class BaseException extends RuntimeException {
    public BaseException() {
    }

    public BaseException(String message) {
        super(message);
    }
}
