// Stand-in for Google Mobile Ads mediation: MediationRewardedAdCallback; a type only.
package com.google.android.gms.ads.mediation;

public interface MediationRewardedAdCallback {
}
