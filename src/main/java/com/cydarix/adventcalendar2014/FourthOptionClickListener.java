package com.cydarix.adventcalendar2014;

import android.view.View;

final class FourthOptionClickListener implements View.OnClickListener {

    /**
     * The Activity.
     */
    final GoldPurchaseActivity activity;

    /**
     * Instantiates a new Fourth option click listener.
     *
     * @param activity activity
     */
    FourthOptionClickListener(GoldPurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Each tap asks billingHelper to buy the fourth pack. This listener keeps no state of its
        // own.
        activity.billingHelper.buy2000Pack();
    }
}
