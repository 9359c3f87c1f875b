/*
 * Load callback for rewarded ads that writes a debug log line under the AdMob tag for each
 * outcome, success or failure.
 */
package com.cydarix.adventcalendar2014.activities;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

final class RewardAdLoadCallback extends RewardedAdLoadCallback {
    @Override
    public final void onAdFailedToLoad(final LoadAdError adError) {
        Log.d("AdMob", "onRewardedAdFailedToLoad");
    }

    @Override
    public final void onAdLoaded(final RewardedAd ad) {
        Log.d("AdMob", "onRewardedAdLoaded");
    }
}
