package com.cydarix.adventcalendar2014;

import android.view.View;

final class SecondOptionClickListener implements View.OnClickListener {

    /**
     * The Activity.
     */
    final GoldPurchaseActivity activity;

    /**
     * Instantiates a new Second option click listener.
     *
     * @param activity activity
     */
    SecondOptionClickListener(GoldPurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Each tap asks billingHelper to buy the second pack. This listener keeps no state of its
        // own.
        activity.billingHelper.buy300Pack();
    }
}
