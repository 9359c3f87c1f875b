/*
 * Concatenates the tag and the method name with no separator and logs the result at info level
 * through the given commons-logging Log.
 */
package logging;

import org.apache.commons.logging.Log;

public final class LogHelper {


    public static void logInfo(String tag, String methodOriginatedFrom, Log log) {
        StringBuilder sb = new StringBuilder(tag);
        sb.append(methodOriginatedFrom);
        log.info(sb.toString());
    }
}
