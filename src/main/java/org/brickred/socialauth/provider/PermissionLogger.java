/*
 * Appends the permission's string form to the caller's builder, which changes it, then logs the
 * whole builder at debug level.
 */
package org.brickred.socialauth.provider;

import org.apache.commons.logging.Log;
import org.brickred.socialauth.Permission;

public final class PermissionLogger {

    public static void logPermission(Permission scope, StringBuilder buff, Log logger) {

        buff.append(scope.toString());
        logger.debug(buff.toString());
    }
}
