// Stand-in for the AppLovin SDK: AppLovinPrivacySettings. Keeps the consent given.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinPrivacySettings {
    /** The consent last set (read by tests). */
    public static Boolean hasUserConsent;

    /**
     * The consent is only kept in a static field, and the context is ignored.
     */
    public static void setHasUserConsent(boolean consent, Context context) {
        hasUserConsent = consent;
    }
}
