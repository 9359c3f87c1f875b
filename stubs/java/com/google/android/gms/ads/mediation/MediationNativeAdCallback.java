// Stand-in for Google Mobile Ads mediation: MediationNativeAdCallback; a type only.
package com.google.android.gms.ads.mediation;

public interface MediationNativeAdCallback {
}
