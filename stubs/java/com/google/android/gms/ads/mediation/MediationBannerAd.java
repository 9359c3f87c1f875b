// Stand-in for Google Mobile Ads mediation: MediationBannerAd; a type only.
package com.google.android.gms.ads.mediation;

public interface MediationBannerAd {
}
