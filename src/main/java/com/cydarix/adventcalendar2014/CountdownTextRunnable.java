package com.cydarix.adventcalendar2014;

import java.util.Locale;

/**
 * The type Countdown text runnable.
 */
final class CountdownTextRunnable implements Runnable {

    /**
     * The Activity.
     */
    final GoldPurchaseActivity activity;
    /**
     * Values are captured at creation so the text can be set later on another thread from a
     * snapshot.
     */
    final long hours;
    final long minutes;
    final long seconds;

    /**
     * Instantiates a new Countdown text runnable.
     *
     * @param activity activity
     * @param hours    hours
     * @param minutes  minutes
     * @param seconds  seconds
     */
    CountdownTextRunnable(GoldPurchaseActivity activity, long hours, long minutes, long seconds) {
        this.activity = activity;
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
    }

    @Override
    public final void run() {
        // %02d pads each part, so 1 h 5 min 9 s shows as 01:05:09. Hours above 99 print in full.
        activity.dailyPackTimeText.setText(String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds));
    }


}
