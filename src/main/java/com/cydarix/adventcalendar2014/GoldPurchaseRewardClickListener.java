package com.cydarix.adventcalendar2014;

import android.content.Intent;
import android.view.View;

import java.util.Date;

/**
 * The type Gold purchase reward click listener.
 */
final class GoldPurchaseRewardClickListener implements View.OnClickListener {

    /**
     * The Activity.
     */
    final GoldPurchaseActivity activity;

    /**
     * Instantiates a new Gold purchase reward click listener.
     *
     * @param activity activity
     */
    GoldPurchaseRewardClickListener(GoldPurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // open the reward screen and store the daily coins with the claim time
        activity.startActivity(new Intent(activity, GoldRewardActivity.class));
        GoldPurchaseActivity.addDailyCoins(activity);
        activity.lastDailyFreeCoinTime = (new Date()).getTime();
        activity.editor.putInt("Coins", activity.coins);
        activity.editor.putLong("Last_Daily_Free_Coin_Time", (new Date()).getTime());
        activity.editor.commit();
        GoldPurchaseActivity.updateCoinsText(activity);
        GoldPurchaseActivity.startDailyTimer(activity);
    }
}
