package com.cydarix.adventcalendar2014;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * The type App open ad callback.
 */
final class AppOpenAdCallback extends FullScreenContentCallback {

    /**
     * The Owner.
     */
    final MyApplication.AppOpenAdManager owner;
    final MyApplication.AdListener callback;
    final Activity activity;

    /**
     * Instantiates a new App open ad callback.
     *
     * @param owner    owner
     * @param callback callback
     * @param activity activity
     */
    AppOpenAdCallback(MyApplication.AppOpenAdManager owner, MyApplication.AdListener callback, Activity activity) {
        this.owner = owner;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Drop the shown ad and load a new one.
        Log.d("AppOpenAdManager", "Ad dismissed fullscreen content.");
        // Dismissal and failure to show are handled alike. The used ad is dropped, the showing
        // state reset and a new ad loaded, so a later open has one ready.
        owner.appOpenAd = null;
        MyApplication.AppOpenAdManager.resetShowingState(owner);
        // Dereferencing callback throws NullPointerException if it is null, so a non-null listener
        // is required.
        callback.getClass();
        owner.loadAd(activity);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("AppOpenAdManager", adError.getMessage());
        owner.appOpenAd = null;
        MyApplication.AppOpenAdManager.resetShowingState(owner);
        callback.getClass();
        owner.loadAd(activity);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // Only logs. The showing state is cleared only on dismissal or failure.
        Log.d("AppOpenAdManager", "Ad showed fullscreen content.");
    }
}
