// Stand-in for Google Mobile Ads mediation: MediationBannerAdCallback; a type only.
package com.google.android.gms.ads.mediation;

public interface MediationBannerAdCallback {
}
