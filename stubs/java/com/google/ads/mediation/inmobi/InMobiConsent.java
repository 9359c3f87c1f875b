// Stand-in for the InMobi AdMob mediation adapter: InMobiConsent. Keeps the consent given.
package com.google.ads.mediation.inmobi;

import org.json.JSONObject;

public final class InMobiConsent {
    /** The consent object last given (read by tests). */
    public static JSONObject consent;

    public static void updateGDPRConsent(JSONObject consentObj) {
        consent = consentObj;
    }
}
