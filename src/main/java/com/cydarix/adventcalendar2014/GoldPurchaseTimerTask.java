package com.cydarix.adventcalendar2014;

import java.util.TimerTask;

/**
 * The type Gold purchase timer task.
 */
final class GoldPurchaseTimerTask extends TimerTask {

    /**
     * The Activity.
     */
    final GoldPurchaseActivity activity;

    /**
     * Instantiates a new Gold purchase timer task.
     *
     * @param activity activity
     */
    GoldPurchaseTimerTask(GoldPurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Runs on the Timer's background thread on each tick and delegates the countdown update to
        // the activity.
        GoldPurchaseActivity.updateDailyCountdown(activity);
    }
}
