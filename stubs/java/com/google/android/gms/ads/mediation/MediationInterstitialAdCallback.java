// Stand-in for Google Mobile Ads mediation: MediationInterstitialAdCallback; a type only.
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialAdCallback {
}
