/*
 * Completion callback passed to MobileAds.initialize by MyApplication. It ignores the reported
 * status, so nothing in the app waits for the ad SDK to finish starting.
 */
package com.cydarix.adventcalendar2014;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

final class AdInitializationListener implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
