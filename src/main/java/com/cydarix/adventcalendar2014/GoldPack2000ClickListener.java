/*
 * Starts the 2000 gold pack purchase when its view is tapped, through the billing helper of the
 * activity it was given.
 */
package com.cydarix.adventcalendar2014;

import android.view.View;

final class GoldPack2000ClickListener implements View.OnClickListener {

    /**
     * The Activity.
     */
    final GoldPurchaseActivity activity;

    /**
     * Instantiates a new 2000 gold pack click listener.
     *
     * @param activity activity
     */
    GoldPack2000ClickListener(GoldPurchaseActivity activity) {
        // Only the activity is kept; billingHelper is read from it at each tap, so the helper can
        // be created after this listener.
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Each tap asks billingHelper to buy the 2000 gold pack. This listener keeps no state of its
        // own.
        activity.billingHelper.buy2000Pack();
    }
}
