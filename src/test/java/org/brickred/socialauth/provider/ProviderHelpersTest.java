/*
 * Checks two provider helpers against a recording Log: createException logs its first text at warn
 * and returns an exception carrying the second, and logPermission appends the permission to the
 * buffer and logs the whole buffer at debug.
 */
package org.brickred.socialauth.provider;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.apache.commons.logging.Log;
import org.brickred.socialauth.Permission;
import org.junit.Test;

public class ProviderHelpersTest {
    @Test
    public void logsAndHandsBackTheException() {
        List<String> lines = new ArrayList<>();
        Log log = (Log) Proxy.newProxyInstance(Log.class.getClassLoader(), new Class<?>[] {Log.class}, (proxy, method, args) -> {
            lines.add(method.getName() + ":" + args[0]);
            return null;
        });
        assertEquals("Profile not found", ExceptionFactory.createException(log, "bad response", "Profile not found").getMessage());
        StringBuilder buff = new StringBuilder("Scope: ");
        PermissionLogger.logPermission(Permission.ALL, buff, log);
        assertEquals("Scope: " + Permission.ALL, buff.toString());
        // The warn comes from createException, and the debug after it comes from logPermission
        // with the buffer's full text.
        assertEquals(List.of("warn:bad response", "debug:Scope: " + Permission.ALL), lines);
    }
}
