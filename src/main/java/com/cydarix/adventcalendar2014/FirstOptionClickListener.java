package com.cydarix.adventcalendar2014;

import android.view.View;

final class FirstOptionClickListener implements View.OnClickListener {

    /**
     * The Activity.
     */
    final GoldPurchaseActivity activity;

    /**
     * Instantiates a new First option click listener.
     *
     * @param activity activity
     */
    FirstOptionClickListener(GoldPurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Each tap asks billingHelper to buy the first pack. This listener keeps no state of its
        // own.
        activity.billingHelper.buy100Pack();
    }
}
