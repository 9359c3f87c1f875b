package com.cydarix.adventcalendar2014;

import android.view.View;

final class ToggleVisibilityRunnable implements Runnable {

    /**
     * The Activity.
     */
    final GoldPurchaseActivity activity;
    /**
     * true means the daily pack can be claimed: show its label, hide the countdown and enable the
     * header. false reverses all three.
     */
    final boolean dailyPackAvailable;

    /**
     * Instantiates a new Toggle visibility runnable.
     *
     * @param activity activity
     * @param dailyPackAvailable whether the daily pack can be claimed
     */
    ToggleVisibilityRunnable(GoldPurchaseActivity activity, boolean dailyPackAvailable) {
        this.activity = activity;
        this.dailyPackAvailable = dailyPackAvailable;
    }

    @Override
    public final void run() {
        if (dailyPackAvailable) {
            activity.dailyPackTimeText.setVisibility(View.GONE);
            activity.dailyPackText.setVisibility(View.VISIBLE);
            activity.subheaderLayout.setEnabled(true);
        } else {
            activity.dailyPackTimeText.setVisibility(View.VISIBLE);
            activity.dailyPackText.setVisibility(View.GONE);
            activity.subheaderLayout.setEnabled(false);
        }
    }


}
