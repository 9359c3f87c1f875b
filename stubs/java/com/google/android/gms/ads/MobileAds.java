// Stand-in for Google Mobile Ads SDK: MobileAds.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    /** Set by setRequestConfiguration, and whether initialize has run (read by tests). */
    public static RequestConfiguration requestConfiguration;
    public static boolean initialized;

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // This stub only sets a flag and calls the listener inside this call, unlike Google Mobile
        // Ads, which completes initialization asynchronously.
        initialized = true;
        if (listener != null) {
            listener.onInitializationComplete(new InitializationStatus());
        }
    }
}
