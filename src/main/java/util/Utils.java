/*
 * Static helpers: isOnline asks the connectivity service for the active network, getCacheDirPath
 * builds on createCacheDir, and Logger writes lines at debug level.
 */
package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.File;

/**
 * Small helpers shared by the Android screens: network state, the image cache folder and logging.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * True when a network connection is up or being set up.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and the absence of an active network both give false, rather than an
        // exception.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }

    /**
     * Path of the image cache folder ("images" in the app's cache), made when missing; null when it
     * cannot be made.
     */
    public static String getCacheDirPath(Context context) {
        File dir = createCacheDir(context);
        // mkdirs returns false both when the folder already exists and when it cannot be made, so
        // isDirectory is what tells these two cases apart.
        return dir.isDirectory() ? dir.getAbsolutePath() : null;
    }

    public static File createCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "images");
        dir.mkdirs();
        // Returned even when mkdirs failed; getCacheDirPath checks it.
        return dir;
    }

    public static final class Logger {

        private Logger() {
        }

        public static void log(String tag, String message) {
            Log.d(tag, message);
        }
    }
}
