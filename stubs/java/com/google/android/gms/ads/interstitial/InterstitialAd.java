// Stand-in for Google Mobile Ads SDK: InterstitialAd. Loads succeed; show() records the showing.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InterstitialAd {
    /** Ad unit ids of the interstitials shown in this process, in order (read by tests). */
    public static final List<String> shown = Collections.synchronizedList(new ArrayList<String>());

    private final String adUnitId;
    private FullScreenContentCallback callback;

    private InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request,
            InterstitialAdLoadCallback loadCallback) {
        // Every load succeeds inside this call, unlike Google Mobile Ads, which loads
        // asynchronously and can fail.
        loadCallback.onAdLoaded(new InterstitialAd(adUnitId));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        // No ad is displayed: the showing is recorded, then showed and dismissed are called back
        // at once.
        shown.add(adUnitId);
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        }
    }
}
