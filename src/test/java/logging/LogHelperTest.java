/*
 * Checks that LogHelper.logInfo writes the tag and the method name, joined as given, in one info
 * call.
 */
package logging;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.apache.commons.logging.Log;
import org.junit.Test;

public class LogHelperTest {
    /** A Log that keeps "level:message" of each call. */
    static Log recordingLog(List<String> lines) {
        // Every Log method lands in this one handler, which records the method name and the first
        // argument.
        return (Log) Proxy.newProxyInstance(Log.class.getClassLoader(), new Class<?>[] {Log.class}, (proxy, method, args) -> {
            lines.add(method.getName() + ":" + args[0]);
            return null;
        });
    }

    @Test
    public void logsTagAndMethodAtInfo() {
        List<String> lines = new ArrayList<>();
        LogHelper.logInfo("SocialAuth ", "getUserProfile", recordingLog(lines));
        // The tag already ends in a space; logInfo is expected to concatenate without adding one.
        assertEquals(List.of("info:SocialAuth getUserProfile"), lines);
    }
}
