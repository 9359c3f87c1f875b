/*
 * Sets a one-shot alarm whose broadcast comes back to this same receiver, which then ends the
 * whole process with System.exit. scheduleAlarm and cancelAlarm build identical PendingIntents:
 * request code 0, an explicit intent for this class, and the same flags. Because of that, cancel
 * finds the scheduled alarm, and scheduling again replaces the pending alarm instead of adding a
 * second one.
 */
package com.cydarix.adventcalendar2014;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

public class CloseApp extends BroadcastReceiver {

    //アラームを設定する
    public static void scheduleAlarm(Context context) {
        Log.e("CloseApp", "Its working");
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        int flags = 0;
        // FLAG_IMMUTABLE exists only from API 23, so older devices get no flags.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            flags = flags | PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, CloseApp.class),flags);
        // The delay is 10 × 60 × 1000 = 600,000 ms, which is ten minutes of wall-clock time from
        // now. RTC_WAKEUP wakes the device if it is asleep when the alarm is due.
        alarmManager.set(
                AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + 10 * 60 * 1000,
                pIntent);
    }

    //アラームを解除する
    public static void cancelAlarm(Context context) {
        int flags = 0;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            flags = flags | PendingIntent.FLAG_IMMUTABLE;
        }
        // Must match scheduleAlarm's PendingIntent in request code, target and flags; otherwise
        // AlarmManager.cancel has nothing to remove.
        PendingIntent pIntent = PendingIntent.getBroadcast(context,0, new Intent(context,CloseApp.class),flags);
        AlarmManager alarmManager =(AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("CloseApp", "Ok In");

        Log.e("CloseApp", "Closed");
        // Ends the process outright; no activity lifecycle callbacks run first.
        System.exit(0);
    }
}
