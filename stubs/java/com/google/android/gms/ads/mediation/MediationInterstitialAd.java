// Stand-in for Google Mobile Ads mediation: MediationInterstitialAd; a type only.
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialAd {
}
