/*
 * Click handler that shows the gold purchase screen's rewarded ad, with RewardEarnedListener
 * granting the coins. A click while no ad is loaded does nothing.
 */
package com.cydarix.adventcalendar2014;

import android.view.View;

import com.google.android.gms.ads.FullScreenContentCallback;

final class RewardedAdClickListener implements View.OnClickListener {

    final GoldPurchaseActivity activity;

    RewardedAdClickListener(GoldPurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.rewardedAd != null) {
            // The callback is attached before show so that closing the ad clears the used ad and
            // starts loading a new one.
            activity.rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public final void onAdDismissedFullScreenContent() {
                    activity.rewardedAd = null;
                    activity.loadRewardedAd();
                }
            });
            activity.rewardedAd.show(activity, new RewardEarnedListener(RewardedAdClickListener.this));
        }
    }
}
