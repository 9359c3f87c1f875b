// Stand-in for the Vungle ads SDK: VunglePrivacySettings. Keeps the GDPR status given.
package com.vungle.ads;

public final class VunglePrivacySettings {
    /** The status and consent message version last set (read by tests). */
    public static Boolean gdprStatus;
    public static String gdprMessageVersion;

    public static void setGDPRStatus(boolean optIn, String messageVersion) {
        gdprStatus = optIn;
        gdprMessageVersion = messageVersion;
    }
}
