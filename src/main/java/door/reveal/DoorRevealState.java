/*
 * Maps the current time to a day number from 1 to 26 around a fixed launch instant and reads
 * per-day reveal flags from the default shared preferences.
 */
package door.reveal;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.joda.time.DateTime;

public final class DoorRevealState {
    public static final DateTime launchDate = new DateTime(2024, 12, 26, 0, 0, 0, 0);

    public static boolean isDoorRevealed(int day, Context ctx) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ctx);
        // Absent keys read as false.
        return settings != null && settings.getBoolean("doorRevealed2024" + day,false);
    }

    public static int revealDay() {
        DateTime now = new DateTime();

        if(now.isAfter(launchDate)) {
            return 26;
        }

        int firstDay = launchDate.getDayOfMonth();
        // firstDay - 25 gives day 1 of launchDate's month at midnight, so a time on day 10 before
        // launch returns 10.
        DateTime beforeLaunchDate = new DateTime(launchDate.getYear(), launchDate.getMonthOfYear(), firstDay - 25, 0, 0, 0, 0);

        if(now.isAfter(beforeLaunchDate)) {
            return now.getDayOfMonth();
        } else {
            return 1;
        }
    }
}
