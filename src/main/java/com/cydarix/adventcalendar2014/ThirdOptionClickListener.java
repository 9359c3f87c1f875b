package com.cydarix.adventcalendar2014;

import android.view.View;

final class ThirdOptionClickListener implements View.OnClickListener {

    /**
     * The Activity.
     */
    final GoldPurchaseActivity activity;

    /**
     * Instantiates a new Third option click listener.
     *
     * @param activity activity
     */
    ThirdOptionClickListener(GoldPurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Each tap asks billingHelper to buy the third pack. This listener keeps no state of its
        // own.
        activity.billingHelper.buy800Pack();
    }
}
