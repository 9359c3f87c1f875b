/*
 * Application class that sets up analytics, push messaging, ad-network consent and AdMob when the
 * process starts, and shows an app-open ad whenever the app as a whole returns to the foreground.
 * The activity lifecycle callbacks keep currentActivity pointing at the most recently created or
 * started activity, and clear it when that activity is destroyed. AppOpenAdManager holds at most
 * one loaded ad along with its load time and loading/showing flags. Each foreground event either
 * shows a fresh ad over currentActivity or starts loading one for a later foreground event. After
 * an ad is dismissed or fails to show, the next one is loaded.
 */
package com.cydarix.adventcalendar2014;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryPerformance;
import com.google.ads.mediation.inmobi.InMobiConsent;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.onesignal.i0_2;
import com.onesignal.OneSignal;
import com.vungle.ads.VunglePrivacySettings;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    private Activity currentActivity;
    private AppOpenAdManager appOpenAdManager;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("Testd", "MyApplication MyApplication");

        // Registered first so currentActivity is tracked from the very first activity.
        registerActivityLifecycleCallbacks(this);

        //Flurry Integration
        new FlurryAgent.Builder().withCaptureUncaughtExceptions(true)
                .withIncludeBackgroundSessionsInMetrics(true)
                .withLogEnabled(true)
                .withLogLevel(Log.VERBOSE)
                .withPerformanceMetrics(FlurryPerformance.ALL)
                .build(this, "YOUR_FLURRY_API_KEY");

        // OneSignal receives the context before the app id is set.
        OneSignal.initWithContext(this);

        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");

        i0_2.g();

        // Consent object for InMobi. put is declared to throw JSONException, which is why the
        // catch exists; with the boolean and string values used here it does not fail.
        JSONObject metaData = new JSONObject();
        try {
            metaData.put("gdpr_consent_available", true);
            metaData.put("gdpr", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        InMobiConsent.updateGDPRConsent(metaData);
        //Vungle Integration
        VunglePrivacySettings.setGDPRStatus(true, "v1.0.0");
        AppLovinPrivacySettings.setHasUserConsent(true, getApplicationContext());

        //Final List of Test Ids
        List<String> testDeviceIds = Arrays.asList(
                "E6FF8E2BF991785FB4D3EBF383B71744",
                "6BF9116DBC7B6725092E891D5F6CE849"
        );

        // The test device list is installed before initialize, so it applies to every request the
        // SDK makes.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
        MobileAds.initialize(this, new AdInitializationListener());

        // An empty VM policy replaces the default one and turns off all VM checks. This includes
        // the file-URI exposure check that would otherwise make NoteShareActivity's Uri.fromFile
        // share throw on Android 7 and later.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        // Created before the lifecycle observer is added, so onMoveToForeground never finds a null
        // manager.
        appOpenAdManager = new AppOpenAdManager();
        // ON_START from ProcessLifecycleOwner fires when the app as a whole becomes visible, not
        // on each activity start.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Each start updates this too, so after returning to an older activity it points at that
        // one; it is dropped when its activity is destroyed.
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears the reference only when the tracked activity is the one being destroyed.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    protected void onMoveToForeground() {
        // Shows a cached ad if one is ready; otherwise this call only starts a load, and that ad
        // waits for the next foreground event.
        appOpenAdManager.showAdIfAvailable(currentActivity);
    }

    public interface AdListener {

    }

    /** Inner class that loads and shows app open ads. */
    final class AppOpenAdManager {

        /**
         * isLoading prevents overlapping loads and isShowingAd prevents a second show. loadTime is
         * the epoch time in ms of the last successful load, and stays 0 until then.
         */
        private boolean isLoading = false;
        boolean isShowingAd = false;
        private long loadTime = 0;
        AppOpenAd appOpenAd = null;

        public AppOpenAdManager() {
        }

        /**
         * Returns early while a load is in flight or while a fresh ad is already cached.
         */
        public void loadAd(Context context) {
            // Do not load ad if there is an unused ad or one is already loading.
            if (isLoading || isAdAvailable(context)) {
                return;
            }

            // Set before the asynchronous load so a repeat call made during it returns early.
            isLoading = true;
            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.load(
                    context, "ca-app-pub-3940256099942544/9257395921", request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            appOpenAd = ad;
                            // isLoading is cleared on both outcomes, so a later call can retry
                            // after a failure.
                            isLoading = false;
                            loadTime = (new Date()).getTime();
                            Log.d("AppOpenAdManager", "Ad was loaded.");
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            isLoading = false;
                            Log.d("AppOpenAdManager", loadAdError.getMessage());
                        }
                    });
        }

        /**
         * Setting "adsEnabled" to false in the "appPref" preferences makes this report no ad, so
         * none is shown; the default is true.
         */
        private boolean isAdAvailable(Context context) {
            SharedPreferences preferences = context.getSharedPreferences("appPref", Context.MODE_PRIVATE);
            boolean adsEnabled = preferences.getBoolean("adsEnabled",true);
            if(!adsEnabled)
                return false;

            // A loaded ad is only used within four hours of loading.
            boolean wasLoadTimeLessThanNHoursAgo = (new Date()).getTime() - loadTime < (3600000 * 4);
            // For example, an ad loaded at 12:00 stays usable until just before 16:00, while the
            // elapsed time is under 14,400,000 ms. A stale or missing ad makes showAdIfAvailable
            // start a new load.
            return (appOpenAd != null && wasLoadTimeLessThanNHoursAgo);
        }

        /**
         * Convenience overload that passes an empty listener.
         */
        public void showAdIfAvailable(final Activity activity) {
            showAdIfAvailable(activity, new MyApplication.AdListener() {
            });
        }

        /** Shows the ad if one isn't already showing. */
        public void showAdIfAvailable(
                final Activity activity, final MyApplication.AdListener adListener) {
            // If the app open ad is already showing, do not show the ad again.
            if (isShowingAd) {
                Log.d("AppOpenAdManager", "The app open ad is already showing.");
                return;
            }

            // If the app open ad is not available yet, load the ad.
            if (!isAdAvailable(activity)) {
                // Not available means no ad is cached, the cached ad is stale, or ads are
                // disabled.
                Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
                loadAd(activity);
                return;
            }

            // The callback is set before show so that both dismissal and failure clear the ad,
            // reset the flag and preload the next ad with this activity as context.
            appOpenAd.setFullScreenContentCallback(
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            // Set the reference to null so isAdAvailable() returns false.
                            Log.d("AppOpenAdManager", "Ad dismissed fullscreen content.");
                            appOpenAd = null;
                            isShowingAd = false;

                            loadAd(activity);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Called when fullscreen content failed to show.
                            // Set the reference to null so isAdAvailable() returns false.
                            Log.d("AppOpenAdManager", adError.getMessage());
                            appOpenAd = null;
                            isShowingAd = false;

                            loadAd(activity);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                            Log.d("AppOpenAdManager", "Ad showed fullscreen content.");
                        }
                    });
            // Set before show so a foreground event arriving while the ad is on screen returns
            // early.
            isShowingAd = true;
            appOpenAd.show(activity);
        }

        /** Lets a new ad show once the last one has closed or failed to show. */
        static void resetShowingState(AppOpenAdManager manager) {
            manager.isShowingAd = false;
        }
    }
}
