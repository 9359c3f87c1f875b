/*
 * Logs one message at warn level and returns, without throwing, a new SocialAuthException that
 * carries a separate message for the caller to throw.
 */
package org.brickred.socialauth.provider;

import org.apache.commons.logging.Log;
import org.brickred.socialauth.exception.SocialAuthException;

public final class ExceptionFactory {

    public static SocialAuthException createException(Log logger, String logMessage, String exceptionMessage) {

        logger.warn(logMessage);
        return new SocialAuthException(exceptionMessage);
    }
}
