// Stand-in for Google Mobile Ads mediation: MediationRewardedAd; a type only.
package com.google.android.gms.ads.mediation;

public interface MediationRewardedAd {
}
