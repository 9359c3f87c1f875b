/*
 * Application exception that extends BaseException and can be created with or without a message.
 */
package app.support;

import errors.BaseException;

public final class AppException extends BaseException {
    public AppException() {
    }

    public AppException(String str) {
        super(str);
    }
}
