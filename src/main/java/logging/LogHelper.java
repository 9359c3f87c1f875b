package logging;

import org.apache.commons.logging.Log;

public final class LogHelper {


    public static void logInfo(String TAG, String methodOriginatedFrom, Log LOG) {
        StringBuilder sb = new StringBuilder(TAG);
        sb.append(methodOriginatedFrom);
        LOG.info(sb.toString());
    }
}
