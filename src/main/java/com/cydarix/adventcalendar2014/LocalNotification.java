/*
 * Receiver that posts one status-bar notification for the current advent day, unless that day's
 * door is already revealed. The day comes from DoorRevealState.revealDay(), raised to at least 1.
 * Days 1–25 use a per-day string resource looked up by name; day 26 and later always notify, with
 * a generic string. The notification is built through the legacy Notification fields with a custom
 * RemoteViews layout, and tapping it opens GamesActivity.
 */
package com.cydarix.adventcalendar2014;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import door.reveal.DoorRevealState;

public class LocalNotification extends BroadcastReceiver {
    
    /**
     * Every post uses this same ID, so a new notification replaces the previous one instead of
     * stacking.
     */
    public final static int NOTIFICATION_ID = 0;
    private int tickerResId;
    private String stringResourceName;

    public LocalNotification() {
        new IntentFilter("LOCALNOTIFICATION_ACTION");
    }

    public void onReceive(Context context, Intent intent) {
        Log.e("Receive Noti", "Good");

        int currentPresentNumber = DoorRevealState.revealDay();
        // A zero or negative day from revealDay is treated as day 1.
        if(currentPresentNumber < 1)
            currentPresentNumber = 1;

        //If the new present is not revealed yet
        if(!(currentPresentNumber < 26) || !DoorRevealState.isDoorRevealed(currentPresentNumber,context)) {
            
            // Reached for any day of 26 or more, and for days 1–25 only while that door is
            // unrevealed. The short-circuit means isDoorRevealed is never asked about days past
            // 25.
            Intent notifyIntent = new Intent(context, GamesActivity.class);
            
            //Instantiate a new Notification
            Notification notification = new Notification();        
            int    flags    = 0;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                flags = flags | PendingIntent.FLAG_IMMUTABLE;
            }

            // FLAG_IMMUTABLE is added only on API 23+, where it exists.
            notification.contentIntent = PendingIntent.getActivity(context, 0, notifyIntent, flags);
            notification.defaults = Notification.DEFAULT_ALL;
            // Auto-cancel removes the notification from the panel once it is tapped.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            
            //Set the ticker text as Resource Id
            if(currentPresentNumber < 26) {
            	// For example, day 7 looks up the string resource
            	// "LOCAL_NOTIFICATION_ADVENT_DAY_7".
            	stringResourceName = "LOCAL_NOTIFICATION_ADVENT_DAY_"+Integer.toString(currentPresentNumber);
            	// Each day from 1 to 25 needs a matching string resource. getIdentifier returns 0
            	// when none exists, and getString(0) then throws.
            	tickerResId = context.getResources().getIdentifier(stringResourceName, "string", context.getPackageName());
            	notification.tickerText = context.getString(tickerResId);
            } else {
            	notification.tickerText = context.getString(R.string.LOCAL_NOTIFICATION_ADVENT__GENERIC);
            }
            
            notification.icon = R.drawable.icon;
            notification.when = System.currentTimeMillis();
            
            // Set the view and the text for the contentview of Notification which will be shown in the Notifications panel
            notification.contentView = new RemoteViews(context.getPackageName(), R.layout.contentview);
            notification.contentView.setImageViewResource(R.id.contentview_image, R.drawable.icon);
            
            Log.e("PresentNo", currentPresentNumber + "");
            if(currentPresentNumber < 26) {
            	// Reuses the ID resolved above, so the panel text matches the ticker.
            	notification.contentView.setTextViewText(R.id.contentview_text, context.getString(tickerResId));
            } else {
            	notification.contentView.setTextViewText(R.id.contentview_text, context.getString(R.string.LOCAL_NOTIFICATION_ADVENT__GENERIC));
            }

            // Get the notification manager 
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);                   
            notificationManager.notify(NOTIFICATION_ID, notification);
        }
    }
}
