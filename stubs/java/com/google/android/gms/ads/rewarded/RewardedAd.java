// Stand-in for Google Mobile Ads SDK: RewardedAd. Loads succeed; show() grants the reward.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RewardedAd {
    /** Ad unit ids of the rewarded ads shown in this process, in order (read by tests). */
    public static final List<String> shown = Collections.synchronizedList(new ArrayList<String>());

    private final String adUnitId;
    private FullScreenContentCallback callback;

    private RewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request,
            RewardedAdLoadCallback loadCallback) {
        // Every load succeeds inside this call, unlike Google Mobile Ads, which loads
        // asynchronously and can fail.
        loadCallback.onAdLoaded(new RewardedAd(adUnitId));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        shown.add(adUnitId);
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
        }
        // The reward is always granted at once, between showed and dismissed, unlike Google Mobile
        // Ads, which grants it only after the user has watched the ad.
        listener.onUserEarnedReward(new RewardItem());
        if (callback != null) {
            callback.onAdDismissedFullScreenContent();
        }
    }
}
