/*
 * Builds the flat string map of device, locale, screen, app version and usage counters that the
 * app-open registration sends, and counts completed share-style events. The counters live in the
 * private "activityStats" preferences. recordDone increments the "hasDone[...]" entries there.
 * collectStats reads those entries back, along with the per-activity "count" entries and the
 * marketing-view counter that RegisterAppOpenTask resets.
 */
package app.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.cydarix.adventcalendar2014.AppUtils;
import com.flurry.android.FlurryAgent;

import java.net.URLEncoder;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;

public final class StatsCollector {
   public static String[] activityNames = new String[]{"com.cydarix.adventcalendar2014.GamesActivity", "com.cydarix.adventcalendar2014.activities.ViewApp",
           "com.magicsolver.adventcalendar2014.activities.Info",
           "com.magicsolver.adventcalendar2014.activities.MVRate",
           "com.magicsolver.adventcalendar2014.activities.MVShare",
           "com.magicsolver.adventcalendar2014.activities.MVLike",
           "com.magicsolver.adventcalendar2014.activities.Tutorial", "com.magicsolver.contrib.info.DiscoverApps",
           "com.magicsolver.contrib.FacebookConnect"};

    public static String[] shareEvents = new String[]{"MVLike-Facebook", "MVLike-Twitter", "MVShare-Facebook", "MVShare-Unknown",
           "MVShare-Email", "MVShare-Twitter", "MVRate"};

    public static HashMap<String, String> collectStats(Context context) {
        HashMap map = new HashMap();
        String adId = AppUtils.getAdId(context);

        // The bounds 9 and 7 equal the current lengths of activityNames and shareEvents and must
        // follow them if either array changes. Counts never recorded read as 0. The inner loop
        // does not use i, so its seven entries are written again with the same values on each
        // outer pass.
        for (int i = 0; i < 9; ++i) {
            String activity = activityNames[i];
            int count = context.getSharedPreferences("activityStats", Context.MODE_PRIVATE).getInt(activity + "count", 0);
            map.put("intentOpen[" + activity + "]", "" + count);

            for (int j = 0; j < 7; ++j) {
                String e = shareEvents[j];
                map.put("hasDone[\"" + e + "]", "" + context.getSharedPreferences("activityStats", Context.MODE_PRIVATE).getInt("hasDone[" + e + "]", 0));
            }
        }

        // The serial entry is added only when it is non-null and non-empty.
        String sn = Build.SERIAL;
        if (sn != null && !sn.equals("")) {
            map.put("serial", sn);
        }

        map.put("viewsSinceLastPopup", "" + context.getSharedPreferences("activityStats", Context.MODE_PRIVATE).getInt("loadsSinceLastMarketingView", 0));
        map.put("language", Locale.getDefault().getLanguage());
        map.put("country", Locale.getDefault().getCountry());
        map.put("locale", Locale.getDefault().toString());
        map.put("os", "" + Build.VERSION.SDK_INT);
        map.put("device", Build.MODEL);
        // A missing ad ID is sent as an empty string rather than being left out.
        map.put("udid", adId == null ? "" : adId);
        map.put("deviceType", Build.MODEL);

        // If the package lookup fails, both version fields carry a marker string and "app" is left
        // out.
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            map.put("versionName", pi.versionName);
            map.put("versionCode", "" + pi.versionCode);
            map.put("app", pi.packageName);
        } catch (Throwable e) {
            map.put("versionName", "INTERNAL ERROR");
            map.put("versionCode", "INTERNAL ERROR");
        }

        map.put("size", URLEncoder.encode(AppUtils.getScreenSizeLabel(context)));
        map.put("density", AppUtils.getDensityName(context));
        // The currency comes from the default-locale number format; String.valueOf turns a null
        // currency into "null".
        map.put("currency", String.valueOf(NumberFormat.getInstance().getCurrency()));
        map.put("apiLevel", String.valueOf(Build.VERSION.SDK_INT));
        map.put("width", String.valueOf(AppUtils.getScreenSize(context).x));
        map.put("height", String.valueOf(AppUtils.getScreenSize(context).y));
        return map;
    }

   /**
    * Logs the event to Flurry, then stores the count under the same "hasDone[...]" key that
    * collectStats reads. E.g. "MVRate" with a stored 2 becomes 3.
    */
   public static void recordDone(Context ctx, String eventName) {
      String event = "hasDone[" + eventName + "]";
      FlurryAgent.logEvent(event);
      SharedPreferences sharedActivityStats = ctx.getSharedPreferences("activityStats", Context.MODE_PRIVATE);
      int doneCount = sharedActivityStats.getInt(event, 0);
      SharedPreferences.Editor editor = sharedActivityStats.edit();
      editor.putInt(event, doneCount + 1);
      editor.commit();
   }
}
