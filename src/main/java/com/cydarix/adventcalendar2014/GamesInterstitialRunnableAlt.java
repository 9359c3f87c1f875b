package com.cydarix.adventcalendar2014;

import android.util.Log;

/**
 * Same behaviour as GamesInterstitialRunnable: it shows the loaded interstitial or only logs when
 * none is ready.
 */
public final class GamesInterstitialRunnableAlt implements Runnable {

    public final GamesInterstitialOwner owner;

    public GamesInterstitialRunnableAlt(GamesInterstitialOwner owner) {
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
