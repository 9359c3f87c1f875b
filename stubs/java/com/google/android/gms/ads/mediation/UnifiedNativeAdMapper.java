// Stand-in for Google Mobile Ads mediation: UnifiedNativeAdMapper; a type only.
package com.google.android.gms.ads.mediation;

public class UnifiedNativeAdMapper {
}
