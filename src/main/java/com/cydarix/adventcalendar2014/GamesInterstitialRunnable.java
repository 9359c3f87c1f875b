/*
 * Shows the games activity's interstitial ad, reached through the owner's activity field. If no ad
 * is held yet, it only logs a debug message and shows nothing.
 */
package com.cydarix.adventcalendar2014;

import android.util.Log;

public final class GamesInterstitialRunnable implements Runnable {

    public final GamesInterstitialOwner owner;

    public GamesInterstitialRunnable(GamesInterstitialOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        GamesActivity activity = owner.activity;
        if (activity.interstitialAd != null) {
            activity.interstitialAd.show(activity);
        } else {
            Log.d("Ads", "Interstitial ad not loaded yet");
        }
    }
}
